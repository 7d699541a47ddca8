/*
 * Requests payment details for one order number at the inline path orderPayment/details, sent as a
 * JSON body; setOrderNumber fills the only field and returns this.
 */
package com.selnoto.myapi.common;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderPaymentDetailsApi implements IRequestApi, IRequestType {
    private String orderNumber;//订单编号

    public OrderPaymentDetailsApi setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "orderPayment/details";
    }
}
