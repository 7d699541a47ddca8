/*
 * Request object for DOWN_LOAD_ORDER that sends only an order number in a JSON body.
 */
package com.peltaren.common.api.order;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class DownLoadOrderDetailsApi  implements   IRequestType, IRequestApi {
    private String orderNumber;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Without this call orderNumber stays null. Returns this so it can be chained.
     */
    public DownLoadOrderDetailsApi setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.DOWN_LOAD_ORDER;
    }
}
