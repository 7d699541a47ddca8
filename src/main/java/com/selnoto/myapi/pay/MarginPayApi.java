/*
 * Describes a JSON request that carries one amount: the caller sets money through the chained
 * setter, and EasyHttp reads the private field when it builds the body.
 */
package com.selnoto.myapi.pay;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class MarginPayApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.MarginPay;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The amount is held as text, so no number parsing or range check happens on this side.
     */
    private String money;

    public MarginPayApi setMoney(String money) {
        this.money = money;
        return this;
    }
}
