/*
 * JSON request for the HttpContact.jobCompanySelectAmount path that carries one company
 * identifier.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：获取招聘次数
 */
public class JobCompanySelectAmountApi implements IRequestType, IRequestApi {

    /**
     * The field name, spelled conpanyid, is the body key the server receives, so renaming it alone
     * changes the request.
     */
    private String conpanyid;

    @Override
    public String getApi() {
        return HttpContact.jobCompanySelectAmount;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public JobCompanySelectAmountApi setParam(String conpanyid) {
        this.conpanyid = conpanyid;
        return this;
    }
}
