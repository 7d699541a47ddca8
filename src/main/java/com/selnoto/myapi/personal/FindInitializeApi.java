/*
 * Describes a parameterless request: getApi takes the endpoint path from HttpContact, and getType
 * asks EasyHttp to send the body as JSON.
 */
package com.selnoto.myapi.personal;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class FindInitializeApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.findInitialize;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
