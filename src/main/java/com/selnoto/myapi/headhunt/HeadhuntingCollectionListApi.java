/*
 * Paged list request sent as JSON to HttpContact.headhuntingCollectionList, with the page chosen
 * through setCurrent.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 企业收藏列表
 * */
public class HeadhuntingCollectionListApi implements IRequestApi, IRequestType {

    /**
     * An int, so it defaults to 0 when setCurrent is never called rather than being absent.
     */
    private int current;

    public HeadhuntingCollectionListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.headhuntingCollectionList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
