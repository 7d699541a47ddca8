/*
 * Builds a JSON request that carries a single id, set through a chained setter and sent to the
 * HttpContact path.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreGoodsDetailsApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.storeGoodsDetails;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * id stays null if setId is not called. Nothing here blocks sending it that way.
     */
    private String id;

    public StoreGoodsDetailsApi setId(String id) {
        this.id = id;
        return this;
    }
}
