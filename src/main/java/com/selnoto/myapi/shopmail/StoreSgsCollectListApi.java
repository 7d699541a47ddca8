/*
 * Request for a page from the fixed path storeSgsCollect/list; its only field is the page number,
 * sent as JSON and 0 until the chained setter below sets it.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreSgsCollectListApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return "storeSgsCollect/list";
    }
    private int current;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreSgsCollectListApi setSid(int current) {
        this.current = current;
        return this;
    }
}
