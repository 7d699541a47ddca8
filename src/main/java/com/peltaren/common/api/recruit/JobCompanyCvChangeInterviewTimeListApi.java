/*
 * Sends an id and a type as JSON to HttpContact.jobCompanyCvChangeInterviewTimeList. The id comes
 * from setParam and the type from its own setter, so either can be set without the other.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobCompanyCvChangeInterviewTimeListApi implements IRequestType, IRequestApi {
    private String id;
    //类型  1=窗口 2=面试官 3=录取人员
    private String type;

    @Override
    public String getApi() {
        return HttpContact.jobCompanyCvChangeInterviewTimeList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public JobCompanyCvChangeInterviewTimeListApi setParam(String id) {
        this.id = id;
        return this;
    }

    /**
     * type stays null unless this is called, and the value is stored with no check against the
     * codes listed on the field.
     */
    public JobCompanyCvChangeInterviewTimeListApi setType(String type) {
        this.type = type;
        return this;
    }
}
