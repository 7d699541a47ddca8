/*
 * Headhunter summary filled by deserialization and carried whole between screens. Only uuid and
 * type have setters, so a caller can build an entry with just those two set, in which case every
 * other getter returns null.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * A headhunter from the headhunter list or favourites. It is passed between screens as a
 * Serializable extra. type tells a company headhunter from a personal one; goodjob and
 * goodIndustry are comma-separated lists in one string.
 */
public class HeadhuntListResp implements Serializable {

    private String uuid;
    private String type;
    private String realName;
    private String userUuid;
    private String userAvatar;
    private String companyId;
    private String companyLogo;
    private String logo;
    /**
     * goodjob and goodIndustry must be split on commas; "".split(",") yields one empty element, so
     * test for empty text first.
     */
    private String goodjob;
    private String goodIndustry;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getLogo() {
        return logo;
    }

    public String getGoodjob() {
        return goodjob;
    }

    public String getGoodIndustry() {
        return goodIndustry;
    }
}
