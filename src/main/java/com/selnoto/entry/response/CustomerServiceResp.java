/*
 * Holds the hotline number as text; it is filled by deserialization and null when omitted.
 */
package com.selnoto.entry.response;

/**
 * Customer-service contact details; only the official hotline number is read.
 */
public class CustomerServiceResp {

    private String officialPhone;

    public String getOfficialPhone() {
        return officialPhone;
    }
}
