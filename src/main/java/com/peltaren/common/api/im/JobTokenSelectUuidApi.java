/*
 * Request object for jobTokenSelectUuid with one uuid string in a JSON body.
 */
package com.peltaren.common.api.im;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobTokenSelectUuidApi implements IRequestApi, IRequestType {
    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.jobTokenSelectUuid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Replaces any earlier uuid and returns this so the call can be chained into the request.
     */
    public JobTokenSelectUuidApi setParam(String uuid) {
        this.uuid = uuid;
        return this;
    }
}
