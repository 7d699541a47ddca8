/*
 * Request for the HttpContact.SOCIAL_SECURITY_ORDER_LIST path with current and typeid; unlike the
 * other order lists it declares no body type, so the library's default format is used.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * 获取社保订单列表
 */
public class SocialSecurityOrderListApi implements IRequestApi {

    private int current;

    private String typeid;

    @Override
    public String getApi() {
        return HttpContact.SOCIAL_SECURITY_ORDER_LIST;
    }

    public SocialSecurityOrderListApi setParam(int current) {
        this.current = current;
        return this;
    }

    public SocialSecurityOrderListApi setType(String typeid) {
        this.typeid = typeid;
        return this;
    }
}
