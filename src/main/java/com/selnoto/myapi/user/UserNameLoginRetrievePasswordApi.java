/*
 * Password reset request posted as JSON to the path in HttpContact.userNameLoginRetrievePassword,
 * carrying a phone number, a verification code and the new password.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserNameLoginRetrievePasswordApi implements IRequestApi, IRequestType {
    @Override
    public String getApi() {
        return HttpContact.userNameLoginRetrievePassword;
    }

    private String newPassword;
    private String userPhonenumber;
    private String verificationCode;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * The three setters are independent and each returns this, so they can be chained in any
     * order; any field whose setter is never called stays null.
     */
    public UserNameLoginRetrievePasswordApi setUserPhonenumber(String userPhonenumber) {
        this.userPhonenumber = userPhonenumber;
        return this;
    }

    public UserNameLoginRetrievePasswordApi setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    public UserNameLoginRetrievePasswordApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }
}
