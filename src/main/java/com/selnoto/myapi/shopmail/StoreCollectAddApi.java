/*
 * Builds a JSON request that carries uid, gid and sid. The chained setters fill them in any order,
 * and EasyHttp reads the fields as the body for the HttpContact path.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreCollectAddApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.storeCollectAdd;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The three ids are independent strings, and none is required by this class.
     */
    private String uid;

    private String gid;

    private String sid;

    public StoreCollectAddApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public StoreCollectAddApi setGid(String gid) {
        this.gid = gid;
        return this;
    }

    public StoreCollectAddApi setSid(String sid) {
        this.sid = sid;
        return this;
    }
}
