/*
 * Request that adds a collection entry, sent as JSON to HttpContact.headhuntingCollectionAdd;
 * setType and setHid each store one string and return this for chaining.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 猎头收藏
 */
public class HeadhuntingCollectionAddApi implements IRequestApi, IRequestType {

    private String type;

    public HeadhuntingCollectionAddApi setType(String type) {
        this.type = type;
        return this;
    }

    public HeadhuntingCollectionAddApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    /**
     * hid is declared below its setter; where it sits in the class body does not change how setHid
     * works.
     */
    private String hid;

    @Override
    public String getApi() {
        return HttpContact.headhuntingCollectionAdd;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
