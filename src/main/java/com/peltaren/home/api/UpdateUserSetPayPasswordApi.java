/*
 * Request for setting a pay password. It targets HttpContact.UpdateUser_setPayPassword, sends a
 * JSON body and carries a single value, uspk, which is set through a chaining setter.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 设置支付密码
 * -----------------------------------------------------------------------------------------------------------------
 */
public class UpdateUserSetPayPasswordApi implements IRequestApi, IRequestType {

    /**
     * 密码
     */
    private String uspk;

    @Override
    public String getApi() {
        return HttpContact.UpdateUser_setPayPassword;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the value as given and returns this so it can be chained into the request call.
     */
    public UpdateUserSetPayPasswordApi setUspk(String uspk) {
        this.uspk = uspk;
        return this;
    }
}
