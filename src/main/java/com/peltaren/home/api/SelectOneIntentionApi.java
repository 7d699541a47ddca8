/*
 * Sends one uuid as a JSON body to the selectOneIntention endpoint. setParam stores the uuid and
 * returns the object for chaining.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

//作用：获取单条意向信息
public class SelectOneIntentionApi implements IRequestApi, IRequestType {

    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.selectOneIntention;
    }

    public SelectOneIntentionApi setParam(String uuid){
        this.uuid = uuid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
