/*
 * Request for HttpContact.DELETE_INSURED that carries one id, set through setParam. The library's
 * default body type applies.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class InsuredDeleteApi implements IRequestApi {
    private String id;

    @Override
    public String getApi() {
        return HttpContact.DELETE_INSURED;
    }

    public InsuredDeleteApi setParam(String id) {
        this.id = id;
        return this;
    }

}
