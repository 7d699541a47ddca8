/*
 * Parameterless request description whose only role is to return the HttpContact.SELECT_H path.
 */
package com.peltaren.common.api.resume;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class SelectHApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.SELECT_H;
    }

}
