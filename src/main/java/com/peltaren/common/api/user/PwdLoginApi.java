/*
 * Password-login request sent as a JSON body to HttpContact.PWd_LOGIN. Four chained setters fill
 * the account type, username, password and auroraKey, and each returns this so one expression can
 * set them all. Any field whose setter is not called stays null.
 */
package com.peltaren.common.api.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class PwdLoginApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return HttpContact.PWd_LOGIN;
    }

    public PwdLoginApi setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public PwdLoginApi setUsername(String username) {
        this.username = username;
        return this;
    }

    public PwdLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public PwdLoginApi setAuroraKey(String auroraKey) {
        this.auroraKey = auroraKey;
        return this;
    }

    //    手机号/邮箱
    private String accountType;
    private String username;
    private String password;
    private String auroraKey;
    /**
     * There is no setter for this field, so every instance carries userPlatform as "1".
     */
    private String userPlatform = "1";

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
