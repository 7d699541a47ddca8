/*
 * Lists social-security or housing-fund orders page by page from HttpContact.orderSbGjjOrderList,
 * sent as JSON. The String type code chooses between the two kinds, and search adds optional
 * search text.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderSbGjjOrderListApi implements IRequestApi, IRequestType {
    private String type;//	申请类型(1社保 2公积金)	是	String
    private int current;//	页码	是	Integer
    /**
     * Stays null when setSearch is not called.
     */
    private String search;//	搜索内容	否	String


    @Override
    public String getApi() {
        return HttpContact.orderSbGjjOrderList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public OrderSbGjjOrderListApi setType(String type) {
        this.type = type;
        return this;
    }

    public OrderSbGjjOrderListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public OrderSbGjjOrderListApi setSearch(String search) {
        this.search = search;
        return this;
    }
}
