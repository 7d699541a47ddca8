/*
 * Request for an interview invitation, sent as JSON to HttpContact.HeadhuntingOrderInvitation,
 * carrying two string fields, uuid and rid.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 猎头面试邀约
 */
public class HeadhuntingOrderInvitationApi implements IRequestApi, IRequestType {

    private String uuid;
    private String rid;

    /**
     * Despite its generic name, this setter fills only uuid; rid has to be filled separately
     * through setRid.
     */
    public HeadhuntingOrderInvitationApi setParam(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public HeadhuntingOrderInvitationApi setRid(String rid) {
        this.rid = rid;
        return this;
    }


    @Override
    public String getApi() {
        return HttpContact.HeadhuntingOrderInvitation;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
