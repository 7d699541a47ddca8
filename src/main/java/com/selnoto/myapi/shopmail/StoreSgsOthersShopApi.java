/*
 * Request to the fixed path storeSgs/OthersShop for a page of goods from a shop chosen by id,
 * narrowed by kind, subcategory, time and integral filters and sent as JSON. Each setter stores
 * one value and returns this for chaining; getId is the only getter and lets a caller read back
 * the id it set.
 */
package com.selnoto.myapi.shopmail;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreSgsOthersShopApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return "storeSgs/OthersShop";
    }

    private String id;
    /**
     * Page number, 0 until setCurrent runs.
     */
    private int current;
    private String kind;
    private String subcategory;
    private String time;
    private String integral;



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreSgsOthersShopApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public String getId() {
        return id;
    }

    public StoreSgsOthersShopApi setId(String id) {
        this.id = id;
        return this;
    }

    public StoreSgsOthersShopApi setKind(String kind) {
        this.kind = kind;
        return this;
    }

    public StoreSgsOthersShopApi setSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public StoreSgsOthersShopApi setTime(String time) {
        this.time = time;
        return this;
    }

    public StoreSgsOthersShopApi setIntegral(String integral) {
        this.integral = integral;
        return this;
    }
}
