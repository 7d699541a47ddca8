/*
 * Request to the path in HttpContact.storeOrderMaxOrder that pages through results between a start
 * time and an end time, sent as JSON.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreOrderMaxOrderApi implements IRequestType, IRequestApi {


    @Override
    public String getApi() {
        return HttpContact.storeOrderMaxOrder;
    }

    private int current;
    /**
     * Both bounds are plain strings, so their format is whatever the caller supplies; nothing here
     * parses them or checks that startTime comes before endTime.
     */
    private String startTime;
    private String endTime;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreOrderMaxOrderApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public StoreOrderMaxOrderApi setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public StoreOrderMaxOrderApi setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
}
