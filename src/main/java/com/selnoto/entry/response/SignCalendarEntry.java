/*
 * Holds one sign-in calendar entry, a date string in the sample pattern yyyy-MM-dd; the underscore
 * in create_time carries into getCreate_time and setCreate_time.
 */
package com.selnoto.entry.response;

/**
 * 签到日历
 * */
public class SignCalendarEntry {
    /**
     * create_time : 2021-02-07
     */

    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public SignCalendarEntry setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }
}
