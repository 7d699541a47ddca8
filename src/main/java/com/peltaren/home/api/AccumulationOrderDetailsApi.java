/*
 * Requests the details of one provident fund order by sending its order number as a JSON body to
 * GET_PAGE_ORDER_HF_DETAILS.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AccumulationOrderDetailsApi implements IRequestApi, IRequestType {
    private String orderNumber;

    @Override
    public String getApi() {
        return HttpContact.GET_PAGE_ORDER_HF_DETAILS;
    }

    /**
     * The argument is stored as orderNumber, so callers pass the order number here despite the
     * parameter name.
     */
    public AccumulationOrderDetailsApi setParam(String id) {
        this.orderNumber = id;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
