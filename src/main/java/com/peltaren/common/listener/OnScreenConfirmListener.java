package com.peltaren.common.listener;

import com.selnoto.entry.response.AllScreenReq;

/**
 * onSelected fires for each choice with its name and type; onConfirm delivers the full filter
 * request.
 */
public interface OnScreenConfirmListener {
    /**
     * 菜单item选择的点击事件
     *
     * @param name 名称
     */
    void onSelected(String name,int type);

    /**
     * 菜单确认的点击事件
     *
     * @param param 参数
     */
    void onConfirm(AllScreenReq param);
}
