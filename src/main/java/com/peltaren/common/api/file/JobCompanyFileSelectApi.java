/*
 * Request object for the jobCompanyFileSelect endpoint that sends one company id as a JSON body.
 */
package com.peltaren.common.api.file;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyFileSelectApi implements IRequestType, IRequestApi {
    private String companyid;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyFileSelect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the id in the field companyid, whose name, not this method's, becomes the body key.
     * Returns this for chaining.
     */
    public JobCompanyFileSelectApi setParam(String companyid) {
        this.companyid = companyid;
        return this;
    }
}
