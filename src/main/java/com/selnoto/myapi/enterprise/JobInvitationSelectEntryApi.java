/*
 * Describes the request to the jobInvitationSelectEntry path in HttpContact, sent as JSON with a
 * resume uuid and a recruitment uuid.
 */
package com.selnoto.myapi.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobInvitationSelectEntryApi implements IRequestApi, IRequestType {
    private String cvUuid;
    private String recruitUuid;

    @Override
    public String getApi() {
        return HttpContact.jobInvitationSelectEntry;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * The two setters are independent and can be called in either order; each returns this, and a
     * uuid that is never set stays null.
     */
    public JobInvitationSelectEntryApi setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public JobInvitationSelectEntryApi setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
        return this;
    }
}
