/*
 * Plain mutable record with no logic. Every field starts as null and its setter stores any value,
 * null or empty included, unchecked. uuid is the IM-side key and userId the app-side one.
 */
package com.peltaren.common.db;

/**
 * A chat partner who is a person, as kept in the local database: IM id (uuid), user id, real
 * name and avatar address.
 */
public class UserInfoDB {
    private String uuid;
    private String userId;
    private String realName;
    private String headPortrait;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
}
