/*
 * JSON request that sends an authorization code to the HttpContact.ALI_PAY_CODE endpoint. setCode
 * stores the code and returns this, so it can be chained when the call is built.
 */
package com.peltaren.common.api.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AliPayLoginCodeApi implements IRequestApi, IRequestType {

    private String code;

    @Override
    public String getApi() {
        return HttpContact.ALI_PAY_CODE;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public AliPayLoginCodeApi setCode(String code) {
        this.code = code;
        return this;
    }

}
