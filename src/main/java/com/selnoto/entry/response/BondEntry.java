/*
 * Describes one payment order as nine text fields, with setters that return the same instance so a
 * record can be built in one chained expression, such as new BondEntry().setId(a).setMoney(b).
 * Every field starts null, and nothing checks or converts the values.
 */
package com.selnoto.entry.response;

public class BondEntry {
    private String buyeruserid;
    private String id;
    /**
     * money is a string, so an amount like "9.90" keeps its exact digits but must be parsed, for
     * example with BigDecimal, before any sum or comparison.
     */
    private String money;
    private String orderNumber;
    /**
     * orderPayStatus, orderType and payType carry codes as raw text; no allowed values are checked
     * here.
     */
    private String orderPayStatus;
    private String orderTime;
    private String orderType;
    private String payTime;
    private String payType;

    public String getId() {
        return id;
    }

    public BondEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BondEntry setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public BondEntry setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public String getOrderPayStatus() {
        return orderPayStatus;
    }

    public BondEntry setOrderPayStatus(String orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public BondEntry setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public BondEntry setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getPayTime() {
        return payTime;
    }

    public BondEntry setPayTime(String payTime) {
        this.payTime = payTime;
        return this;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public BondEntry setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public String getBuyeruserid() {
        return buyeruserid;
    }

    public BondEntry setBuyeruserid(String buyeruserid) {
        this.buyeruserid = buyeruserid;
        return this;
    }
}
