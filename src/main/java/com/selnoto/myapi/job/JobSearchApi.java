/*
 * Suggestion lookup sent to HttpContact.SUGGESTION_URL instead of the app's default server; the
 * URL is the host, then getPath, then getApi, and value is the only parameter.
 */
package com.selnoto.myapi.job;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;

/**
 * 描述：职位搜索
 */
public class JobSearchApi implements IRequestServer, IRequestApi {

    private String value;

    public JobSearchApi setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String getApi() {
        return "job-title/suggestion";
    }

    @Override
    public String getHost() {
        return HttpContact.SUGGESTION_URL;
    }

    @Override
    public String getPath() {
        return "data-normalization/api/";
    }
}
