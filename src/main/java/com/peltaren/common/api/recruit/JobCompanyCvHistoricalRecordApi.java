/*
 * Sends the enterprise user id together with the int values current and size as JSON to
 * HttpContact.jobCompanyCvHistoricalRecord, all three set in one setParam call.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 查询用户的面试记录
 */
public class JobCompanyCvHistoricalRecordApi implements IRequestApi, IRequestType {
    private String enterpriseId; //该企业用户的id
    private int current;
    private int size;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvHistoricalRecord;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * current and size are passed through without a range check; if this is never called, both
     * stay 0 and enterpriseId stays null.
     */
    public JobCompanyCvHistoricalRecordApi setParam(String enterpriseId, int current, int size) {
        this.enterpriseId = enterpriseId;
        this.current = current;
        this.size = size;
        return this;
    }
}
