/*
 * Builds a request to the HttpContact.CITY_DETAILS endpoint with a JSON body made from two fields,
 * a city id and a city name.
 */
package com.peltaren.common.api.city;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CityDetailsApi implements IRequestApi, IRequestType {
    /**
     * The arguments come in the order id, then name, which is the reverse of the field order
     * below. Both are Strings, so swapping them still compiles.
     */
    public CityDetailsApi setParam(String cityid,String city) {
        insured_city = city;
        this.insured_cityid = cityid;
        return this;
    }

    private String insured_city;
    private String insured_cityid;


    @Override
    public String getApi() {
        return HttpContact.CITY_DETAILS;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
