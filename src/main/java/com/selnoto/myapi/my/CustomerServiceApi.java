/*
 * Request for the HttpContact.CUSTOMER_SERVICE_PHONE path with no parameters, using the library's
 * default body type.
 */
package com.selnoto.myapi.my;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

/**
 * 描述：客服电话
 */
public class CustomerServiceApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.CUSTOMER_SERVICE_PHONE;
    }
}
