/*
 * Request description for the job-selection endpoint. getApi returns the HttpContact.SELECT_JOB
 * path and getType asks for a JSON body. setParam stores the uuid and returns this, so calls can
 * be chained.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectOtherPeopleJobApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.SELECT_JOB;
    }

    public SelectOtherPeopleJobApi setParam(String uuid ) {
        this.uuid = uuid;
        return this;
    }


    //uuid 非自己
    private String uuid;


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
