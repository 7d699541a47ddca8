/*
 * JSON request for the HttpContact.GET_PAGE_ORDER_HF_DETAILS path that carries a single
 * orderNumber field.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 公积金订单详情
 */
public class AccumulationOrderDetailsApi implements IRequestApi, IRequestType {

    private String orderNumber;

    @Override
    public String getApi() {
        return HttpContact.GET_PAGE_ORDER_HF_DETAILS;
    }

    /**
     * Stores the order number under the key orderNumber and returns this for chaining; calling it
     * again replaces the value.
     */
    public AccumulationOrderDetailsApi setParam(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
