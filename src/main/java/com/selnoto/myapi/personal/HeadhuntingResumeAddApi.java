/*
 * Builds a JSON request that carries three strings: cvUuid, headhuntersUuid and snapshot. Each
 * setter stores one field and returns this, so the calls chain. EasyHttp then reads the fields
 * when it sends the request to the HttpContact path.
 */
package com.selnoto.myapi.personal;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingResumeAddApi implements IRequestApi, IRequestType {

    /**
     * No field is required by this class, and the setters do no checks, so any field left unset
     * stays null.
     */
    private String cvUuid;
    private String headhuntersUuid;
    private String snapshot;

    @Override
    public String getApi() {
        return HttpContact.headhuntingResumeAdd;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingResumeAddApi setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public HeadhuntingResumeAddApi setHeadhuntersUuid(String headhuntersUuid) {
        this.headhuntersUuid = headhuntersUuid;
        return this;
    }

    public HeadhuntingResumeAddApi setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }
}
