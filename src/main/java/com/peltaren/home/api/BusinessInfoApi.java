/*
 * Searches the business list by sending one search string as JSON to BUSINESS_LIST.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BusinessInfoApi implements IRequestApi, IRequestType {
    private String search;

    @Override
    public String getApi() {
        return HttpContact.BUSINESS_LIST;
    }

    /**
     * The search text is stored unchanged; no trimming or check is done here.
     */
    public BusinessInfoApi setParam(String search) {
        this.search = search;
        return this;
    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
