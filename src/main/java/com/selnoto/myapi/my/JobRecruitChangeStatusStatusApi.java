/*
 * JSON request for the HttpContact.jobRecruitChangeStatus path that sends a type and a uuid.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：取消或发布招聘信息
 */
public class JobRecruitChangeStatusStatusApi implements IRequestType, IRequestApi {

    private String type;

    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.jobRecruitChangeStatus;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The parameter order is type, then uuid; both are strings, so a call with the two swapped
     * still compiles but sends each value under the other key.
     */
    public JobRecruitChangeStatusStatusApi setParam(String type, String uuid) {
        this.uuid = uuid;
        this.type = type;
        return this;
    }

}
