/*
 * Request description for the HttpContact.tokenUpdate path, sent as JSON with type, logo and name
 * taken from the private fields, so renaming a field changes the key the server receives.
 */
package com.selnoto.myapi.im;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TokenUpdateApi implements IRequestApi, IRequestType {

    private String type;

    private String logo;

    private String name;
    @Override
    public String getApi() {
        return HttpContact.tokenUpdate;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }


    /**
     * The setters return this for chaining and may be called in any order.
     */
    public TokenUpdateApi setType(String type) {
        this.type = type;
        return this;
    }

    public TokenUpdateApi setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public TokenUpdateApi setName(String name) {
        this.name = name;
        return this;
    }
}
