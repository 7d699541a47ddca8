/*
 * Callback interface for interview list rows; each method receives the position of the row acted
 * on.
 */
package com.peltaren.common.listener;

public interface OnItemInterviewClickListener {
    // 点击条目
    void onClick(int position);

    // 删除条目
    void onDel(int position);

    // 刷新位置
    void onRefresh(int position);

    // 追加数量
    void onAddCount(int position);

    // 显示二维码
    void onShowQrCode(int position);
}
