/*
 * Describes the request to the path jobCompanyFileIsUpload from HttpContact, sent as JSON with one
 * company id set through setParam.
 */
package com.selnoto.myapi.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyFileIsUploadApi implements IRequestType, IRequestApi {

    private String companyid;


    @Override
    public String getApi() {
        return HttpContact.jobCompanyFileIsUpload;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Stores the company id, which stays null if the method is never called, and returns this for
     * chaining.
     */
    public JobCompanyFileIsUploadApi setParam(String companyid){
        this.companyid = companyid;
        return this;
    }
}
