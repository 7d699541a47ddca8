/*
 * Sends a company id, the int current and an int type as JSON to HttpContact.job_recruit_list.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class QueryJobRecruitApi implements IRequestType, IRequestApi {

    private String conpanyid;

    private int current;

    private int type;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.job_recruit_list;
    }

    /**
     * All three values are set together; the ints go out unchecked and are 0 if this is never
     * called.
     */
    public QueryJobRecruitApi setParam(String conpanyid, int current, int type) {
        this.conpanyid = conpanyid;
        this.current = current;
        this.type = type;
        return this;
    }

}
