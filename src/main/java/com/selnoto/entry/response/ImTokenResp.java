/*
 * Read-only IM identity filled by deserialization; type is a string, so compare it with "0" or "1"
 * as text, not as a number.
 */
package com.selnoto.entry.response;

/**
 * The IM identity of a user or company. uuid is the IM target id; type is "0" for a user and "1"
 * for a company.
 */
public class ImTokenResp {

    private String uuid;
    private String userId;
    private String type;
    private String name;
    private String logo;

    public String getUuid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
