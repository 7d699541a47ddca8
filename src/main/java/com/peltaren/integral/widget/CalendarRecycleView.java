/*
 * Builds the date list once, in the constructor, from the device's current date. That same list
 * goes to CalendarRecycleViewAdapter on a seven-column GridLayoutManager. initRecordList later
 * rewrites hasRecord on those same objects and refreshes the adapter, so the cells keep their
 * dates for the view's whole life.
 */
package com.peltaren.integral.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.integral.adapter.CalendarRecycleViewAdapter;
import com.peltaren.integral.tool.DateEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month grid of the current month, seven columns from Sunday to Saturday like the WeekBar above
 * it; the first and last rows are filled with the neighbouring months' days, which the adapter
 * hides. Days with a sign-in record are marked through {@link #initRecordList}.
 */
public class CalendarRecycleView extends RecyclerView {

    private final ArrayList<DateEntity> mDateList = new ArrayList<>();
    private final CalendarRecycleViewAdapter mAdapter;

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is filled before the adapter is created, so the adapter has every cell from the
        // start.
        initDateList();
        setLayoutManager(new GridLayoutManager(context, 7));
        mAdapter = new CalendarRecycleViewAdapter(context, mDateList);
        setAdapter(mAdapter);
    }

    /**
     * Marks the days of the shown month that have a sign-in record (matched by year, month and
     * day) and redraws the grid.
     */
    public void initRecordList(List<DateEntity> records) {
        for (DateEntity date : mDateList) {
            // Every flag is cleared first, so a day missing from a newer records list loses its
            // mark.
            date.hasRecord = false;
            // Cells of the neighbouring months are never marked, even when a record has their
            // date.
            if (!date.isSelfMonthDate) {
                continue;
            }
            for (DateEntity record : records) {
                // Matching compares numbers only, so each record needs year, month and day set,
                // with month in 1 to 12. create_time is not compared.
                if (record.year == date.year && record.month == date.month && record.day == date.day) {
                    date.hasRecord = true;
                    break;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds whole weeks around the current month: e.g. a month starting on a Wednesday gets its
     * first row led by the previous month's Sunday to Tuesday.
     */
    private void initDateList() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int nowDay = today.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Calendar numbers Sunday as 1, so leading counts the days before the 1st in a
        // Sunday-first week: 0 for Sunday up to 6 for Saturday.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Rounds the cell count up to whole weeks. A 31-day month starting on a Friday has leading
        // 5, and (5 + 31 + 6) / 7 * 7 = 42, which is six rows. A 28-day month starting on a Sunday
        // gives exactly 28.
        int total = (leading + daysInMonth + 6) / 7 * 7;

        // Steps back to the Sunday that opens the first row. Calendar rolls over into the previous
        // month, and into the previous year from January.
        calendar.add(Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < total; i++) {
            DateEntity date = new DateEntity(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            // month is still zero-based here, which matches Calendar.MONTH before the +1 applied
            // to the cell.
            date.isSelfMonthDate = calendar.get(Calendar.MONTH) == month;
            // Only a day inside the current month can be today, so the same day number in a
            // neighbouring month is not marked.
            date.isNowDate = date.isSelfMonthDate && date.day == nowDay;
            mDateList.add(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
