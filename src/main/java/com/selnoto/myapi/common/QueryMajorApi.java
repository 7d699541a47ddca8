package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;

/**
 * Implements IRequestServer, so this request goes to the suggestion host (HttpContact.SUGGESTION_URL)
 * and the path below instead of the app's default server.
 */
public class QueryMajorApi implements IRequestApi, IRequestServer {
    private String value;//专业名称

    @Override
    public String getApi() {
        return HttpContact.query_major;
    }

    public QueryMajorApi setParam(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String getHost() {
        // The host plus getPath and the HttpContact name form the full URL; all three must match
        // the external service.
        return HttpContact.SUGGESTION_URL + "data-normalization/";
    }

    @Override
    public String getPath() {
        return "api/";
    }
}
