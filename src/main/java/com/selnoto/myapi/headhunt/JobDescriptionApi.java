/*
 * Paged request sent as JSON to HttpContact.jobDescription, combining a page number with a hid;
 * both setters return this for chaining.
 */
package com.selnoto.myapi.headhunt;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobDescriptionApi  implements IRequestType,IRequestApi {

    private int current;

    public JobDescriptionApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public JobDescriptionApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    /**
     * Declared below its setter; if unset, it stays null while current defaults to 0.
     */
    private String hid;
    @Override
    public String getApi() {
        return HttpContact.jobDescription;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
