/*
 * Sends a uuid as the single JSON field to HttpContact.job_recruit_details.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class QueryJobRecruitDetailsApi implements IRequestType, IRequestApi {

    private String uuid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.job_recruit_details;
    }

    /**
     * The uuid stays null unless this is called before the request is sent.
     */
    public QueryJobRecruitDetailsApi setParam(String uuid) {
        this.uuid=uuid;
        return this;
    }

}
