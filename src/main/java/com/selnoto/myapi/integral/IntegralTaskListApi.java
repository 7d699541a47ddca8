/*
 * Request for the HttpContact.integralTaskList path, sent as JSON; it declares no fields, so it
 * sends no parameters.
 */
package com.selnoto.myapi.integral;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 描述： 积分任务记录
 */
public class IntegralTaskListApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.integralTaskList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
