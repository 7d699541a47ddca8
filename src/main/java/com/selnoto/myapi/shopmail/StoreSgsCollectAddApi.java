/*
 * Request to the fixed path storeSgsCollect/add that carries a single sid value in a JSON body;
 * setSid returns this for chaining.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreSgsCollectAddApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return "storeSgsCollect/add";
    }

    private String sid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreSgsCollectAddApi setSid(String sid) {
        this.sid = sid;
        return this;
    }
}
