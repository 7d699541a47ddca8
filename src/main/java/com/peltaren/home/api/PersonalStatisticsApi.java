/*
 * A parameterless request for personal statistics. It only names the personalStatistics endpoint
 * and asks for a JSON body, which has no fields to carry.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 个人统计数据
 */
public class PersonalStatisticsApi implements IRequestType, IRequestApi{

    @Override
    public String getApi() {
        return HttpContact.personalStatistics;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
