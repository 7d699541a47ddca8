/*
 * Describes a request with no fields, supplying only the jobCompanyProveCertification path from
 * HttpContact and the JSON body type to the HTTP library.
 */
package com.selnoto.myapi.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyProveCertificationApi implements IRequestType, IRequestApi {



    @Override
    public String getApi() {
        return HttpContact.jobCompanyProveCertification;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
