/*
 * Builds a search request to the fixed path storeGoods/search that sends the search text and page
 * number as a JSON body; both setters return this, so the two values can be set in one chained
 * call.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreGoodsSearchApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return "storeGoods/search";
    }

    private String search;
    private int current;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreGoodsSearchApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public StoreGoodsSearchApi setCurrent(int current) {
        this.current = current;
        return this;
    }
}
