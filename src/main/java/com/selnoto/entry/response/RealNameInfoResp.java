/*
 * Holds the user's verified name and status code; a missing status is null, which matches none of
 * the four codes.
 */
package com.selnoto.entry.response;

/**
 * Real-name verification info of the current user.
 */
public class RealNameInfoResp {

    private String name;
    /**
     * "1" not verified, "2" under review, "3" verified, "4" failed.
     */
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
