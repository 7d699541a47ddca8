/*
 * Describes a request with no fields or parameters; it supplies only the jobCompanyIsOpen path
 * from HttpContact and a JSON body type.
 */
package com.selnoto.myapi.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyIsOpenApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.jobCompanyIsOpen;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
