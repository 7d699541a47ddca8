/*
 * A fieldless JSON request, so the people_to_business path from HttpContact is the only thing that
 * tells it apart from the opposite switch request.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**切换到企业身份*/
public class PeopleToBusinessApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.people_to_business;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
