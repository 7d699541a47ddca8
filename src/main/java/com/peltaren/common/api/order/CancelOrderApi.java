/*
 * Request object for ORDER_CANCEL, sending an order number and order type as a JSON body.
 */
package com.peltaren.common.api.order;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CancelOrderApi implements IRequestApi, IRequestType {
    private String orderNumber;
    private String orderType;

    @Override
    public String getApi() {
        return HttpContact.ORDER_CANCEL;
    }

    /**
     * Both values are set together and stored as given. Returns this for chaining.
     */
    public CancelOrderApi setParam(String orderNumber, String orderType) {
        this.orderNumber = orderNumber;
        this.orderType = orderType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
