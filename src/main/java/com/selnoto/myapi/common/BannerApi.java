/*
 * Supplies the banner endpoint path from HttpContact.BANNER; with no fields, the object adds no
 * parameters of its own to the request.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class BannerApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.BANNER;
    }
}
