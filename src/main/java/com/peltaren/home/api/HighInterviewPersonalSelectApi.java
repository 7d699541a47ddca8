/*
 * JSON request for HttpContact.highInterviewPersonalSelect that carries a state value and a
 * current value.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HighInterviewPersonalSelectApi implements IRequestType, IRequestApi {
    private int state;
    private int current;

    @Override
    public String getApi() {
        return HttpContact.highInterviewPersonalSelect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Both fields are primitive ints, so until this is called each holds 0 rather than null.
     */
    public HighInterviewPersonalSelectApi setParam(int state, int current) {
        this.state = state;
        this.current = current;
        return this;
    }
}
