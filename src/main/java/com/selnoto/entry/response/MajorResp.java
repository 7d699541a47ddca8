/*
 * Carries only a major's name, read through its single getter.
 */
package com.selnoto.entry.response;

/**
 * A school major found by keyword.
 */
public class MajorResp {

    private String name;

    public String getName() {
        return name;
    }
}
