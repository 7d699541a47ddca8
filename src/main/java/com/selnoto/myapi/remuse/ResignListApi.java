/*
 * Builds a paged JSON list request that carries enterpriseId, a page number and an int type. The
 * setters chain, and getCurrent returns the page last set.
 */
package com.selnoto.myapi.remuse;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ResignListApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.resignList;
    }

    private String enterpriseId;

    /**
     * As an int, current cannot be absent: if setCurrent is never called, it is 0.
     */
    private int current;

    /**
     * type also defaults to 0 when setType is not called. The class attaches no meaning to its
     * values.
     */
    private int type;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ResignListApi setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    /**
     * This is the only getter in the class. It returns the stored page and does not change it.
     */
    public int getCurrent() {
        return current;
    }

    public ResignListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public ResignListApi setType(int type) {
        this.type = type;
        return this;
    }
}
