/*
 * Carries only a school's name, exposed through one getter.
 */
package com.selnoto.entry.response;

/**
 * One school matching the keyword typed on the school search screen.
 */
public class SchoolResp {

    private String name;

    public String getName() {
        return name;
    }
}
