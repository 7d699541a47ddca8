/*
 * Deletes one company record by posting its id as JSON to DEL_BUSINESS.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class DelBusinessApi implements IRequestApi, IRequestType {
    private String id;
    @Override
    public String getApi() {
        return HttpContact.DEL_BUSINESS;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The id is the only value this request carries, and it stays null unless it is set here.
     */
    public DelBusinessApi setParam(String id) {
        this.id = id;
        return this;
    }
}
