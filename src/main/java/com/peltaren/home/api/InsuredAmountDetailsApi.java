/*
 * JSON request for HttpContact.INSURED_AMOUNT_DETAILS that carries one name value.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InsuredAmountDetailsApi implements IRequestApi, IRequestType {
    private String name;

    @Override
    public String getApi() {
        return HttpContact.INSURED_AMOUNT_DETAILS;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the name unchanged and returns this for chaining; until it is called, name stays
     * null.
     */
    public InsuredAmountDetailsApi setParam(String name) {
        this.name = name;
        return this;
    }
}
