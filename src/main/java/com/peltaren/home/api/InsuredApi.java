/*
 * Request for HttpContact.SELECT_INSURED with one content field set by setParam. The library's
 * default body type applies.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class InsuredApi implements IRequestApi {
    private String content;

    @Override
    public String getApi() {
        return HttpContact.SELECT_INSURED;
    }

    public InsuredApi setParam(String content) {
        this.content = content;
        return this;
    }

}
