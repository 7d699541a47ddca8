/*
 * JSON request for HttpContact.highInterviewPersonalSelectEnterprise that carries only a current
 * value.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HighInterviewPersonalSelectEnterpriseApi implements IRequestApi, IRequestType {
    private int current;

    @Override
    public String getApi() {
        return HttpContact.highInterviewPersonalSelectEnterprise;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * current is a primitive int, so an instance built without this call holds 0.
     */
    public HighInterviewPersonalSelectEnterpriseApi setParam(int current) {
        this.current = current;
        return this;
    }
}
