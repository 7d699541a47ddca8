/*
 * Request object for WE_CHAT_CALL_BACK, sending a result code and an order number as a JSON body.
 */
package com.peltaren.common.api.pay;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WeChatCallBackApi implements IRequestApi, IRequestType {

    /**
     * Primitive int, so the code is 0 until setParam assigns it.
     */
    private int code;////  0 为成功  1 为失败
    private String orderNumber;


    @Override
    public String getApi() {
        return HttpContact.WE_CHAT_CALL_BACK;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public WeChatCallBackApi setParam(int code, String orderNumber) {
        this.code = code;
        this.orderNumber = orderNumber;
        return this;
    }
}
