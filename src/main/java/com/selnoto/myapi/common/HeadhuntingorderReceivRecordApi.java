/*
 * Requests one page of HttpContact.headhuntingorderReceivRecord records, filtered by an int type
 * and sent as a JSON body; setCurrent and setType chain, and both fields default to 0.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingorderReceivRecordApi implements IRequestType, IRequestApi {
    private int current;
    private int type;

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivRecord;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingorderReceivRecordApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public HeadhuntingorderReceivRecordApi setType(int type) {
        this.type = type;
        return this;
    }
}
