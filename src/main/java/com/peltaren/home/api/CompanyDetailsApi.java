/*
 * Fetches the details of one company by posting its id as JSON to BUSINESS_DETAILS.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CompanyDetailsApi implements IRequestApi, IRequestType {

    private String id;

    @Override
    public String getApi() {
        return HttpContact.BUSINESS_DETAILS;
    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Without this call id stays null, since nothing else sets it.
     */
    public CompanyDetailsApi setParam(String id) {
        this.id = id;
        return this;
    }
}
