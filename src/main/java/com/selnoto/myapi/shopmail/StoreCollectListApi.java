/*
 * Builds a paged JSON request whose only parameter is an int page. The endpoint is a literal path
 * in getApi, not an HttpContact constant.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreCollectListApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * current defaults to 0 when setCurrent is not called.
     */
    private int current;

    public StoreCollectListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    @Override
    public String getApi() {
        return "storeCollect/list";
    }
}
