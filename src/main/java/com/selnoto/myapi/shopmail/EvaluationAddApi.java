/*
 * Builds a JSON request that carries sid, gid, uid and fraction. The chained setters fill these
 * fields, and EasyHttp reads them as the body for the HttpContact path.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class EvaluationAddApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.evaluationAdd;
    }

    private String sid;
    private String gid;
    private String uid;
    /**
     * fraction is held as a String, so any text passes through. The value is not parsed or range
     * checked here.
     */
    private String fraction;

    public EvaluationAddApi setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public EvaluationAddApi setGid(String gid) {
        this.gid = gid;
        return this;
    }

    public EvaluationAddApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public EvaluationAddApi setFraction(String fraction) {
        this.fraction = fraction;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
