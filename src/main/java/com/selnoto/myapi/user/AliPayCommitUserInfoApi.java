/*
 * Request that sends Alipay profile data as a JSON body to the path in
 * HttpContact.ALI_PAY_COMMIT_USER_INFO.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AliPayCommitUserInfoApi implements IRequestType, IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.ALI_PAY_COMMIT_USER_INFO;
    }

    private String alipayKey;
    private String userAvatar;
    private String userNickname;
    private String userSex;
    private String auroraKey;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Sets all five fields in one call, so argument order matters: every argument is a String, so
     * swapping the avatar and the nickname would still compile. The userNickName argument fills
     * the userNickname field.
     */
    public AliPayCommitUserInfoApi setParam(String alipayKey, String userAvatar, String userNickName, String userSex, String auroraKey) {

        this.alipayKey = alipayKey;
        this.userAvatar = userAvatar;
        this.userNickname = userNickName;
        this.userSex = userSex;
        this.auroraKey = auroraKey;

        return this;
    }
}
