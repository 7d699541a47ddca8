/*
 * Request object for ALI_PAY_PAY, sending an order number, an order type and a terminal type in a
 * JSON body.
 */
package com.peltaren.common.api.pay;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AliPayApi implements  IRequestApi, IRequestType {

    private String orderNumber;
    private String orderType;
    /**
     * No setter writes this field, so every instance carries this initial value.
     */
    private String terminalType = "1";

    @Override
    public String getApi() {
        return HttpContact.ALI_PAY_PAY;
    }

    public AliPayApi setParam(String orderNumber, String orderType) {
        this.orderNumber = orderNumber;
        this.orderType = orderType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
