/*
 * Holds one payment method's server fields, read through getters only, plus a local select flag
 * that setSelect changes.
 */
package com.peltaren.common.entry;

/**
 * One way to pay an order (balance, WeChat, Alipay...) as the server lists it, with whether it is
 * the one picked on the payment screen.
 */
public class PaymentEntry {
    private String id;
    private String payName;
    private String payIconPhone;
    /**
     * "1" when the server recommends this way of paying.
     */
    private String isRecommend;
    /**
     * Not read from the getters' fields; it starts false until setSelect marks this entry.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayIconPhone() {
        return payIconPhone;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
