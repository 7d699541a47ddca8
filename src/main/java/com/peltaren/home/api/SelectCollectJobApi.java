/*
 * Pages through the select_collect_job endpoint with a JSON body holding only the page number
 * current. It is 0 until setParam stores another value.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectCollectJobApi implements IRequestApi, IRequestType {

    private int current;
    @Override

    public String getApi() {
        return HttpContact.select_collect_job;
    }

    public SelectCollectJobApi setParam(int current) {
        this.current = current;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
