/*
 * Builds a JSON request to the company_esc_collect endpoint with one company id. It matches
 * CompanyCollectApi field for field and differs only in the path that getApi returns.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CompanyEscCollectApi implements IRequestApi, IRequestType {
    /**
     * The id is held as a Long here, while IsCompanyCollectApi keeps a field of the same name as a
     * String, so callers may need to convert.
     */
    private Long companyUuid;

    public CompanyEscCollectApi setParam(Long companyUuid) {
        this.companyUuid = companyUuid;
        return this;
    }


    @Override
    public String getApi() {
        return HttpContact.company_esc_collect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
