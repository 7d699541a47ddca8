/*
 * Holds a user's wealth figures: an integral value kept as text and three gold amounts kept as
 * Integer, each with a setter that returns this for chaining.
 */
package com.selnoto.entry.response;

/**
 * 用户 个人信息财富值
 * */
public class SelectWealthResp {
    private String userIntegral;
    private Integer userWealthgold;
    /**
     * The frozen and withdraw amounts are nullable Integers, so a missing figure stays null, and
     * adding them as ints without a null check throws NullPointerException.
     */
    private Integer userWealthgoldFreeze;
    public Integer getUserWealthgoldFreeze() {
        return userWealthgoldFreeze;
    }

    public SelectWealthResp setUserWealthgoldFreeze(Integer userWealthgoldFreeze) {
        this.userWealthgoldFreeze = userWealthgoldFreeze;
        return this;
    }

    public String getUserIntegral() {
        return userIntegral;
    }

    public SelectWealthResp setUserIntegral(String userIntegral) {
        this.userIntegral = userIntegral;
        return this;
    }

    public Integer getUserWealthgold() {
        return userWealthgold;
    }

    public SelectWealthResp setUserWealthgold(Integer userWealthgold) {
        this.userWealthgold = userWealthgold;
        return this;
    }

    public Integer getUserWealthgoldWithdraw() {
        return userWealthgoldWithdraw;
    }

    public SelectWealthResp setUserWealthgoldWithdraw(Integer userWealthgoldWithdraw) {
        this.userWealthgoldWithdraw = userWealthgoldWithdraw;
        return this;
    }

    /**
     * Declared after its accessors; this placement does not change behaviour.
     */
    private Integer userWealthgoldWithdraw;
}
