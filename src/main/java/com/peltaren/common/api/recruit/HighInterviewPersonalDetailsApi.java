/*
 * Sends one id as the only JSON field to HttpContact.highInterviewPersonalDetails; setParam must
 * run before sending, or the id stays null.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 高薪招聘详情
 */
public class HighInterviewPersonalDetailsApi implements IRequestType, IRequestApi {

    private String id;

    public HighInterviewPersonalDetailsApi setParam(String id) {this.id = id; return this;}

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.highInterviewPersonalDetails;
    }
}
