/*
 * Pages through the search_collection endpoint with a JSON body holding only the page number
 * current. The field is private, so setParam is the only way to change it from 0.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SearchCollectionApi implements IRequestApi, IRequestType{

    private int current;
    @Override

    public String getApi() {
        return HttpContact.search_collection;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public SearchCollectionApi setParam(int current) {
        this.current = current;
        return this;
    }
}
