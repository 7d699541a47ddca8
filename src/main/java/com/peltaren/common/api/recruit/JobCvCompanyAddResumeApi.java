/*
 * Sends one resume's identifiers, name, position and picture value to a company as JSON at
 * HttpContact.jobCvCompanyAddResume, with all five values set in a single setParam call.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 添加简历到企业管理端
 */
public class JobCvCompanyAddResumeApi implements IRequestApi, IRequestType {
    private String cvuuid;
    private String name;
    private String position; //职位
    private String companyuuid; //当前企业的uuid
    private String cvHeadportrait;

    @Override
    public String getApi() {
        return HttpContact.jobCvCompanyAddResume;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The argument order matches cvuuid, name, position, companyuuid, cvHeadportrait; because
     * every argument is a String, a swapped pair still compiles.
     */
    public JobCvCompanyAddResumeApi setParam(String cvuuid, String name, String position, String companyuuid, String cvHeadportrait) {
        this.cvuuid = cvuuid;
        this.name = name;
        this.position = position;
        this.companyuuid = companyuuid;
        this.cvHeadportrait = cvHeadportrait;
        return this;
    }
}
