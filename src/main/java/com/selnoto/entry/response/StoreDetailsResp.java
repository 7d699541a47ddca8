/*
 * Carries a store owner's profile for a response: nickname, username, credit score, phone number,
 * identity and avatar, all as strings. Each setter stores its argument and returns the same
 * object, so a response can be built in one chained expression such as new
 * StoreDetailsResp().setUserNickname(n).setUserAvatar(a).
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class StoreDetailsResp implements Serializable {
    private String userNickname;

    private String userUsername;

    /**
     * Credit score is kept as text, so no range or number check happens here; callers that compare
     * scores must parse it first.
     */
    private String userCreditscore;

    private String userPhonenumber;

    private String identity;

    private String userAvatar;

    public String getUserNickname() {
        return userNickname;
    }

    public StoreDetailsResp setUserNickname(String userNickname) {
        this.userNickname = userNickname;
        return this;
    }

    public String getUserUsername() {
        return userUsername;
    }

    public StoreDetailsResp setUserUsername(String userUsername) {
        this.userUsername = userUsername;
        return this;
    }

    public String getUserCreditscore() {
        return userCreditscore;
    }

    public StoreDetailsResp setUserCreditscore(String userCreditscore) {
        this.userCreditscore = userCreditscore;
        return this;
    }

    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    public StoreDetailsResp setUserPhonenumber(String userPhonenumber) {
        this.userPhonenumber = userPhonenumber;
        return this;
    }

    public String getIdentity() {
        return identity;
    }

    public StoreDetailsResp setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public StoreDetailsResp setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }


}
