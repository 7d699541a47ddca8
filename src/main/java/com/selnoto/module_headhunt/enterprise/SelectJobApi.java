/*
 * Request description for the SELECT_JOB endpoint, sent as a JSON body; its uuid is read from
 * ResumeSource when the object is constructed, so each request needs a new instance.
 */
package com.selnoto.module_headhunt.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 查询全部简历简历的职业经历
 */
public class SelectJobApi implements IRequestApi, IRequestType {

    private String uuid= ResumeSource.getInstance().getResumeId();

    @Override
    public String getApi() {
        return HttpContact.SELECT_JOB;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
