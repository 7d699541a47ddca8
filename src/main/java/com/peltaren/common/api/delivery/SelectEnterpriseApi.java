/*
 * Builds a JSON request to the select_enterprise endpoint with an enterprise id plus current, type
 * and size, all set in one setParam call.
 */
package com.peltaren.common.api.delivery;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 投递的公司
 */
public class SelectEnterpriseApi implements IRequestApi, IRequestType {
    private String enterpriseId;

    /**
     * The argument order is id, current, type, size. current and size are both int, so swapping
     * them compiles silently.
     */
    public SelectEnterpriseApi setParam(String enterpriseId,int current,String type,int size) {
        this.enterpriseId = enterpriseId;
        this.current = current;
        this.type = type;
        this.size = size;
        return this;
    }

    /**
     * This field is public and an int, so it reads 0 if setParam is never called, and callers can
     * also assign it directly.
     */
    public int current;

    public String type;

    public int size;


    @Override
    public String getApi() {
        return HttpContact.select_enterprise;
    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
