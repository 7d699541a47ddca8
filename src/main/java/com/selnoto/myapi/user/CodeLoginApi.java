/*
 * Login request sent as JSON to the path in HttpContact.CODE_LOGIN, carrying a phone number, its
 * verification code, an account type and an auroraKey.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CodeLoginApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.CODE_LOGIN;
    }

    private String accountType;
    private String auroraKey;
    private String userPhonenumber;
    private String verificationCode;

    /**
     * Argument order differs from field order: accountType is the last argument here even though
     * it is the first field, so callers must follow this signature.
     */
    public CodeLoginApi setParam(String auroraKey, String userPhonenumber, String verificationCode
            , String accountType) {
        this.accountType = accountType;
        this.auroraKey = auroraKey;
        this.userPhonenumber = userPhonenumber;
        this.verificationCode = verificationCode;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
