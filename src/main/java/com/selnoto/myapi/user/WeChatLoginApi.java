/*
 * WeChat login request posted as JSON to the path in HttpContact.WE_CHAT_LOGIN, carrying the
 * WeChat key, avatar, nickname, sex and an auroraKey.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WeChatLoginApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.WE_CHAT_LOGIN;
    }

    private String wechatKey;
    private String userAvatar;
    private String userNickname;
    private String userSex;
    private String auroraKey;

    /**
     * Fills all five fields in one call; the userNickName argument goes into the userNickname
     * field, and because every argument is a String, a swapped pair would still compile.
     */
    public WeChatLoginApi setParam(String wechatKey, String userAvatar, String userNickName, String userSex, String auroraKey) {

        this.wechatKey = wechatKey;
        this.userAvatar = userAvatar;
        this.userNickname = userNickName;
        this.userSex = userSex;
        this.auroraKey = auroraKey;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
