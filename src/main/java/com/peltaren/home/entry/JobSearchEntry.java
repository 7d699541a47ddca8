/*
 * Carries one name, with no constructor argument or setter, so the shown code only reads it.
 */
package com.peltaren.home.entry;

/**
 * A job title suggested by the job title search.
 */
public class JobSearchEntry {

    private String name;

    public String getName() {
        return name;
    }
}
