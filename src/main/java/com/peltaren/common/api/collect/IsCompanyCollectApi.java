/*
 * Builds a JSON request to the is_company_collect endpoint with one company id, held here as a
 * String.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IsCompanyCollectApi implements IRequestApi, IRequestType {
    /**
     * This is a String, while CompanyCollectApi and CompanyEscCollectApi hold a field of the same
     * name as a Long.
     */
    private String companyUuid;

    public IsCompanyCollectApi setParam(String companyUuid) {
        this.companyUuid = companyUuid;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.is_company_collect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
