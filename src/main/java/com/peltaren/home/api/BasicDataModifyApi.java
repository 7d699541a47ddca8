/*
 * Saves the basic profile part of a resume by posting a JSON body to ADD_CV. The resume id field
 * is filled from the ResumeSource singleton when the object is constructed and has no setter, so
 * the instance always targets the resume that was current at that moment. Every other value, from
 * name and contact details to expected city, position, salary and industry, has its own chainable
 * setter, and any left unset stays null. All values are strings, including age and work time, so
 * no number checks happen here.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BasicDataModifyApi implements IRequestApi, IRequestType {
    // 简历id
    private String uuid = ResumeSource.getInstance().getResumeId();
    /**
     * Name on the resume, stored by setName.
     */
    private String name;
    // 工作状态
    private String workStatus;
    // 性别
    private String sex;
    // 年龄
    private String age;
    // 电话
    private String number;
    // 邮箱
    private String mail;
    /**
     * Stored as given by setPolitical; this class does not restrict its values.
     */
    private String political;
    /**
     * Set by setResidence; it is a separate field from currentResidence, which carries the
     * expected city.
     */
    private String residence;
    // 头像
    private String headPortrait;
    // 学历
    private String cvEducation;
    // 期望城市
    private String currentResidence;
    // 工作时间
    private String workTime;
    // 期望职位
    private String cvPosition;
    // 薪资待遇
    private String cvSalary;
    // 城市
    private String city;
    // 所属行业1
    private String cvIndustry;
    // 微信
    private String wecat;
    /**
     * A free string set only by setCode; no other method here reads or changes it.
     */
    private String code;

    public BasicDataModifyApi setCode(String code) {
        this.code = code;
        return this;
    }

    public BasicDataModifyApi setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
        return this;
    }

    public BasicDataModifyApi setNumber(String number) {
        this.number = number;
        return this;
    }

    public BasicDataModifyApi setWecat(String wecat) {
        this.wecat = wecat;
        return this;
    }

    public BasicDataModifyApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    /**
     * The same ADD_CV path is used whatever subset of fields was set.
     */
    @Override
    public String getApi() {
        return HttpContact.ADD_CV;
    }

    public BasicDataModifyApi setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Age is taken as text, so a value like "25" is sent unchanged and nothing here checks that it
     * is a number.
     */
    public BasicDataModifyApi setAge(String age) {
        this.age = age;
        return this;
    }

    public BasicDataModifyApi setSex(String sex) {
        this.sex = sex;
        return this;
    }



    public BasicDataModifyApi setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
        return this;
    }

    public BasicDataModifyApi setCvEducation(String cvEducation) {
        this.cvEducation = cvEducation;
        return this;
    }

    public BasicDataModifyApi setCurrentResidence(String currentResidence) {
        this.currentResidence = currentResidence;
        return this;
    }

    public BasicDataModifyApi setWorkTime(String workTime) {
        this.workTime = workTime;
        return this;
    }

    public BasicDataModifyApi setCvPosition(String cvPosition) {
        this.cvPosition = cvPosition;
        return this;
    }

    public BasicDataModifyApi setCvSalary(String cvSalary) {
        this.cvSalary = cvSalary;
        return this;
    }

    public BasicDataModifyApi setCity(String city) {
        this.city = city;
        return this;
    }

    public BasicDataModifyApi setCvIndustry(String cvIndustry) {
        this.cvIndustry = cvIndustry;
        return this;
    }

    public BasicDataModifyApi setResidence(String residence) {
        this.residence = residence;
        return this;
    }

    public BasicDataModifyApi setPolitical(String political) {
        this.political = political;
        return this;
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
