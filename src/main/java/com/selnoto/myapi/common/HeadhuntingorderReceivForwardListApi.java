/*
 * Pages through HttpContact.headhuntingorderReceivForwardList for a given uuid and type, sent as
 * JSON. Unlike the record and resume-list requests, type here is a String, so callers pass its
 * text form.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingorderReceivForwardListApi implements IRequestApi, IRequestType {
    /**
     * Stays 0 unless setCurrent is called.
     */
    private int current;
    private String uuid;
    private String type;

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivForwardList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingorderReceivForwardListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public HeadhuntingorderReceivForwardListApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public HeadhuntingorderReceivForwardListApi setType(String type) {
        this.type = type;
        return this;
    }
}
