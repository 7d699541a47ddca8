/*
 * Read-only certification record filled by deserialization; countcl, countsc and countwc stay
 * strings, so a missing count is null, not 0.
 */
package com.selnoto.entry.response;

/**
 * The current user's headhunter certification details. The counts (in progress, collected,
 * completed) are strings and may be empty.
 */
public class HeadhuntingDetailsResp {

    private String uuid;
    private String type;
    private String realName;
    private String logo;
    private String userAvatar;
    /**
     * Parse a count only after checking for null or empty text, because Integer.parseInt("")
     * throws NumberFormatException.
     */
    private String countcl;
    private String countsc;
    private String countwc;

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getRealName() {
        return realName;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCountcl() {
        return countcl;
    }

    public String getCountsc() {
        return countsc;
    }

    public String getCountwc() {
        return countwc;
    }
}
