/*
 * Request for HttpContact.SELECT_INSURED_DETAILS that carries one id, set through setParam, with
 * the default body type.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class InsuredDetailsApi implements IRequestApi {
    private String id;

    @Override
    public String getApi() {
        return HttpContact.SELECT_INSURED_DETAILS;
    }

    public InsuredDetailsApi setParam(String id) {
        this.id = id;
        return this;
    }

}
