/*
 * Fieldless request to the path in HttpContact.updateUser_wealthGoldInfo, marked as JSON; the
 * object supplies no values of its own.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateUserWealthGoldInfoApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.updateUser_wealthGoldInfo;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
