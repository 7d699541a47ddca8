/*
 * Parameterless request description that only supplies the HttpContact.CUSTOMER_USER_HEAD path to
 * the HTTP library.
 */
package com.peltaren.common.api.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class CustomerUserHeadApi implements IRequestApi {


    @Override
    public String getApi() {
        return HttpContact.CUSTOMER_USER_HEAD;
    }


}
