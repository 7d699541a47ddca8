package com.peltaren.common.listener;

/**
 * The time is passed on as a string and is not parsed here.
 */
public interface OnItemTimeClickListener {
    /**
     * 时间的点击事件
     *
     * @param time 时间
     */
    void onTime(String time);
}
