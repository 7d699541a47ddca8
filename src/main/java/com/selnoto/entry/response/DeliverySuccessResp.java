/*
 * Read-only result filled by deserialization, in which paired fields hold the two key spellings of
 * the add and update endpoints. Whichever spelling a response did not send stays null, so readers
 * check each field of a pair and take the non-null one. The remaining fields are read as sent, all
 * as text.
 */
package com.selnoto.entry.response;

/**
 * Result of a resume delivery or an interview invitation, used to build the IM message. The
 * add and update endpoints spell some keys differently, so both spellings are kept as separate
 * fields: workname/workName/recruitName, interviewtime/interviewTime and
 * companyname/companyName. The points earned come as deci or integral.
 */
public class DeliverySuccessResp {

    private String id;
    private String recruitUuid;
    private String recruitName;
    private String workname;
    private String workName;
    /**
     * interviewTime and interviewtime are filled from different keys; a response carrying one
     * leaves the other null, so read both.
     */
    private String interviewTime;
    private String interviewtime;
    private String companyName;
    private String companyname;
    /**
     * deci and integral are text, and a response may fill only one of them, so check for null and
     * parse before any arithmetic.
     */
    private String deci;
    private String integral;
    private String cvUuid;
    private String name;
    private String age;
    private String education;
    private String salary;
    private String position;
    private String head;
    private String type;

    public String getId() {
        return id;
    }

    public String getRecruitUuid() {
        return recruitUuid;
    }

    public String getRecruitName() {
        return recruitName;
    }

    /**
     * Returns the lower-case key variant, which is null when the response sent workName or
     * recruitName instead.
     */
    public String getWorkname() {
        return workname;
    }

    public String getWorkName() {
        return workName;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public String getInterviewtime() {
        return interviewtime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getDeci() {
        return deci;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getEducation() {
        return education;
    }

    public String getSalary() {
        return salary;
    }

    public String getPosition() {
        return position;
    }

    public String getHead() {
        return head;
    }

    public String getType() {
        return type;
    }
}
