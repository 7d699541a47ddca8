/*
 * Paged search request sent as JSON to HttpContact.headhuntingResumeSearch, pairing a search text
 * with a page number.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 简历搜索
 * */
public class HeadhuntingResumeSearchApi implements IRequestApi, IRequestType {

    /**
     * current defaults to 0 and content to null until their setters run; both setters return this,
     * so they can be chained in either order.
     */
    private int current;
    private String content;

    public HeadhuntingResumeSearchApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public HeadhuntingResumeSearchApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.headhuntingResumeSearch;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


}
