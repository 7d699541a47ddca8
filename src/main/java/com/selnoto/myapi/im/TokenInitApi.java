/*
 * Request description for the HttpContact.tokenInit path, sent as a JSON body whose keys come from
 * the private field names type and name.
 */
package com.selnoto.myapi.im;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TokenInitApi implements IRequestType, IRequestApi {

    private String type;

    private String name;
    @Override
    public String getApi() {
        return HttpContact.tokenInit;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * Each setter returns this so calls can chain; a field that is never set stays null.
     */
    public TokenInitApi setType(String type) {
        this.type = type;
        return this;
    }

    public TokenInitApi setName(String name) {
        this.name = name;
        return this;
    }
}
