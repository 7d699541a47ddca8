/*
 * Holds the new order's number and payment deadline as read-only text, the same shape for every
 * order kind placed.
 */
package com.selnoto.entry.response;

/**
 * Result of placing a social security, insurance, accumulation fund or one-gold order.
 */
public class SocialSecurityPlaceOrderResp {

    private String orderNumber;
    /**
     * Payment deadline, used as the order's countdown time.
     */
    private String endTime;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getEndTime() {
        return endTime;
    }
}
