/*
 * Sends an order number as a JSON body to a path written inline rather than taken from
 * HttpContact; set the number with setOrderNumber before the request goes out.
 */
package com.selnoto.myapi.common;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class FindOrderNumberIsEmptyDocumentUrlApi implements IRequestApi, IRequestType {
    private String orderNumber;

    /**
     * Returns this so the call can be chained straight into the request builder.
     */
    public FindOrderNumberIsEmptyDocumentUrlApi setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "orderEliDocument/findOrderNumberIsEmptyDocumentUrl";
    }
}
