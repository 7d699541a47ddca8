/*
 * Describes a request to the endpoint held in HttpContact.fortune_gold_place_order, sent as a JSON
 * body that carries the money string set through the chainable setParam.
 */
package com.peltaren.wealth.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RechargePlaceOrderApi implements IRequestApi, IRequestType {
    private String money;

    @Override
    public String getApi() {
        return HttpContact.fortune_gold_place_order;
    }

    public RechargePlaceOrderApi setParam(String money) {
        this.money = money;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
