/*
 * Request for the HttpContact.LOGIN_OUT path with no parameters, using the library's default body
 * type.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * 描述：退出登录
 */
public class LoginOutApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.LOGIN_OUT;
    }
}
