/*
 * Read-only record of an interviewing company with the job, salary, logo and rating state; the int
 * id reads as 0 when the server omits it.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * A company the job seeker has been interviewed by and can rate. Serializable because it is
 * passed to the evaluation screens as an intent extra.
 */
public class MeToCompanyEntry implements Serializable {

    private int id;
    private String workName;
    private String companyName;
    private String salary;
    /**
     * All fields are Strings or an int, so serialization succeeds; a field of a non-Serializable
     * type would break it.
     */
    private String logo;
    /**
     * "1" means not rated yet, "2" means rated.
     */
    private String state;

    public int getId() {
        return id;
    }

    public String getWorkName() {
        return workName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSalary() {
        return salary;
    }

    public String getLogo() {
        return logo;
    }

    public String getState() {
        return state;
    }
}
