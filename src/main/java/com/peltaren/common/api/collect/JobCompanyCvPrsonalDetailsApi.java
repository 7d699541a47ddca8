/*
 * Builds a JSON request to the jobCompanyCvPrsonalDetails endpoint carrying one string id given to
 * setParam.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 简历详情
 */
public class JobCompanyCvPrsonalDetailsApi implements IRequestType, IRequestApi {
    /**
     * This has the same single-id shape as GetCompanyDetailsApi. Only the path returned by getApi
     * differs.
     */
    private String id;

    public JobCompanyCvPrsonalDetailsApi setParam(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvPrsonalDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
