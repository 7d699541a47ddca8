/*
 * JSON request for the HttpContact.MODIFY_SEX path with one string field, sex.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：修改性别
 */
public class ModifySexApi implements IRequestType, IRequestApi {

    private String sex;

    @Override
    public String getApi() {
        return HttpContact.MODIFY_SEX;
    }

    /**
     * Keeps the value as a String, so how the choice is encoded is up to the caller; returns this.
     */
    public ModifySexApi setParam(String sex) {
        this.sex = sex;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
