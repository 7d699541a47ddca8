/*
 * JSON request for the HttpContact.GET_PAGE_ORDER_HF path with two parameters, current and typeid,
 * each set through its own chained setter.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 公积金 订单记录列表
 */
public class GetPageOrderHfApi implements IRequestApi, IRequestType {

    private int current;

    private String typeid;

    @Override
    public String getApi() {
        return HttpContact.GET_PAGE_ORDER_HF;
    }

    public GetPageOrderHfApi setParam(int current) {
        this.current = current;
        return this;
    }

    /**
     * Although named setType, this writes typeid and not the body type; getType below is the
     * separate override that makes the body JSON.
     */
    public GetPageOrderHfApi setType(String typeid) {
        this.typeid = typeid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
