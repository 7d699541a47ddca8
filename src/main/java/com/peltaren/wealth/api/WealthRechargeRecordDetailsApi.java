/*
 * Describes a request to the endpoint in HttpContact.wealth_recharge_record_details, sent as a
 * JSON body carrying the orderNumber given through the chainable setParam.
 */
package com.peltaren.wealth.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WealthRechargeRecordDetailsApi implements IRequestApi, IRequestType {
    private String orderNumber;

    /**
     * Leaves orderNumber null; setParam has to be called before the request goes out.
     */
    public WealthRechargeRecordDetailsApi() {
    }

    @Override
    public String getApi() {
        return HttpContact.wealth_recharge_record_details;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public WealthRechargeRecordDetailsApi setParam(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }
}
