/*
 * Pages through results at HttpContact.headhuntingorderReceivCooperate for one rid, sending the
 * page number and rid as a JSON body; both setters return this so they chain.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingorderReceivCooperateApi implements IRequestApi, IRequestType {
    /**
     * If setCurrent is never called, the page stays at Java's default of 0.
     */
    private int current;
    private String rid;

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivCooperate;
    }

    public HeadhuntingorderReceivCooperateApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public HeadhuntingorderReceivCooperateApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
