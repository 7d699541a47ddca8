/*
 * JSON request for HttpContact.jobCvCompanySelectOne that carries a company id and a CV id.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCvCompanySelectOneApi implements IRequestType, IRequestApi {
    private String companyid;
    private String cvid;

    @Override
    public String getApi() {
        return HttpContact.jobCvCompanySelectOne;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The company id comes first, then the CV id. Swapping the arguments would store each value in
     * the other's field.
     */
    public JobCvCompanySelectOneApi setParam(String companyid, String cvid) {
        this.companyid = companyid;
        this.cvid = cvid;
        return this;
    }
}
