/*
 * Builds a JSON request to the get_company_details endpoint carrying one string id, which is set
 * through setParam.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 获取企业详情
 */
public class GetCompanyDetailsApi implements  IRequestType, IRequestApi {
    /**
     * The id is null until setParam is called. The body is built from whatever the field holds
     * when the request is sent.
     */
    private String id;

    public GetCompanyDetailsApi setParam(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.get_company_details;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
