/*
 * A mutable cell whose year, month and day are fixed by the constructor. The public flags are set
 * afterwards by whoever builds the grid or the records, and each flag is false until set.
 */
package com.peltaren.integral.tool;

/**
 * One cell of the sign-in calendar: a date (month 1 to 12) with the flags the calendar grid shows.
 */
public class DateEntity {

    public int year;
    /**
     * Callers converting from Calendar must add 1 to Calendar.MONTH, as CalendarRecycleView does.
     */
    public int month;
    public int day;
    /**
     * The date as the server sent it for a sign-in record, e.g. "2021-02-07"; null for grid cells.
     */
    public String create_time;
    /**
     * True for today's date.
     */
    public boolean isNowDate;
    /**
     * False for the days of the neighbouring months that fill the first and last week rows.
     */
    public boolean isSelfMonthDate;
    /**
     * True when the user signed in on this date.
     */
    public boolean hasRecord;

    public DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
