/*
 * Builds a JSON request that carries sid, uid, cid, integral and snapshot. Each setter stores one
 * field and returns this, so a caller can chain them. EasyHttp reads the fields as the body for
 * the HttpContact path.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class PlaceOrderApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.orderPlaceOrder;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    private String sid;
    private String uid;
    private String cid;
    /**
     * integral is kept as a String, so the request sends whatever text the caller passes. No
     * numeric check is done.
     */
    private String integral;
    /**
     * The snapshot is stored as given and not built here.
     */
    private String snapshot;


    public PlaceOrderApi setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public PlaceOrderApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public PlaceOrderApi setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public PlaceOrderApi setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public PlaceOrderApi setSnapshot(String snapshot) {
        this.snapshot = snapshot;
        return this;
    }

}
