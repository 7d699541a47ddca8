/*
 * Request to the fixed path storeSgsCollect/CancelCollect that sends one sid in a JSON body, with
 * the same single field as the add request in this package.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreSgsCollectCancelCollectApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return "storeSgsCollect/CancelCollect";
    }

    private String sid;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreSgsCollectCancelCollectApi setSid(String sid) {
        this.sid = sid;
        return this;
    }
}
