/*
 * QQ login request posted as JSON to the path in HttpContact.QQ_LOGIN, carrying the QQ key,
 * avatar, nickname, sex and an auroraKey.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class QQLoginApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.QQ_LOGIN;
    }
    private String qqKey;
    private String userAvatar;
    private String userNickname;
    private String userSex;
    private String auroraKey;

    /**
     * All five values are set together, in the same order as the fields; every argument is a
     * String, so a swapped pair would still compile.
     */
    public QQLoginApi setParam(String qqKey, String userAvatar, String userNickname, String userSex
            , String auroraKey) {
        this.qqKey = qqKey;
        this.userAvatar = userAvatar;
        this.userNickname = userNickname;
        this.userSex = userSex;
        this.auroraKey = auroraKey;

        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
