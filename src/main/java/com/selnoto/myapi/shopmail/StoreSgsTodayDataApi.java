/*
 * Request to the path in HttpContact.storeSgsTodayData with no fields; it only states that any
 * body should be sent as JSON.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StoreSgsTodayDataApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.storeSgsTodayData;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
