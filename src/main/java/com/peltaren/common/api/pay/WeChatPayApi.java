/*
 * Request object for WE_CHAT_PAY, sending an order number and order type as a JSON body.
 */
package com.peltaren.common.api.pay;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WeChatPayApi implements IRequestType, IRequestApi {


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.WE_CHAT_PAY;
    }

    public WeChatPayApi setParam(String orderNumber, String orderType) {
        this.orderNumber = orderNumber;
        this.orderType = orderType;
        return this;
    }

    /**
     * Declared after the methods but still fields of the request. setParam fills both together.
     */
    private String orderNumber;
    private String orderType;

}
