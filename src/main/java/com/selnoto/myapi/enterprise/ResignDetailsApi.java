/*
 * Describes the request to the fixed path Resign/details, sent as JSON and carrying one id set
 * through a chained setter.
 */
package com.selnoto.myapi.enterprise;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ResignDetailsApi implements IRequestApi, IRequestType {

    private String id;

    /**
     * Stores the id as given, including null or empty, and returns this so it can be chained.
     */
    public ResignDetailsApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "Resign/details";
    }
}
