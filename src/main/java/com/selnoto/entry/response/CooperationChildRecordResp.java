/*
 * Read-only candidate record filled by deserialization, made of profile strings for display and a
 * list of past employers. Unlike CvFindAllResp, the employer list arrives already parsed as
 * FindAllCompanyResp objects rather than as JSON text, so it needs no extra parsing step.
 */
package com.selnoto.entry.response;

import java.util.List;

/**
 * One candidate record within a headhunting cooperation: resume id, basic profile text and the
 * companies the candidate worked at.
 */
public class CooperationChildRecordResp {

    private String cvUuid;
    private String name;
    private String headPortrait;
    /**
     * Age, work time and salary are kept as text and shown as sent; parse them before any
     * comparison or arithmetic.
     */
    private String age;
    private String workTime;
    private String education;
    private String salary;
    private String city;
    private List<FindAllCompanyResp> companyList;

    public String getCvUuid() {
        return cvUuid;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getAge() {
        return age;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getEducation() {
        return education;
    }

    public String getSalary() {
        return salary;
    }

    public String getCity() {
        return city;
    }

    public List<FindAllCompanyResp> getCompanyList() {
        return companyList;
    }
}
