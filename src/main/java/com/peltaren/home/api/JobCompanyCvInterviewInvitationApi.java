/*
 * JSON request for HttpContact.jobCompanyCvInterviewInvitation that carries current, size, cvUuid
 * and type, all filled by one setParam call.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyCvInterviewInvitationApi implements IRequestType, IRequestApi {
    private int current;
    private int size;
    private String cvUuid;
    private int type;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvInterviewInvitation;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * current, size and type are primitive ints, so if this is never called they hold 0 while
     * cvUuid holds null.
     */
    public JobCompanyCvInterviewInvitationApi setParam( int current, int size, String cvUuid, int type) {
        this.current=current;
        this.size=size;
        this.cvUuid=cvUuid;
        this.type=type;
        return this;
    }
}
