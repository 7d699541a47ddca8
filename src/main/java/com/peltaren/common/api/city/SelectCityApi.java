/*
 * A request with no parameters whose only setting is the endpoint path in
 * HttpContact.select_citys.
 */
package com.peltaren.common.api.city;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class SelectCityApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.select_citys;
    }




}
