/*
 * JSON request for HttpContact.jobClassificationsSelectlevel3Search that carries a single name to
 * search by.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobClassificationsSelectlevel3SearchApi implements IRequestApi, IRequestType {
    private String name;

    @Override
    public String getApi() {
        return HttpContact.jobClassificationsSelectlevel3Search;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the name as passed, with no trimming, and returns this; until it is called, name
     * stays null.
     */
    public JobClassificationsSelectlevel3SearchApi setParam( String name) {
        this.name = name;
        return this;
    }
}
