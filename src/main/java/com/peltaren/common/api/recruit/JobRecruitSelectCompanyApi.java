/*
 * Sends a company uuid and the int current as JSON to HttpContact.jobRecruitSelectCompany; unlike
 * JobCompanyCvHistoricalRecordApi, it has no size field.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobRecruitSelectCompanyApi implements IRequestApi, IRequestType {

    private String companyUuid;
    private int current;

    @Override
    public String getApi() {
        return HttpContact.jobRecruitSelectCompany;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * current is not range checked and stays 0 if this is never called.
     */
    public JobRecruitSelectCompanyApi setParam(String companyUuid, int current) {
        this.companyUuid = companyUuid;
        this.current = current;
        return this;
    }
}
