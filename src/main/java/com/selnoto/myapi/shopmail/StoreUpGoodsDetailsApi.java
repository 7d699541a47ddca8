/*
 * Request for one goods item's details, posted as JSON to the path in
 * HttpContact.storeGoodsDetails, with the item id set through the chained setId.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreUpGoodsDetailsApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.storeGoodsDetails;
    }

    private String  id;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreUpGoodsDetailsApi setId(String id) {
        this.id = id;
        return this;
    }
}
