/*
 * Response bean exposing a single token string through getToken.
 */
package com.peltaren.common.http.response;

public final class LoginBean {

    private String token;

    public String getToken() {
        return token;
    }
}
