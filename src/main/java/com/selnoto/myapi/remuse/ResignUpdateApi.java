/*
 * Builds a JSON request that carries three strings, rid, id and url, set through chained setters
 * and sent to the HttpContact path.
 */
package com.selnoto.myapi.remuse;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ResignUpdateApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.resign_update;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * rid and id are separate fields. Setting one does not fill the other.
     */
    private String rid;

    private String id;

    /**
     * url is stored as given, and no URL format check is made here.
     */
    private String url;

    public ResignUpdateApi setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public ResignUpdateApi setId(String id) {
        this.id = id;
        return this;
    }

    public ResignUpdateApi setUrl(String url) {
        this.url = url;
        return this;
    }
}
