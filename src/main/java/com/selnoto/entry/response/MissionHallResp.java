/*
 * Read-only card for a job in the headhunters' mission hall. It holds the title, pay, experience
 * and education, location, the interviewP and recruitP values and the bounty. The company comes
 * both as a flat name and as a nested ConpanyMapBean.
 */
package com.selnoto.entry.response;

/**
 * A job open for headhunters in the mission hall.
 */
public class MissionHallResp {

    private String uuid;
    private String workName;
    private String salary;
    private String experience;
    /**
     * Numeric education code as text; callers parse it with Integer.parseInt.
     */
    private String education;
    private String city;
    private String area;
    private String interviewP;
    private String recruitP;
    private String bounty;
    private String companyName;
    /**
     * The company posting the job (the key is spelled as the server sends it).
     */
    private ConpanyMapBean conpanyMap;

    public String getUuid() {
        return uuid;
    }

    public String getWorkName() {
        return workName;
    }

    public String getSalary() {
        return salary;
    }

    public String getExperience() {
        return experience;
    }

    /**
     * Returns raw text; a null or non-numeric code makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String getEducation() {
        return education;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getInterviewP() {
        return interviewP;
    }

    public String getRecruitP() {
        return recruitP;
    }

    public String getBounty() {
        return bounty;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Null when the server omits the nested object, so callers must check it before reading
     * company fields.
     */
    public ConpanyMapBean getConpanyMap() {
        return conpanyMap;
    }
}
