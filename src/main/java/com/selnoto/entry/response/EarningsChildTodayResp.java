/*
 * Holds two text values, integral and total, with setters that return the instance for chaining;
 * both stay null until set, and nothing converts them to numbers.
 */
package com.selnoto.entry.response;

public class EarningsChildTodayResp {
    private String integral;
    private String total;

    public String getTotal() {
        return total;
    }

    public EarningsChildTodayResp setTotal(String total) {
        this.total = total;
        return this;
    }

    public String getIntegral() {
        return integral;
    }

    public EarningsChildTodayResp setIntegral(String integral) {
        this.integral = integral;
        return this;
    }
}
