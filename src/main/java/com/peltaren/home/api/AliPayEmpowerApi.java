/*
 * Sends the Alipay authorisation parameter to ALI_PAY_EMPOWER. No body type is declared, so the
 * request library's default encoding applies.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class AliPayEmpowerApi implements IRequestApi {
    /** 授权参数 */
    private String alipayKey;

    @Override
    public String getApi() {
        return HttpContact.ALI_PAY_EMPOWER;
    }
    public AliPayEmpowerApi setParam(String alipayKey) {
        this.alipayKey = alipayKey;
        return this;
    }
}
