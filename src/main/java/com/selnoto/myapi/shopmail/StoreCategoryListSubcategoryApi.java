package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Builds a JSON request that carries a single id, set through a chained setter and sent to the
 * HttpContact path.
 */
public class StoreCategoryListSubcategoryApi implements IRequestApi, IRequestType {

    /**
     * id stays null if setId is not called, and this class does not stop the request from being
     * sent that way.
     */
    private String id;

    @Override
    public String getApi() {
        return HttpContact.storeCategoryListSubcategory;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreCategoryListSubcategoryApi setId(String id) {
        this.id = id;
        return this;
    }
}
