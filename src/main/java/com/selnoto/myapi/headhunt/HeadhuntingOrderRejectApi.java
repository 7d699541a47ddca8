/*
 * Request that marks an item as not of interest, sent as JSON to
 * HttpContact.headhuntingOrderReject with a single rid field.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 猎头设置不感兴趣
 */
public class HeadhuntingOrderRejectApi implements IRequestApi, IRequestType {

    private String rid;

    /**
     * Stores rid and returns this; without a call, rid stays null.
     */
    public HeadhuntingOrderRejectApi setRid(String rid) {
        this.rid = rid;
        return this;
    }


    @Override
    public String getApi() {
        return HttpContact.headhuntingOrderReject;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
