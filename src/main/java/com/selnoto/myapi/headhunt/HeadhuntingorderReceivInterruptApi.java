/*
 * Request that interrupts an order identified by uuid, sent as JSON to
 * HttpContact.headhuntingorderReceivInterrupt.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 猎头订单中止
 * */
public class HeadhuntingorderReceivInterruptApi implements IRequestApi, IRequestType {

    private String uuid;

    /**
     * Returns the stored uuid, or null if setUuid has not been called yet.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Returns this, so the call can be chained.
     */
    public HeadhuntingorderReceivInterruptApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivInterrupt;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
