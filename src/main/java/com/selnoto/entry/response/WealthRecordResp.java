/*
 * Holds one recharge order as four strings with getters only; the amount and the time are kept as
 * text, unparsed, so any formatting is left to whoever shows them.
 */
package com.selnoto.entry.response;

/**
 * Details of one recharge order.
 */
public class WealthRecordResp {

    private String money;
    private String createTime;
    private String orderNumber;
    /**
     * "1" Alipay; any other value is shown as WeChat.
     */
    private String payType;

    public String getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayType() {
        return payType;
    }
}
