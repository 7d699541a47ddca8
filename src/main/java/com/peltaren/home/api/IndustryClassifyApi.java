/*
 * Request with no parameters for the endpoint in HttpContact.select_industry, using the library's
 * default body type.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * 描述:行业分类接口
 */
public class IndustryClassifyApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.select_industry;
    }
}
