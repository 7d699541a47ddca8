/*
 * Declares no fields, so the request carries no parameters of its own; only the path in
 * HttpContact.jobCompanyBasicData and the JSON body type define it.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 管理者查询企业的基本信息
 */
public class JobCompanyBasicDataApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.jobCompanyBasicData;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
