/*
 * Sends one area code to the GET_INS_ORG endpoint. No body type is declared, so the request
 * library's default encoding applies.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class BaseApi implements IRequestApi {
    private String areaCode;

    public BaseApi setParam(String areaCode) {
        this.areaCode = areaCode; return this;
    }

    @Override
    public String getApi() {
        return HttpContact.GET_INS_ORG;
    }
}
