/*
 * Requests SELECT_CV with a JSON body. Its only value, uuid, is taken from ResumeSource when the
 * object is constructed.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectCvApi implements IRequestApi, IRequestType {

    /**
     * This is read once, at construction, and there is no setter. A reused instance keeps whatever
     * resume id was current when it was created.
     */
    private String uuid = ResumeSource.getInstance().getResumeId();

    @Override
    public String getApi() {
        return HttpContact.SELECT_CV;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
