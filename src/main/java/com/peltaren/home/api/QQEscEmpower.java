/*
 * A JSON request with no fields to the ESC_QQ_EMPOWER endpoint, so the endpoint alone selects the
 * operation.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

//解除QQ授权
public class QQEscEmpower implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.ESC_QQ_EMPOWER;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
