/*
 * Holds one withdrawal application as ten string fields: identifiers, amount, description, several
 * status values, creation time and a freeze flag. Every setter stores its argument and returns
 * this, so an instance can be built in one chain. Like the store responses, the class implements
 * Serializable. No setter validates or converts its input.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class WithdrawalApplyResp implements Serializable {
    private String id;

    private String userId;

    private String uuid;

    /**
     * The amount is text, so any sum or comparison needs parsing; for example, "100.5" must be
     * converted to a number before it is added to another amount.
     */
    private String amount;

    private String represent;

    private String wealthStatus;

    private String createTime;

    private String engelStatus;

    /**
     * withdrawalStatus, wealthStatus and engelStatus are three independent strings; changing one
     * leaves the others as they were.
     */
    private String withdrawalStatus;
    //是否是冻结字段
    private String isfreeze;

    public String getId() {
        return id;
    }

    public WithdrawalApplyResp setId(String id) {
        this.id = id;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public WithdrawalApplyResp setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public WithdrawalApplyResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public WithdrawalApplyResp setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getRepresent() {
        return represent;
    }

    public WithdrawalApplyResp setRepresent(String represent) {
        this.represent = represent;
        return this;
    }

    public String getWealthStatus() {
        return wealthStatus;
    }

    public WithdrawalApplyResp setWealthStatus(String wealthStatus) {
        this.wealthStatus = wealthStatus;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public WithdrawalApplyResp setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getEngelStatus() {
        return engelStatus;
    }

    public WithdrawalApplyResp setEngelStatus(String engelStatus) {
        this.engelStatus = engelStatus;
        return this;
    }

    public String getWithdrawalStatus() {
        return withdrawalStatus;
    }

    public WithdrawalApplyResp setWithdrawalStatus(String withdrawalStatus) {
        this.withdrawalStatus = withdrawalStatus;
        return this;
    }

    /**
     * The freeze flag is a string, so test it with equals rather than ==, and expect null when it
     * was never set.
     */
    public String getIsfreeze() {
        return isfreeze;
    }

    public WithdrawalApplyResp setIsfreeze(String isfreeze) {
        this.isfreeze = isfreeze;
        return this;
    }
}
