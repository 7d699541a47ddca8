/*
 * Sends a school-name value to HttpContact.query_school. getHost and getPath together put the
 * request under the data-normalization api path on the suggestion host.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;

/**
 * Like QueryMajorApi, this sends to the suggestion host (HttpContact.SUGGESTION_URL), not the app's
 * default server.
 */
public class QuerySchoolApi implements IRequestApi, IRequestServer {
    /**
     * This class has no IRequestType, so the body type comes from the HTTP library's configured
     * default rather than JSON.
     */
    private String value;

    @Override
    public String getApi() {
        return HttpContact.query_school;
    }


    public QuerySchoolApi setParam(String value) {
        this.value = value;
        return this;
    }


    @Override
    public String getHost() {
        return HttpContact.SUGGESTION_URL + "data-normalization/";
    }

    @Override
    public String getPath() {
        return "api/";
    }
}
