/*
 * JSON request with no fields for HttpContact.USER_INFO; it supplies only the endpoint path and
 * the body type to the HTTP library.
 */
package com.peltaren.common.api.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserInfoApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.USER_INFO;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
