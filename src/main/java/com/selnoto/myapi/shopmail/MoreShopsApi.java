/*
 * Builds a paged JSON search request from a search string and an int page. Its endpoint is a
 * literal path inside getApi, not a constant from HttpContact.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class MoreShopsApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    private String search;
    /**
     * current defaults to 0 if setCurrent is not called.
     */
    private int current;

    public MoreShopsApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public MoreShopsApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    @Override
    public String getApi() {
        // The path is fixed here, so changing HttpContact does not affect this request.
        return "storeSgs/MoreShops";
    }
}
