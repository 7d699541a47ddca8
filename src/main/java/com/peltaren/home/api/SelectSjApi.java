/*
 * Sends a content value as a JSON body to the CITY_SELECT endpoint. setParam stores it and returns
 * the object for chaining.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectSjApi implements IRequestApi, IRequestType {

    private String content;

    @Override
    public String getApi() {
        return HttpContact.CITY_SELECT;
    }
    public SelectSjApi setParam(String content){
        this.content = content;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
