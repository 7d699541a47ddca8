/*
 * JSON request for HttpContact.update_it that sends a status plus the resume id read from
 * ResumeSource when the object is created.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobModifyItApi implements IRequestApi, IRequestType {
    /**
     * This field is public and is also set by setParam, so callers may assign it directly; as an
     * int it is 0 until assigned.
     */
    public int status;
    private String cvUuid = ResumeSource.getInstance().getResumeId();

    @Override
    public String getApi() {
        return HttpContact.update_it;
    }

    public JobModifyItApi setParam(int status) {
        this.status = status;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
