/*
 * Sends a single id field as JSON to HttpContact.jobCompanyCvEnterpriseDetails; the id stays null
 * unless setParam is called.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * recruitId查询该招聘的面试详情
 */
public class JobCompanyCvEnterpriseDetailsApi implements IRequestApi, IRequestType {
    private String id;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvEnterpriseDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Returns this so the caller can set the id and pass the object on in one expression.
     */
    public JobCompanyCvEnterpriseDetailsApi setParam(String id) {
        this.id = id;
        return this;
    }
}
