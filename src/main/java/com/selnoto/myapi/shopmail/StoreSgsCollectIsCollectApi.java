/*
 * Request to the fixed path storeSgsCollect/isCollect that sends one sid as JSON, using the same
 * field shape as the add and cancel requests in this package.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreSgsCollectIsCollectApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return "storeSgsCollect/isCollect";
    }

    private String sid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreSgsCollectIsCollectApi setSid(String sid) {
        this.sid = sid;
        return this;
    }
}
