/*
 * Describes one balance or flow entry: identifiers, amount, description text, several status
 * strings, an order number, a numeric state and type, a freeze flag and a way value. Setters for
 * way, orderNumber, state, type, withdrawalStatus and isfreeze return this and can be chained,
 * while the setters for the other eight fields return void. It carries every field of
 * WithdrawalApplyResp under the same names, so converting one to the other is a field-by-field
 * copy.
 */
package com.selnoto.entry.response;

public class WealthGoldAndWaterEntry {

    private String wealthStatus;

    private String orderNumber;

    /**
     * state is a primitive int, so an unset value reads as 0, while type below is an Integer that
     * can be null.
     */
    private int state;

    private String withdrawalStatus;

    private Integer type;

    private String isfreeze;

    public String getWay() {
        return way;
    }

    public WealthGoldAndWaterEntry setWay(String way) {
        this.way = way;
        return this;
    }

    private String way;

    public String getOrderNumber() {
        return orderNumber;
    }

    public WealthGoldAndWaterEntry setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public int getState() {
        return state;
    }

    public WealthGoldAndWaterEntry setState(int state) {
        this.state = state;
        return this;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when type was never set.
     */
    public Integer getType() {
        return type;
    }

    public WealthGoldAndWaterEntry setType(Integer type) {
        this.type = type;
        return this;
    }

    public String getWithdrawalStatus() {
        return withdrawalStatus;
    }

    public WealthGoldAndWaterEntry setWithdrawalStatus(String withdrawalStatus) {
        this.withdrawalStatus = withdrawalStatus;
        return this;
    }

    public String getIsfreeze() {
        return isfreeze;
    }

    public WealthGoldAndWaterEntry setIsfreeze(String isfreeze) {
        this.isfreeze = isfreeze;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRepresent() {
        return represent;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public String getWealthStatus() {
        return wealthStatus;
    }

    public void setWealthStatus(String wealthStatus) {
        this.wealthStatus = wealthStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEngelStatus() {
        return engelStatus;
    }

    public void setEngelStatus(String engelStatus) {
        this.engelStatus = engelStatus;
    }

    /**
     * These fields are declared after their accessors, which Java allows; their setters are the
     * ones that return void.
     */
    private String id;

    private String userId;

    private String uuid;

    private String amount;

    private String represent;

    private String createTime;

    private String engelStatus;
}
