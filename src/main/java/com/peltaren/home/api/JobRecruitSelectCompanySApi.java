/*
 * Sends one company identifier as a JSON body to the jobRecruitSelectCompanyS endpoint. setParam
 * stores the identifier and returns the object, so it can be passed straight to the HTTP call.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobRecruitSelectCompanySApi
        implements IRequestApi, IRequestType {

    private String companyUuid;

    @Override
    public String getApi() {
        return HttpContact.jobRecruitSelectCompanyS;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public JobRecruitSelectCompanySApi setParam(String companyUuid) {
        this.companyUuid = companyUuid;
        return this;
    }
}
