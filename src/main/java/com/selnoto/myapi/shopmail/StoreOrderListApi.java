/*
 * Request for a page of store orders filtered by state, type, kind and subcategory, posted as JSON
 * to the path in HttpContact.storeOrderList. Each setter stores one value and returns the same
 * object, so a caller chains only the filters it needs; String filters that are never set stay
 * null, and the page number is 0 until set.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreOrderListApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.storeOrderList;
    }

    private String state;
    private int current;
    private String type;
    private String kind;
    private String subcategory;

    public StoreOrderListApi setState(String state) {
        this.state = state;
        return this;
    }

    public StoreOrderListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public StoreOrderListApi setType(String type) {
        this.type = type;
        return this;
    }

    public StoreOrderListApi setKind(String kind) {
        this.kind = kind;
        return this;
    }

    public StoreOrderListApi setSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
