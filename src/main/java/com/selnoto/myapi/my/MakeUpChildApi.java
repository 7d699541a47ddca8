/*
 * JSON request for the HttpContact.MARK_UP_LIST path that sends two ints, current and state.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 补币记录
 */
public class MakeUpChildApi implements IRequestType, IRequestApi {

    private int current;

    private int state;

    @Override
    public String getApi() {
        return HttpContact.MARK_UP_LIST;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Both ints are given together; the method returns this, and each call overwrites the previous
     * pair.
     */
    public MakeUpChildApi setParam(int current, int state) {
        this.current = current;
        this.state = state;
        return this;
    }

}
