/*
 * Request description that only names its endpoint, HttpContact.SELECT_WATER, and carries no
 * parameters.
 */
package com.peltaren.wealth.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class SelectWaterApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.SELECT_WATER;
    }
}
