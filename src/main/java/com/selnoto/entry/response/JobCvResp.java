/*
 * Holds one avatar link, set by deserialization and null when omitted.
 */
package com.selnoto.entry.response;

/**
 * Job CV nested in a saved-resume entry; only its avatar is read.
 */
public class JobCvResp {

    private String headPortrait;

    public String getHeadPortrait() {
        return headPortrait;
    }
}
