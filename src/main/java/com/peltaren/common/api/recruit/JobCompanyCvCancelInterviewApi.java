/*
 * Sends a record id and a cancellation reason as JSON to HttpContact.jobCompanyCvCancelInterview,
 * with both values supplied together through setParam.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 取消面试
 */
public class JobCompanyCvCancelInterviewApi implements IRequestType, IRequestApi {
    private String id;
    private String refusereason;//取消原因

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvCancelInterview;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * One call sets both fields, and calling it again replaces both.
     */
    public JobCompanyCvCancelInterviewApi setParam(String id, String refusereason) {
        this.id = id;
        this.refusereason = refusereason;
        return this;
    }
}
