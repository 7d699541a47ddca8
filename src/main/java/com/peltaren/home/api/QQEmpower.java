/*
 * Sends the qqKey value to the QQ_EMPOWER endpoint. No body type is declared, so the library
 * default applies; setParam stores the key and returns the object.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class QQEmpower implements IRequestApi {
    private String qqKey;

    @Override
    public String getApi() {
        return HttpContact.QQ_EMPOWER;
    }

    public QQEmpower setParam(String qqKey) {
        this.qqKey = qqKey;
        return this;
    }
}
