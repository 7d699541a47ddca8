/*
 * Builds one JSON update request for an insured person. getApi names the endpoint in
 * HttpContact.UPDATE_INSURED, and setParam fills the six fields that the HTTP library reads as the
 * body.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class EditorInsuredApi implements IRequestApi, IRequestType {
    private String id;
    private String frontView;
    private String reversePhoto;
    private String insuredId;
    private String insuredName;
    private String insuredPhonenumber;

    @Override
    public String getApi() {
        return HttpContact.UPDATE_INSURED;
    }
    /**
     * Assigns all six fields in one call, in argument order, and returns this so the object can go
     * straight to the request builder.
     */
    public EditorInsuredApi setParam(String id, String frontView, String reversePhoto, String insuredId, String insuredName, String insuredPhonenumber) {
        this.id = id;
        this.frontView = frontView;
        this.reversePhoto = reversePhoto;
        this.insuredId = insuredId;
        this.insuredName = insuredName;
        this.insuredPhonenumber = insuredPhonenumber;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
