/*
 * Carries one job together with its company's profile, address and credit score, so a single
 * object can drive list rows, search hits and the details page. Every field has only a getter and
 * no constructor sets them, so values come in through reflection-based deserialization. Absent
 * keys leave the strings null and the score at 0.0f.
 */
package com.selnoto.entry.response;

/**
 * A job as the job seeker sees it in lists, search results and details.
 */
public class JobRecruitRetrieveResp {

    private String uuid;
    private String cuuid;
    private String conpanyId;
    private String workName;
    private String workDetails;
    /**
     * Salary is kept as the server's display text; nothing here turns it into a number.
     */
    private String salary;
    private String experience;
    /**
     * Numeric education code as text; callers parse it with Integer.parseInt.
     */
    private String education;
    /**
     * Comma-separated welfare tags.
     */
    private String welfare;
    private String interviewM;
    private String recruitM;
    /**
     * companyName and cname are separate values; neither is derived from the other here.
     */
    private String companyName;
    private String cname;
    private String companyNature;
    private String companyScale;
    private String conpanyIndustry;
    private String logo;
    /**
     * Number of open jobs of the company, shown in company search results.
     */
    private String number;
    private String city;
    private String area;
    private String conpanyAdress;
    /**
     * Credit score, turned into stars by ScoreUtils.getStarFloat.
     */
    private float userCreditscore;

    public String getUuid() {
        return uuid;
    }

    public String getCuuid() {
        return cuuid;
    }

    public String getConpanyId() {
        return conpanyId;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkDetails() {
        return workDetails;
    }

    public String getSalary() {
        return salary;
    }

    public String getExperience() {
        return experience;
    }

    /**
     * Returns the raw text, so a null or non-numeric education makes Integer.parseInt throw
     * NumberFormatException in the caller.
     */
    public String getEducation() {
        return education;
    }

    /**
     * Returns the whole tag string; splitting on commas turns "a,b" into two tags, and "" into one
     * empty tag.
     */
    public String getWelfare() {
        return welfare;
    }

    public String getInterviewM() {
        return interviewM;
    }

    public String getRecruitM() {
        return recruitM;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCname() {
        return cname;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public String getConpanyIndustry() {
        return conpanyIndustry;
    }

    public String getLogo() {
        return logo;
    }

    public String getNumber() {
        return number;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getConpanyAdress() {
        return conpanyAdress;
    }

    public float getUserCreditscore() {
        return userCreditscore;
    }
}
