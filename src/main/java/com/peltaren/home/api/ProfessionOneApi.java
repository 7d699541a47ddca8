/*
 * Sends a single name value to the PROFESSION_ONE endpoint as a JSON body. setParam stores the
 * name and returns the object, so it can go straight into the HTTP call.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ProfessionOneApi implements IRequestType, IRequestApi {

    private String name;

    @Override
    public String getApi() {
        return HttpContact.PROFESSION_ONE;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ProfessionOneApi setParam(String name){
        this.name = name;
        return this;
    }
}
