/*
 * JSON request for the HttpContact.careerManagementList path, sending the fields enterpriseId,
 * type, current and size.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述： 职业管理列表
 */
public class CareerManagementListApi implements IRequestApi, IRequestType {

    private String enterpriseId;

    private int type;

    private int current;

    private int size;

    @Override
    public String getApi() {
        return HttpContact.careerManagementList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets all four values in one call, so every call must supply each of them; an instance never
     * passed through here sends 0 for each int and null for enterpriseId, and the method returns
     * this.
     */
    public CareerManagementListApi setParam(String enterpriseId, int type, int current, int size) {
        this.enterpriseId = enterpriseId;
        this.type = type;
        this.current = current;
        this.size = size;
        return this;
    }
}
