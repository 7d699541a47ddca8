/*
 * Request with no parameters for the endpoint held in HttpContact.PROGRAM_ELI_PROGRAM, sent with
 * the default body type.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class InsuredAmountApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.PROGRAM_ELI_PROGRAM;
    }
}
