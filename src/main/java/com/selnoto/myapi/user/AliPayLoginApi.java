/*
 * Fieldless request to the fixed path alipay/login whose getType asks for a JSON body.
 */
package com.selnoto.myapi.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AliPayLoginApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {

        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "alipay/login";
    }

}
