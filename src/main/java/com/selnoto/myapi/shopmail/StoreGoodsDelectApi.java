/*
 * Builds a JSON request that carries one ids string, fixed by the constructor. The endpoint is a
 * literal path in getApi.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreGoodsDelectApi implements IRequestApi, IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * ids has no setter, so its value is fixed once the object is built.
     */
    private String ids;

    public StoreGoodsDelectApi(String ids) {
        this.ids = ids;
    }

    @Override
    public String getApi() {
        return "storeGoods/delect";
    }
}
