/*
 * JSON request for the HttpContact.INSURED_ORDER_DETAILS path that sends one value, orderNumber.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述： 保险历史订单详情
 */
public class InsuredOrderDetailsApi implements IRequestApi, IRequestType {

    private String orderNumber;

    @Override
    public String getApi() {
        return HttpContact.INSURED_ORDER_DETAILS;
    }

    /**
     * Stores the order number to send and returns this; calling it again replaces the earlier
     * value.
     */
    public InsuredOrderDetailsApi setParam(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
