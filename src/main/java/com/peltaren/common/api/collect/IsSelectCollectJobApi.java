/*
 * Builds a JSON request to the select_job_collect endpoint with one recruit id set through
 * setParam.
 */
package com.peltaren.common.api.collect;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IsSelectCollectJobApi implements IRequestApi, IRequestType {
    /**
     * The library takes the field name as the key, so the capital R is what the request carries.
     * Renaming the field changes the request.
     */
    private String RecruitId;
    public IsSelectCollectJobApi setParam(String id) {
        RecruitId =id;
        return this;
    }
    @Override
    public String getApi() {
        return HttpContact.select_job_collect;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
