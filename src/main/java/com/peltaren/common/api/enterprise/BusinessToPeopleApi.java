/*
 * A fieldless JSON request, so sending it posts nothing but the business_to_people path from
 * HttpContact.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**切换到求职者身份*/
public class BusinessToPeopleApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.business_to_people;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
