/*
 * Holds only the IM token, set by deserialization and null when omitted.
 */
package com.selnoto.entry.response;

/**
 * IM login data returned at sign-in and kept in Hawk; the token connects the IM client.
 */
public class ImResp {

    private String token;

    public String getToken() {
        return token;
    }
}
