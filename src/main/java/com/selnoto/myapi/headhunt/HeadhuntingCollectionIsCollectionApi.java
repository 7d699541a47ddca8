/*
 * Request asking whether a collection entry exists for one hid, sent as JSON to
 * HttpContact.headhuntingCollectionIsCollection.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 猎头收藏查询
 */
public class HeadhuntingCollectionIsCollectionApi implements IRequestApi, IRequestType {

    private String hid;

    /**
     * Stores the hid to query and returns this; if this is never called, the field stays null.
     */
    public HeadhuntingCollectionIsCollectionApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.headhuntingCollectionIsCollection;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
