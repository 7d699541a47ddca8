/*
 * Fetches the details of one social-security or housing-fund order from
 * HttpContact.orderSbgjjDetails by its order number, sent as a JSON body; setParam sets that
 * number and returns this.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderSbgjjDetailsApi implements IRequestType, IRequestApi {
    private String orderNumber;//	订单号	是	String

    @Override
    public String getApi() {
        return HttpContact.orderSbgjjDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public OrderSbgjjDetailsApi setParam(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }
}
