/*
 * Request object for the selectProcedures endpoint. It has no fields, so this class adds no
 * parameters to the JSON body.
 */
package com.peltaren.common.api.money;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectProceduresApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.selectProcedures;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
