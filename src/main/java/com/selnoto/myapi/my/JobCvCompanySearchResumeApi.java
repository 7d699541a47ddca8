/*
 * JSON request for the HttpContact.jobCvCompanySearchResume path that sends a company id and the
 * int current.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：获取简历列表
 */
public class JobCvCompanySearchResumeApi implements IRequestType, IRequestApi {

    private String companyid;

    private int current;

    @Override
    public String getApi() {
        return HttpContact.jobCvCompanySearchResume;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets both values together and returns this; an instance never passed through here sends
     * companyid as null and current as 0.
     */
    public JobCvCompanySearchResumeApi setParam(String companyid, int current) {
        this.companyid = companyid;
        this.current = current;
        return this;
    }
}
