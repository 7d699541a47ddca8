/*
 * Holds a session's token, user id and phone number. Token and user id have setters so a session
 * can be assembled by hand; the phone number has none and stays null unless the server response
 * filled it.
 */
package com.selnoto.entry.response;

/**
 * Login session saved with Hawk under "loginInfo" and read back by LoginSource. Password logins
 * store the server response; third-party logins build one with only the token and user id.
 */
public class LoginResp {

    private String token;
    private String userId;
    private String userPhonenumber;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhonenumber() {
        return userPhonenumber;
    }
}
