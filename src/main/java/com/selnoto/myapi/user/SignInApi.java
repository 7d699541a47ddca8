/*
 * Sign-in request posted as JSON to the path in HttpContact.sign_in, with one int day value set
 * through the chained setDay; day stays 0 if it is never set.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SignInApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.sign_in;
    }

    private int day;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public SignInApi setDay(int day) {
        this.day = day;
        return this;
    }
}
