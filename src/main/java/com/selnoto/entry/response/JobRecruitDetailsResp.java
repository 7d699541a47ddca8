/*
 * Wide read-only record filled by deserialization and shared by job, interview and entry screens,
 * so any field a response does not send stays null. Every field is a string, including numbers and
 * codes, so readers must parse values before using them. snapshot, des and desEntry hold JSON text
 * that needs its own parsing step. Because all its fields are Strings, the whole object can be
 * passed whole and arrives with the same values.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * A posted job, or an interview or entry record tied to one. Serializable because it is passed
 * through intents, bundles and ARouter.
 */
public class JobRecruitDetailsResp implements Serializable {

    /**
     * id, uuid and the other identifier fields are separate keys; use the one a request expects
     * rather than swapping one for another.
     */
    private String id;
    private String uuid;
    private String rid;
    private String cuuid;
    private String juuid;
    private String hid;
    private String hname;
    private String enterpriseId;
    private String conpanyId;
    private String recruitUuid;
    private String cvUuid;
    private String cvName;
    private String headPortrait;
    /**
     * JSON list of GroupMyOnlineResumeEntry, the resume as it was when sent.
     */
    private String snapshot;
    /**
     * State is text, so compare it as a string; it is null when not sent.
     */
    private String state;
    private String reject;
    /**
     * Kept as the server formats it; nothing here parses it.
     */
    private String createTime;
    /**
     * Interview time, also used as the group key in the interview list.
     */
    private String receivingTime;
    private String interviewRecord;
    private String workName;
    private String workCode;
    private String industryName;
    private String workDetails;
    private String salary;
    private String experience;
    /**
     * Numeric education code as text; callers parse it with Integer.parseInt.
     */
    private String education;
    private String jobsTime;
    /**
     * Comma-separated welfare tags.
     */
    private String welfare;
    private String interviewT;
    private String interviewP;
    private String interviewM;
    private String recruitT;
    private String recruitP;
    private String recruitM;
    /**
     * Amount as text; parse it before any arithmetic.
     */
    private String bounty;
    private String companyName;
    private String companyNature;
    private String companyScale;
    private String conpanyIndustry;
    private String logo;
    /**
     * Province, city and area each come as a name plus its code; keep each pair together when
     * passing them on.
     */
    private String province;
    private String provinceCode;
    private String city;
    /**
     * City code.
     */
    private String code;
    private String area;
    private String areaCode;
    /**
     * Spelled conpanyAdress to match the JSON key; renaming it would leave it null.
     */
    private String conpanyAdress;
    private String conpanyAdressCode;
    /**
     * JSON of the interview QR code payload.
     */
    private String des;
    /**
     * JSON of the entry QR code payload.
     */
    private String desEntry;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRid() {
        return rid;
    }

    public String getCuuid() {
        return cuuid;
    }

    public String getJuuid() {
        return juuid;
    }

    public String getHid() {
        return hid;
    }

    public String getHname() {
        return hname;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getConpanyId() {
        return conpanyId;
    }

    public String getRecruitUuid() {
        return recruitUuid;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public String getCvName() {
        return cvName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    /**
     * Parse this into GroupMyOnlineResumeEntry items to show the resume as it was sent, not the
     * candidate's current one.
     */
    public String getSnapshot() {
        return snapshot;
    }

    public String getState() {
        return state;
    }

    public String getReject() {
        return reject;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Records with identical text fall into one group, so the same time written in two formats
     * produces two groups.
     */
    public String getReceivingTime() {
        return receivingTime;
    }

    public String getInterviewRecord() {
        return interviewRecord;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkCode() {
        return workCode;
    }

    public String getIndustryName() {
        return industryName;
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
     * Integer.parseInt throws NumberFormatException on null or empty text, so check the value
     * before parsing.
     */
    public String getEducation() {
        return education;
    }

    public String getJobsTime() {
        return jobsTime;
    }

    /**
     * Check for empty text before splitting, because "".split(",") returns one empty tag.
     */
    public String getWelfare() {
        return welfare;
    }

    public String getInterviewT() {
        return interviewT;
    }

    public String getInterviewP() {
        return interviewP;
    }

    public String getInterviewM() {
        return interviewM;
    }

    public String getRecruitT() {
        return recruitT;
    }

    public String getRecruitP() {
        return recruitP;
    }

    public String getRecruitM() {
        return recruitM;
    }

    public String getBounty() {
        return bounty;
    }

    public String getCompanyName() {
        return companyName;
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

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getConpanyAdress() {
        return conpanyAdress;
    }

    public String getConpanyAdressCode() {
        return conpanyAdressCode;
    }

    /**
     * Parse this JSON before building the interview QR code; null means no payload was sent.
     */
    public String getDes() {
        return des;
    }

    /**
     * Parse this JSON before building the entry QR code; null means no payload was sent.
     */
    public String getDesEntry() {
        return desEntry;
    }
}
