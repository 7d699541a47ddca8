/*
 * Builds the JSON request for searching job recruitment listings. The caller chains the setters to
 * fill in search text and filter values, then hands the object to the HTTP library, which sends it
 * to the endpoint named by getApi. Every setter returns the same object, so a whole query fits in
 * one expression. String filters that are never set stay null, and the page number stays 0.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JobRecruitRetrieveApi
        implements IRequestApi, IRequestType {

    /**
     * The HTTP library sends each field under its own name as the key. Renaming a field therefore
     * changes the request the endpoint receives.
     */
    private String searchContent;
    private String type;
    private String workcode;
    private String code;
    private String education;
    private String experience;
    private String companyNature;
    private String companyScale;
    private String bounty;
    private String salary;
    private String score;
    private String time;
    private String createSort;
    /**
     * This is the page number. It is a public int, so it reads 0 until setParam or direct
     * assignment changes it.
     */
    public int current;

    @Override
    public String getApi() {
        return HttpContact.jobRecruit_retrieve;
    }

    public JobRecruitRetrieveApi setCreateSort(String createSort) {
        this.createSort = createSort;
        return this;
    }

    public JobRecruitRetrieveApi setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public JobRecruitRetrieveApi setTime(String time) {
        this.time = time;
        return this;
    }

    public JobRecruitRetrieveApi setType(String type) {
        this.type = type;
        return this;
    }

    public JobRecruitRetrieveApi setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        return this;
    }

    /**
     * The setter spells the name as WorkCode, but the field is workcode. Only the field's spelling
     * matters for the key that is sent.
     */
    public JobRecruitRetrieveApi setWorkCode(String workcode) {
        this.workcode = workcode;
        return this;
    }

    public JobRecruitRetrieveApi setCode(String code) {
        this.code = code;
        return this;
    }

    public JobRecruitRetrieveApi setEducation(String education) {
        this.education = education;
        return this;
    }

    public JobRecruitRetrieveApi setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    public JobRecruitRetrieveApi setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
        return this;
    }

    public JobRecruitRetrieveApi setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
        return this;
    }

    public JobRecruitRetrieveApi setBounty(String bounty) {
        this.bounty = bounty;
        return this;
    }

    public JobRecruitRetrieveApi setScore(String score) {
        this.score = score;
        return this;
    }

    /**
     * Despite its general name, this sets only the page number. The search and filter values each
     * have their own setter above.
     */
    public JobRecruitRetrieveApi setParam(int current) {
        this.current = current;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
