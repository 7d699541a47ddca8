/*
 * Read-only holder for an Alipay user's id, avatar link, nickname and gender, filled by
 * deserialization because nothing in the class assigns its fields.
 */
package com.selnoto.entry.response;

/**
 * Alipay user profile returned after Alipay authorisation. Field names follow the Alipay JSON keys,
 * so the accessors keep the snake_case names. Gender is "m" for male.
 */
public class AliPayUserInfoResp {

    private String user_id;
    private String avatar;
    private String nick_name;
    private String gender;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getGender() {
        return gender;
    }
}
