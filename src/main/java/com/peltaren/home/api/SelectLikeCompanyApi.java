/*
 * Sends a companyName value as a JSON body to the selectLikeCompany endpoint. setParam stores the
 * name and returns the object, so it can be passed straight to the HTTP call.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectLikeCompanyApi  implements IRequestType, IRequestApi {

    private String companyName;

    @Override
    public String getApi() {
        return HttpContact.selectLikeCompany;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    public SelectLikeCompanyApi setParam(String companyName){
        this.companyName = companyName;
        return this;
    }
}
