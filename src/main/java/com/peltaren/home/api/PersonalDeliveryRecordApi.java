/*
 * Requests records from select_personal as a JSON body. The body carries the page number current
 * and a type value. Both fields are public, so they can be set directly as well as through the
 * setters.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 个人投递记录
 */
public class PersonalDeliveryRecordApi implements IRequestType, IRequestApi{

    public int current;
    public String type;

    @Override
    public String getApi() {
        return HttpContact.select_personal;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * This sets only the page number. type has its own setter, and both setters return the object
     * for chaining.
     */
    public PersonalDeliveryRecordApi setParam(int current) {
        this.current = current;
        return this;
    }

    public PersonalDeliveryRecordApi setType(String type) {
        this.type = type;
        return this;
    }
}
