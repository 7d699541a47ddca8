/*
 * Carries the single integral value, stored as text as in the sample value 1, through a setter
 * that returns this.
 */
package com.selnoto.entry.response;

/**
 * 转发职位成功实体
 * */
public class SendPositionSuccessEntry {
    /**
     * integral : 1
     */

    private String integral;

    public String getIntegral() {
        return integral;
    }

    public SendPositionSuccessEntry setIntegral(String integral) {
        this.integral = integral;
        return this;
    }
}
