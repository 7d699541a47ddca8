/*
 * Request for the HttpContact.notSuitable path that sends cvuuid, cid and rid as JSON; it mirrors
 * IsItSuitableApi field for field, so both can be built from the same three identifiers.
 */
package com.selnoto.myapi.job;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class NotSuitableApi implements IRequestApi, IRequestType {

    private String cvuuid;

    private String cid;

    private String rid;

    @Override
    public String getApi() {
        return HttpContact.notSuitable;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * Returns this so the three setters chain; an id left unset stays null.
     */
    public NotSuitableApi setCvuuid(String cvuuid) {
        this.cvuuid = cvuuid;
        return this;
    }

    public NotSuitableApi setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public NotSuitableApi setRid(String rid) {
        this.rid = rid;
        return this;
    }
}
