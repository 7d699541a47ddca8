/*
 * Request for the endpoint in HttpContact.educational_del, carrying one uuid that is set through
 * the chainable setUUid.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class EducationalDelApi implements IRequestApi {
    private String uuid;
    @Override
    public String getApi() {
        return HttpContact.educational_del;
    }
    public EducationalDelApi setUUid(String uuid){
        this.uuid=uuid;
        return this;
    }

}
