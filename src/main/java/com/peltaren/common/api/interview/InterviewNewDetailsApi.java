/*
 * Request object for the jobRecruitDetails endpoint, sending one uuid in a JSON body.
 */
package com.peltaren.common.api.interview;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InterviewNewDetailsApi implements IRequestApi, IRequestType {
    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.jobRecruitDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the uuid and returns this. A second call overwrites the first value.
     */
    public InterviewNewDetailsApi setParam(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
