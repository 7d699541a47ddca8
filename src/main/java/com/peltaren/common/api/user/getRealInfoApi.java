/*
 * Parameterless request description that returns the HttpContact.REAL_NAME_INFO path and sets no
 * body type.
 */
package com.peltaren.common.api.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class getRealInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.REAL_NAME_INFO;
    }

}
