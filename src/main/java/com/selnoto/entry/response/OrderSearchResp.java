/*
 * Read-only search hit holding the order number, times, money, insured period, liability amount
 * and profession. orderPayStatus is the only settable field, so a row's payment status can be
 * changed in place.
 */
package com.selnoto.entry.response;

/**
 * An order found by order search. Different order types fill different fields for the same
 * value (orderMoney or amount, orderPayStatus or status, and the two pairs of insured dates).
 */
public class OrderSearchResp {

    private String orderNumber;
    /**
     * "1" waiting for payment, "2" paid, "-1" closed.
     */
    private String orderPayStatus;
    private String status;
    /**
     * orderTime and endTime are independent strings; no duration is worked out here.
     */
    private String orderTime;
    private String endTime;
    private String orderMoney;
    private String amount;
    private String insuredStartDate;
    private String insuredDateStart;
    private String insuredEndDate;
    private String insuredDateEnd;
    /**
     * Insured amount in units of 10,000 yuan.
     */
    private String liabilityAmount;
    private String profession;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPayStatus() {
        return orderPayStatus;
    }

    /**
     * Stores any string, so setting a value outside "1", "2" and "-1" leaves the row with no known
     * status.
     */
    public void setOrderPayStatus(String orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getAmount() {
        return amount;
    }

    public String getInsuredStartDate() {
        return insuredStartDate;
    }

    public String getInsuredDateStart() {
        return insuredDateStart;
    }

    public String getInsuredEndDate() {
        return insuredEndDate;
    }

    public String getInsuredDateEnd() {
        return insuredDateEnd;
    }

    /**
     * The text is in ten-thousands of yuan, so "50" stands for 500,000 yuan.
     */
    public String getLiabilityAmount() {
        return liabilityAmount;
    }

    public String getProfession() {
        return profession;
    }
}
