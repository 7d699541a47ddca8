/*
 * JSON request for HttpContact.GET_UNIT_PRICE that carries a code and an id.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetInsuredPriceApi implements IRequestApi, IRequestType {
    private String code;
    private String id;

    @Override
    public String getApi() {
        return HttpContact.GET_UNIT_PRICE;
    }

    /**
     * Sets both fields together and returns this, so building and sending can happen in one
     * chained expression.
     */
    public GetInsuredPriceApi setParam(String code,String id) {
        this.code = code;
        this.id = id;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
