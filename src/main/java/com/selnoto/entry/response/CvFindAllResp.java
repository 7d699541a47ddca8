/*
 * Resume summary that moves between screens in one piece. Being Serializable lets the whole
 * object, including the parsed companyFirst list, go into an extra, while the JSON-string fields
 * stay unparsed until a screen needs them. Only select can change after deserialization; every
 * other field is read-only.
 */
package com.selnoto.entry.response;

import java.io.Serializable;
import java.util.List;

/**
 * A resume record from the talent, resume-pool and forwarding lists. It is passed between
 * screens as a Serializable extra. The company and work lists arrive in two forms: companyFirst
 * as a parsed list, companyList and workExperienceList as JSON strings that callers parse
 * themselves. The snapshot is a JSON array of online-resume groups.
 */
public class CvFindAllResp implements Serializable {

    private String uuid;
    private String cvUuid;
    private String name;
    private String headPortrait;
    private String logo;
    private String age;
    private String sex;
    private String education;
    private String salary;
    private String workTime;
    /**
     * Plain work-experience text, separate from workExperienceList, which is JSON that still has
     * to be parsed.
     */
    private String workExperience;
    /**
     * JSON array of FindAllCompanyResp.
     */
    private String workExperienceList;
    /**
     * JSON array of FindAllCompanyResp.
     */
    private String companyList;
    /**
     * Already parsed, so it needs no JSON step; its elements are Serializable, which this object
     * needs in order to travel in an extra.
     */
    private List<FindAllCompanyResp> companyFirst;
    /**
     * JSON array of GroupMyOnlineResumeEntry.
     */
    private String snapshot;
    /**
     * 1 not forwarded, 2 forwarded, 3 hired, 4 expired.
     */
    private int state;
    /**
     * Stays 0 when the server omits the key, since int fields default to zero.
     */
    private int isforwardNumber;
    /**
     * Local selection flag for the pick-job-seekers list; not sent by the server.
     */
    private boolean select;

    public String getUuid() {
        return uuid;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getLogo() {
        return logo;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getEducation() {
        return education;
    }

    public String getSalary() {
        return salary;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public String getWorkExperienceList() {
        return workExperienceList;
    }

    public String getCompanyList() {
        return companyList;
    }

    public List<FindAllCompanyResp> getCompanyFirst() {
        return companyFirst;
    }

    public String getSnapshot() {
        return snapshot;
    }

    /**
     * Returns 0 when the key was missing, a value outside the four listed states.
     */
    public int getState() {
        return state;
    }

    public int getIsforwardNumber() {
        return isforwardNumber;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Sets a local flag that is serialized with the object, so a copy passed on to another screen
     * keeps the selection.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
