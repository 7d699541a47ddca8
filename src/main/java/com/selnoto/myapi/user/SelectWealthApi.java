/*
 * Parameterless request to the path in HttpContact.SELECT_WEALTH; it declares no body type.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class SelectWealthApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.SELECT_WEALTH;
    }
}
