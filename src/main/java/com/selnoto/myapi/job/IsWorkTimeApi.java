/*
 * Request for the HttpContact.isWorkTime path with no parameters, using the library's default body
 * type.
 */
package com.selnoto.myapi.job;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class IsWorkTimeApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.isWorkTime;
    }
}
