/*
 * Request description with no fields. getApi returns the HttpContact.transverseList path and
 * getType marks the body as JSON, so a request built from it carries no parameters of its own.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * @Description 保险 招聘 信息列表
 */
public class TransverseListApi implements IRequestApi, IRequestType {
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return HttpContact.transverseList;
    }



}
