/*
 * Request with no parameters for the endpoint held in HttpContact.ESC_WECHAT_EMPOWER, sent with
 * the library's default body type.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class EscWeChatEmpowerApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.ESC_WECHAT_EMPOWER;
    }
}
