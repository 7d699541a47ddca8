/*
 * Requests the select_position endpoint with a JSON body holding a company identifier and a page
 * number. Both are set together through setParam.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectPositionApi implements IRequestType, IRequestApi {

    private String conpanyid;
    public int current;

    @Override
    public String getApi() {
        return HttpContact.select_position;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The identifier comes first and the page number second. The page number is also a public
     * field, so it can be changed later without a new call.
     */
    public SelectPositionApi setParam(String conpanyid,int current){
        this.conpanyid = conpanyid;
        this.current = current;
        return this;
    }
}
