/*
 * Holds a sign-in record: an untyped DayList, a day count and a score kept as text.
 */
package com.selnoto.entry.response;

/**
 * 签到记录
 * */
public class SignRecordResp {

    /**
     * DayList : null
     * day : 1
     * score : 5
     */

    private Object DayList;
    /**
     * day is a primitive int, so it can never be null, and it reads 0 until set.
     */
    private int day;
    private String score;

    public String getScore() {
        return score;
    }

    public SignRecordResp setScore(String score) {
        this.score = score;
        return this;
    }

    /**
     * Returns Object, so callers must check for null, as the sample value shows, and cast the
     * result before use.
     */
    public Object getDayList() {
        return DayList;
    }

    public SignRecordResp setDayList(Object DayList) {
        this.DayList = DayList;
        return this;
    }

    public int getDay() {
        return day;
    }

    public SignRecordResp setDay(int day) {
        this.day = day;
        return this;
    }
}
