/*
 * Builds a JSON request to the jobInvitationSelectInvitation endpoint with a recruit id and a
 * company id. Each id is set by its own chained setter.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class InvitationLetterApi implements IRequestType, IRequestApi {
    private String recruitUuid;
    private String companyId;

    public InvitationLetterApi setParam(String recruitUuid) {
        this.recruitUuid = recruitUuid;
        return this;
    }
    /**
     * Whatever is passed here is stored in companyId, despite the parameter's name. recruitUuid is
     * filled only by setParam.
     */
    public InvitationLetterApi setCompanyId(String recruitUuid) {
        this.companyId = recruitUuid;
        return this;
    }
    @Override
    public String getApi() {
        return HttpContact.jobInvitationSelectInvitation;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
