/*
 * A parameterless request to the PROFESSION endpoint that uses the library's default body type.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class ProfessionApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.PROFESSION;
    }
}
