/*
 * Request for the HttpContact.isItSuitable path that sends cvuuid, cid and rid as a JSON body; it
 * has the same fields as NotSuitableApi and differs only in the path it targets.
 */
package com.selnoto.myapi.job;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IsItSuitableApi implements IRequestApi, IRequestType {

    private String cvuuid;

    private String cid;

    private String rid;

    @Override
    public String getApi() {
        return HttpContact.isItSuitable;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * The setters chain by returning this; any of the three ids left unset stays null.
     */
    public IsItSuitableApi setCvuuid(String cvuuid) {
        this.cvuuid = cvuuid;
        return this;
    }

    public IsItSuitableApi setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public IsItSuitableApi setRid(String rid) {
        this.rid = rid;
        return this;
    }
}
