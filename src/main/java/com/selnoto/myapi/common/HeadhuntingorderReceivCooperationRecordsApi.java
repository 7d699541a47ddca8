/*
 * Queries HttpContact.headhuntingorderReceivCooperationRecords with a cuuid, a page number and an
 * integer type, sent as a JSON body. The three setters are independent and chainable. The two int
 * fields stay 0 until they are set, and cuuid stays null.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingorderReceivCooperationRecordsApi implements IRequestApi, IRequestType {
    private String cuuid;
    private int current;
    private int type;

    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivCooperationRecords;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingorderReceivCooperationRecordsApi setCuuid(String cuuid) {
        this.cuuid = cuuid;
        return this;
    }

    public HeadhuntingorderReceivCooperationRecordsApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public HeadhuntingorderReceivCooperationRecordsApi setType(int type) {
        this.type = type;
        return this;
    }
}
