/*
 * Describes the request for certification details: the HTTP library takes the endpoint path from
 * getApi and sends the body as JSON, while setParam chains in the integer type value.
 */
package com.selnoto.myapi.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CertificationDetailsApi implements IRequestApi, IRequestType {

    private int type;

    @Override
    public String getApi() {
        return HttpContact.certificationDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * Stores the type and returns this instance, so the call can be chained straight into building
     * the request; if it is never called, type stays 0.
     */
    public CertificationDetailsApi setParam(int type){
        this.type = type;
        return this;
    }
}
