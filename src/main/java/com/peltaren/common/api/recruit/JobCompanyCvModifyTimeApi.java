/*
 * Sends a new receiving time for one record id as JSON to HttpContact.jobCompanyCvModifyTime.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 修改面试时间地点和人员
 */
public class JobCompanyCvModifyTimeApi implements IRequestApi, IRequestType {
    private String receivingTime;
    private String id;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvModifyTime;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The time comes first and the id second; since both are Strings, swapped arguments still
     * compile and send the wrong values.
     */
    public JobCompanyCvModifyTimeApi setParam(String receivingTime, String id) {
        this.receivingTime = receivingTime;
        this.id = id;
        return this;
    }
}
