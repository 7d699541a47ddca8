/*
 * Request object for jobCompanyCvIsinterview carrying a CV uuid, a recruit id and a company id in
 * a JSON body, each filled by a chainable setter.
 */
package com.peltaren.common.api.interview;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IsinterviewApi implements IRequestType, IRequestApi {
    private String cvuuid;
    private String recruitid;
    /**
     * The field is spelled companuyid and that spelling is the key. Renaming it changes what the
     * server receives.
     */
    private String companuyid;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvIsinterview;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Writes the field cvuuid. The setter's casing does not affect the key.
     */
    public IsinterviewApi setCvUUid(String cvuuid) {
        this.cvuuid = cvuuid;
        return this;
    }

    public IsinterviewApi setRecruitid(String recruitid) {
        this.recruitid = recruitid;
        return this;
    }

    public IsinterviewApi setCompanuyid(String companuyid) {
        this.companuyid = companuyid;
        return this;
    }
}
