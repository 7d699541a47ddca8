/*
 * Builds a JSON request to the company_collect endpoint whose single field is the company id
 * passed to setParam.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CompanyCollectApi implements IRequestApi, IRequestType {
    /**
     * This is a boxed Long, so it is null until setParam runs, and setParam also accepts null.
     */
    private Long companyUuid;

    public CompanyCollectApi setParam(Long companyUuid) {
        this.companyUuid = companyUuid;
        return this;
    }


    @Override
    public String getApi() {
        return HttpContact.company_collect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
