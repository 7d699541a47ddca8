/*
 * Request for one order's details: the path comes from HttpContact.storeOrderDetails, and the
 * order number set through setOrderNumber travels in a JSON body.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreOrderDetailsApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.storeOrderDetails;
    }

    private String OrderNumber;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Returns this so the call can be chained straight into the request.
     */
    public StoreOrderDetailsApi setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
        return this;
    }
}
