/*
 * Builds a JSON request that carries one gid, sent to the HttpContact path returned by getApi.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreEvaluationIsEvaluationApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.storeEvaluationIsEvaluation;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * gid is the only parameter. It stays null until setGid is called.
     */
    private String gid;


    public StoreEvaluationIsEvaluationApi setGid(String gid) {
        this.gid = gid;
        return this;
    }
}
