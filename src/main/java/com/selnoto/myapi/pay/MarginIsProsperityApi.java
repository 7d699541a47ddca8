/*
 * Describes a parameterless request: getApi takes the endpoint path from HttpContact, and getType
 * asks EasyHttp to send the body as JSON.
 */
package com.selnoto.myapi.pay;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class MarginIsProsperityApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.MarginIsProsperity;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
