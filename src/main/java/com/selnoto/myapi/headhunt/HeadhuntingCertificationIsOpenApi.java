/*
 * Parameterless request whose path comes from HttpContact.HeadhuntingCertificationIsOpen, sent as
 * JSON; it has no fields to fill, so it can be used as soon as it is constructed.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 查询专属特权猎头认证信息是否开启
 */
public class HeadhuntingCertificationIsOpenApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.HeadhuntingCertificationIsOpen;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
