/*
 * Sends a company id as the single JSON field to HttpContact.jobInvitationSelectData.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 分页查询公司offer
 */
public class JobInvitationSelectDataApi implements IRequestType, IRequestApi {
    private String companyid;


    @Override
    public String getApi() {
        return HttpContact.jobInvitationSelectData;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The argument companyId is stored in the field companyid, so the key sent is the
     * all-lower-case companyid.
     */
    public JobInvitationSelectDataApi setParam(String companyId){
        this.companyid=companyId;
        return this;
    }
}
