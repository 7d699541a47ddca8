/*
 * Builds a paged JSON list request whose optional filters are integral, subcategory, time and
 * kind. Each setter stores one filter and returns this. EasyHttp reads the private fields as the
 * body for the HttpContact path.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreGoodsIndexListApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.storeGoodsIndexList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * 兑换积分 最少积分
     */
    private String integral;

    /**
     * 物品种类
     */
    private String subcategory;
    /**
     * 时间
     */
    private String time;
    /**
     * 认证种类
     */
    private String kind;

    /**
     * Unlike the string filters, current cannot be null: it is 0 until setCurrent is called.
     */
    private int current;

    /**
     * The filter values are stored as passed, and no checks are made. For example, integral could
     * be "100" or any other text.
     */
    public StoreGoodsIndexListApi setIntegral(String integral) {
        this.integral = integral;
        return this;
    }

    public StoreGoodsIndexListApi setSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public StoreGoodsIndexListApi setTime(String time) {
        this.time = time;
        return this;
    }

    public StoreGoodsIndexListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public StoreGoodsIndexListApi setKind(String kind) {
        this.kind = kind;
        return this;
    }
}
