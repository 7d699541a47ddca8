/*
 * Read-only recharge row with order number, payment type code, creation time and amount.
 */
package com.selnoto.entry.response;

/**
 * One row of the recharge record list.
 */
public class RechargeRecordResp {

    private String orderNumber;
    /**
     * "1" Alipay; any other value is shown as WeChat.
     */
    private String payType;
    private String createTime;
    private String money;

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Under "1".equals(payType) a null type is shown as WeChat; payType.equals("1") would throw.
     */
    public String getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }
}
