/*
 * Describes one request to the store goods list endpoint: getApi supplies the path held in
 * HttpContact.storeGoodsList, getType asks for a JSON body, and the private fields carry the
 * filter values. A caller builds an instance, chains only the setters it needs, since each returns
 * this, and passes the object on as the request.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreGoodsListApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.storeGoodsList;
    }

    /**
     * Page number; as an int it is 0 until setCurrent runs, while the String filters below stay
     * null until their setters run.
     */
    private int current;
    private String kind;
    private String subcategory;
    private String time;
    private String download;
    private String integral;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public StoreGoodsListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public StoreGoodsListApi setKind(String kind) {
        this.kind = kind;
        return this;
    }

    public StoreGoodsListApi setSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public StoreGoodsListApi setTime(String time) {
        this.time = time;
        return this;
    }

    public StoreGoodsListApi setDownload(String download) {
        this.download = download;
        return this;
    }

    public StoreGoodsListApi setIntegral(String integral) {
        this.integral = integral;
        return this;
    }
}
