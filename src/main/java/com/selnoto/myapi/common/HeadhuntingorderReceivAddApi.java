/*
 * Carries a resume id plus optional reply and cooperation-record ids to
 * HttpContact.headhuntingorderReceivAdd, sent as a JSON body; each setter returns this so the
 * calls chain.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingorderReceivAddApi implements IRequestApi, IRequestType {

    /**
     * The field notes mark only rid as required; hid and cid stay null unless their setters are
     * called.
     */
    private String rid;//接单简历ID	是
    private String hid;//	回复的接单ID	否
    private String cid;//	合作记录ID	否

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivAdd;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingorderReceivAddApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public HeadhuntingorderReceivAddApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    public HeadhuntingorderReceivAddApi setCid(String cid) {
        this.cid = cid;
        return this;
    }
}
