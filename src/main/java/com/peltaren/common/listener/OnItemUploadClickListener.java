package com.peltaren.common.listener;

/**
 * onSelectFile receives an adapter position, while onModifyFile receives a type value.
 */
public interface OnItemUploadClickListener {
    /**
     * 上传文件点击事件
     * @param position adapter's position
     */
    void onSelectFile(int position);

    /**
     * 编辑文件的点击事件
     * @param type type
     */
    void onModifyFile(int type);
}
