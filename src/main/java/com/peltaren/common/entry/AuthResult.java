/*
 * Holds the auth code and user id of a sign-in result, readable through getters only, with no
 * setters.
 */
package com.peltaren.common.entry;

/**
 * Result of an Alipay sign-in: the auth code the server exchanges for the user's profile, and the
 * Alipay user id.
 */
public class AuthResult {
    private String authCode;
    private String userId;

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
