/*
 * Request with no parameters for the endpoint held in HttpContact.jobCompanyCv_select_personal,
 * sent with the default body type.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class JobCompanyCvSelectPersonalApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.jobCompanyCv_select_personal;
    }
}
