/*
 * Holds the session token and user id of a finished login as strings, with getters only and no
 * setters.
 */
package com.selnoto.entry.response;

/**
 * Session returned by a third-party (WeChat, QQ, Alipay) or code login, read from the raw
 * response map.
 */
public class WeChatResp {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
