/*
 * Describes the request sent to the fixed path headhuntingorderReceiv/endThe as a JSON body, with
 * the uuid supplied through a chained setter.
 */
package com.selnoto.myapi.enterprise;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class EndTheApi implements IRequestApi, IRequestType {

    private String uuid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public EndTheApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
    @Override
    public String getApi() {
        // This path is a literal here rather than a constant from HttpContact, so changing it
        // means editing this line.
        return "headhuntingorderReceiv/endThe";
    }
}
