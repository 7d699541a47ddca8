/*
 * Request object for jobTokenSelectUserUuid, sending an id and a type, both strings, in a JSON
 * body.
 */
package com.peltaren.common.api.im;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobTokenSelectUserUuidApi implements  IRequestApi, IRequestType {
    private String id;
    private String type;

    @Override
    public String getApi() {
        return HttpContact.jobTokenSelectUserUuid;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets both values at once and returns this. Passing null for either leaves that field null.
     */
    public JobTokenSelectUserUuidApi setParam(String id, String type) {
        this.id = id;
        this.type = type;
        return this;
    }
}
