/*
 * JSON request for the HttpContact.ORDER_SEARCH path that combines a page value, a start and end
 * time and an int type, each set by its own chained setter.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述：订单搜索
 */
public class OrderSearchApi implements IRequestApi, IRequestType {

    private int current;

    private String startTime;

    private String endTime;

    private int type;

    @Override
    public String getApi() {
        return HttpContact.ORDER_SEARCH;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public OrderSearchApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    /**
     * Takes both time bounds as strings in one call, so their format is whatever the caller
     * passes; returns this.
     */
    public OrderSearchApi setParam(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    public OrderSearchApi setType(int type) {
        this.type = type;
        return this;
    }
}
