/*
 * Describes a request to the endpoint in HttpContact.wealth_recharge_record, sent as a JSON body;
 * setParam stores current and returns this so it can be chained.
 */
package com.peltaren.wealth.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WealthRechargeRecordApi implements IRequestApi , IRequestType {

    /**
     * Stays 0 unless setParam is called before the request is sent.
     */
    private int current;

    @Override
    public String getApi() {
        return HttpContact.wealth_recharge_record;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    public WealthRechargeRecordApi setParam(int current) {
        this.current = current;
        return this;
    }

}
