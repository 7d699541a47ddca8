/*
 * JSON request for HttpContact.jobInvitationSelectCompany that carries a String uuid and a Long
 * cvUuid.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobInvitationSelectCompanyApi implements IRequestApi, IRequestType {
    private String uuid;
    private Long cvUuid;

    @Override
    public String getApi() {
        return HttpContact.jobInvitationSelectCompany;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * cvUuid is a boxed Long rather than a String like uuid, so callers pass a numeric id, or
     * null.
     */
    public JobInvitationSelectCompanyApi setParam(String uuid, Long cvUuid) {
        this.uuid = uuid;
        this.cvUuid = cvUuid;
        return this;
    }
}
