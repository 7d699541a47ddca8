/*
 * Callback contract between a calendar and its host: one method reports a change of the visible
 * month, the other reports a tapped date.
 */
package com.peltaren.integral.adapter;

import android.graphics.Point;

import com.peltaren.integral.tool.DateEntity;

 public interface OnCalendarDateListener {
    //改变日历日期
    void onDateChange(Point indexPoint, final int selectYear, final int selectMonth,final boolean isSelectCurrentMonth, final boolean selectNowDate);
    //点击item
    void onDateItemClick(DateEntity clickedDate);
}
