/*
 * Describes a paged, filterable resume-list query sent as JSON to
 * HttpContact.headhuntingResumeList. setParam fills the two values the field notes mark as
 * required, resume type and page, and the other setters add optional filters for city, sort order,
 * salary, education, experience and industry. Every setter returns this, so they can be chained in
 * any order.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingResumeListApi implements IRequestType, IRequestApi {
    private int current;//页码	是	Integer
    private int type;//简历类型	是	Integer
    private String cityCode;//城市编码	否	String
    /**
     * Held as an int, so a sort that is never set stays 0, which is neither of the two values in
     * the note.
     */
    private int sort;//排序（1正序 2倒序）	否	Integer
    private String salary;//薪资待遇	否	String
    private String education;//学历	否	String
    private String workingTime;//工作经验	否	String
    private String company;//行业	否	String


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return HttpContact.headhuntingResumeList;
    }

    /**
     * Sets type and page together; a later setType call overwrites the type set here, because both
     * write the same field.
     */
    public HeadhuntingResumeListApi setParam(int type,int current) {
        this.type = type;
        this.current = current;
        return this;
    }

    public HeadhuntingResumeListApi setType(int type) {
        this.type = type;
        return this;
    }

    public HeadhuntingResumeListApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public HeadhuntingResumeListApi setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public HeadhuntingResumeListApi setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public HeadhuntingResumeListApi setEducation(String education) {
        this.education = education;
        return this;
    }

    public HeadhuntingResumeListApi setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
        return this;
    }

    public HeadhuntingResumeListApi setCompany(String company) {
        this.company = company;
        return this;
    }
}
