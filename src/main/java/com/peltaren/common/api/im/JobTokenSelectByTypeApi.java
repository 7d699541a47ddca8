/*
 * Request object for the jobTokenSelectByType endpoint, sending a single int type in a JSON body.
 */
package com.peltaren.common.api.im;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobTokenSelectByTypeApi  implements IRequestType, IRequestApi {
    /**
     * Primitive int, so it is 0 until setParam is called.
     */
    private int type;

    @Override
    public String getApi() {
        return HttpContact.jobTokenSelectByType;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public JobTokenSelectByTypeApi setParam(int type) {
        this.type = type;
        return this;
    }
}
