/*
 * Parameterless request whose path comes from HttpContact.storeSgsDetails; it does not implement
 * IRequestType, so it declares no body type of its own.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class StoreSgsDetailsApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.storeSgsDetails;
    }
}
