/*
 * JSON request for the HttpContact.INSURED_ORDER_LIST path, built like GetPageOrderHfApi with the
 * same current and typeid fields.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述： 保险历史订单列表
 */
public class InsuredOrderListApi implements IRequestType, IRequestApi {

    private int current;

    private String typeid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.INSURED_ORDER_LIST;
    }


    public InsuredOrderListApi setParam(int current) {
        this.current = current;
        return this;
    }

    /**
     * Sets typeid, the value sent to the server; it is separate from getType, which only picks the
     * JSON body format.
     */
    public InsuredOrderListApi setType(String typeid) {
        this.typeid = typeid;
        return this;
    }
}
