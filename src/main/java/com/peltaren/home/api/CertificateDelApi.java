/*
 * Deletes one certificate by posting its uuid as JSON to the certificate_del endpoint.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CertificateDelApi implements IRequestApi, IRequestType {
    private String uuid;

    @Override
    public String getApi() {
        return HttpContact.certificate_del;
    }

    /**
     * Without this call uuid stays null, since no other method sets it.
     */
    public CertificateDelApi setUUid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
