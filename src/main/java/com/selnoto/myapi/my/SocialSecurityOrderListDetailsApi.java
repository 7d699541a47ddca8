/*
 * JSON request for the HttpContact.SOCIAL_SECURITY_ORDER_LIST_DETAILS path with one field,
 * orderNumber.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 获取社保订单详情
 */
public class SocialSecurityOrderListDetailsApi implements IRequestApi, IRequestType {
    private String orderNumber;

    @Override
    public String getApi() {
        return HttpContact.SOCIAL_SECURITY_ORDER_LIST_DETAILS;
    }

    /**
     * Stores the order number and returns this for chaining; it is the only value the body can
     * carry.
     */
    public SocialSecurityOrderListDetailsApi setParam(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
