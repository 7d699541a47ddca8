/*
 * A JSON request with no fields to the SERVICE_CHARGE endpoint, so the endpoint alone defines the
 * query.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 服务费查询
 */
public class ServiceChargeApi implements IRequestApi, IRequestType{

    @Override
    public String getApi() {
        return HttpContact.SERVICE_CHARGE;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
