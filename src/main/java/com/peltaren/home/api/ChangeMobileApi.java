/*
 * Changes the account's phone number by posting the new number and its verification code as JSON
 * to CHANGE_MOBILE.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ChangeMobileApi implements IRequestApi, IRequestType {
    private String userPhonenumber;
    private String verificationCode;

    @Override
    public String getApi() {
        return HttpContact.CHANGE_MOBILE;
    }

    /**
     * The number and the code are stored together in one call, without any format check.
     */
    public ChangeMobileApi setParam(String userPhonenumber, String verificationCode) {
        this.userPhonenumber = userPhonenumber;
        this.verificationCode = verificationCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
