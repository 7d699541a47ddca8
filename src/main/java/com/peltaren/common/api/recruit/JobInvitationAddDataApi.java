/*
 * Sends a company id and a certificate value as JSON to HttpContact.jobInvitationAddData, both
 * supplied through setParam.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 新增录取offer
 */
public class JobInvitationAddDataApi implements IRequestApi, IRequestType {
    private String companyId;
    private String certificate;

    @Override
    public String getApi() {
        return HttpContact.jobInvitationAddData;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Both fields are replaced on each call and stored without checks.
     */
    public JobInvitationAddDataApi setParam(String companyId, String certificate) {
        this.companyId = companyId;
        this.certificate = certificate;
        return this;
    }

}
