/*
 * Request for the HttpContact.EMPOWER_WE_CHAT endpoint that carries one value, wechatKey, set
 * through setParam. It does not implement IRequestType, so the body type is left to the request
 * library's default.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 微信授权
 * -----------------------------------------------------------------------------------------------------------------
 */
public class WeChatEmpowerApi implements IRequestApi {

    private String wechatKey;

    @Override
    public String getApi() {
        return HttpContact.EMPOWER_WE_CHAT;
    }

    public WeChatEmpowerApi setParam(String wechatKey) {
        this.wechatKey = wechatKey;
        return this;
    }
}
