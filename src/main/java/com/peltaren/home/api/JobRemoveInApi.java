/*
 * Sends one identifier, under the key Uuid, to the delete_in endpoint. No body type is declared
 * here, so the library's default applies.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class JobRemoveInApi implements IRequestApi{

    private String Uuid;

    @Override
    public String getApi() {
        return HttpContact.delete_in;
    }

    public JobRemoveInApi setParam(String uuid){
        Uuid = uuid;
        return this;
    }
}
