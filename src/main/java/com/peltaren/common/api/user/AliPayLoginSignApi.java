/*
 * JSON request with no fields that targets HttpContact.GET_ALIPAY_SIGN; it carries only the path
 * and the body type.
 */
package com.peltaren.common.api.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AliPayLoginSignApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.GET_ALIPAY_SIGN;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
