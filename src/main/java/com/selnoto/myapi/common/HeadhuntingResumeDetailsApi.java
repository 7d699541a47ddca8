/*
 * Asks the HttpContact.headhuntingResumeDetails endpoint, with a JSON body, for one resume picked
 * by the uuid passed to setParam; uuid is the only field.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingResumeDetailsApi implements IRequestApi, IRequestType {
    private String uuid;//简历编码	否	String

    @Override
    public String getApi() {
        return HttpContact.headhuntingResumeDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingResumeDetailsApi setParam(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
