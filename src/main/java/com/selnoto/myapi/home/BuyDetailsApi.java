/*
 * Request for the details of one gid, sent as JSON; its path is the literal storeOrder/buyDetails
 * rather than an HttpContact constant.
 */
package com.selnoto.myapi.home;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BuyDetailsApi implements IRequestApi, IRequestType {

    private String gid;

    public BuyDetailsApi setGid(String gid) {
        this.gid = gid;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "storeOrder/buyDetails";
    }
}
