/*
 * Requests the SOCIAL_SECURITY_ORDER_LIST_DETAILS endpoint with a JSON body carrying only
 * orderNumber. setParam stores the order number and returns the object, so it can go straight into
 * the HTTP call.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SocialSecurityOrderListDetailsApi implements IRequestApi, IRequestType{


    private String orderNumber;

    @Override
    public String getApi() {
        return HttpContact.SOCIAL_SECURITY_ORDER_LIST_DETAILS;
    }

    public SocialSecurityOrderListDetailsApi setParam(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
