/*
 * Request to the path in HttpContact.signIn_SignMonthList that sends one day value as JSON; unlike
 * SignInApi, the day here is a String, so its format is left to the caller.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SignInSignMonthListApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.signIn_SignMonthList;
    }

    private String day;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public SignInSignMonthListApi setDay(String day) {
        this.day = day;
        return this;
    }
}
