/*
 * Builds a JSON request that carries one productId, sent to the HttpContact path returned by
 * getApi.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreCollectEscApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.storeCollectCancelCollect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * productId is the only parameter. It stays null until setProductId is called.
     */
    private String productId;


    public StoreCollectEscApi setProductId(String productId) {
        this.productId = productId;
        return this;
    }
}
