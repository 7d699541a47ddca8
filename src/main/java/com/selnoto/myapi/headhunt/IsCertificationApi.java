/*
 * Parameterless request that checks certification status, sent as JSON to
 * HttpContact.isCertification; it needs no setup before sending.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 猎头端认证查询
 */
public class IsCertificationApi implements IRequestApi, IRequestType{

    @Override
    public String getApi() {
        return HttpContact.isCertification;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
