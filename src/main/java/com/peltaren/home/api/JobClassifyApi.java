/*
 * Request with no parameters for the endpoint in HttpContact.select_occupation, using the
 * library's default body type.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * 描述:职业分类接口
 */
public class JobClassifyApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.select_occupation;
    }
}
