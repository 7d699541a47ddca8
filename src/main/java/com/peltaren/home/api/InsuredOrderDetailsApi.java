/*
 * JSON request for HttpContact.INSURED_ORDER_DETAILS that carries one order number.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InsuredOrderDetailsApi implements IRequestApi, IRequestType {
    private String orderNumber;

    @Override
    public String getApi() {
        return HttpContact.INSURED_ORDER_DETAILS;
    }

    /**
     * Stores the order number as given and returns this; until it is called, the field stays null.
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
