/*
 * JSON request for the HttpContact.jobRecruitDelete path; its one field, uuid, is the only value
 * sent.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：删除招聘信息
 */
public class JobRecruitDeleteApi implements IRequestApi, IRequestType {

    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.jobRecruitDelete;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the uuid and returns this so the call can be chained into building the request.
     */
    public JobRecruitDeleteApi setParam(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
