/*
 * Requests select_in with a JSON body. Its only value, cvUuid, is copied from the shared
 * ResumeSource when the object is constructed.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobSelectInApi implements IRequestApi, IRequestType {

    /**
     * This value is read once, at construction, and there is no setter. An instance built before
     * the resume id changes keeps the old id.
     */
    private String cvUuid =  ResumeSource.getInstance().getResumeId();

    @Override
    public String getApi() {
        return HttpContact.select_in;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
