/*
 * Sends a company id and a resume id as JSON to HttpContact.jobCvCompanyDeleteResume.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 删除后台系统简历
 */
public class JobCvCompanyDeleteResumeApi implements IRequestApi, IRequestType {
    private String companyid;
    private String cvid;

    @Override
    public String getApi() {
        return HttpContact.jobCvCompanyDeleteResume;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;


    }

    /**
     * The company value comes first in the arguments, but the values are stored under the keys
     * companyid and cvid, which differ from the parameter names.
     */
    public JobCvCompanyDeleteResumeApi setParam(String companyUuid, String cvuuid) {
        cvid = cvuuid;
        companyid = companyUuid;
        return this;
    }
}
