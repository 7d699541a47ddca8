/*
 * Sends one identifier, under the key Uuid, to the CERT_SELECT_C endpoint. No body type is
 * declared, so the library default applies; setUUid returns the object.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class SelectCertApi implements IRequestApi{
    private String Uuid;

    @Override
    public String getApi() {
        return HttpContact.CERT_SELECT_C;
    }

    public SelectCertApi setUUid(String uuid){
        Uuid = uuid;
        return this;
    }
}
