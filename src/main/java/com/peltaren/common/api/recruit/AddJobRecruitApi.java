/*
 * Builds the JSON request that posts a new job recruitment to the path held in
 * HttpContact.job_recruit_add. A caller creates the object and fills it through the chained
 * setters, each of which stores one value and returns this. The caller then hands the object to
 * the EasyHttp request layer. That layer takes the endpoint from getApi and, because getType
 * answers JSON, serializes the fields as the request body. Every field is a String except
 * education, so salaries, counts and codes go out as text exactly as given, with no parsing or
 * checks here.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Each private field becomes one JSON key under its own field name, so renaming a field changes
 * what the server receives even though no code in the class reads the field back.
 */
public class AddJobRecruitApi implements IRequestApi, IRequestType {

    /**
     * 工作名称 岗位
     */
    private String workName;
    /**
     * 职位描述
     */
    private String workDetails;

    /**
     * 申请要求
     */
    private String workRequirement;


    /**
     * 企业名称
     */
    private String companyName;

    /**
     * 企业地址
     */
    private String conpanyAdress;

    /**
     * 工资
     */
    private String salary;
    /**
     * 最大工资
     */
    private String salaryNumberMax;
    /**
     * 最小工资
     */
    private String salaryNumberMinimum;

    /**
     * 福利
     */
    private String welfare;

    /**
     * 经验
     */
    private String experience;

    /**
     * 学历
     */
    private int education;


    /**
     * 企业 天眼查ID
     */
    private String conpanyId;

    /**
     * logo
     */
    private String logo;
    private String photo;
    /**
     * 面试人数
     */
    private String interviewP;

    /**
     * 招聘人数
     */
    private String interviewM;

    /**
     * 窗口
     */
    private String recruitP;

    /**
     * 招聘人员
     */
    private String recruitM;
    /**
     * 行业名称
     */
    private String industryName;
    /**
     * 赏金
     */
    private String bounty;
    private String hid;
    //招聘类型  普通招聘 高薪招聘 免费 会员免费招聘 超级招聘
    private String hType;
    //截止时间
    private String limitTime;


    /**
     * The code fields sit beside their text counterparts, but nothing here keeps a pair in step,
     * so calling setProvince alone leaves provinceCode null.
     */
    private String code;
    private String conpanyAdressCode;
    private String workCode;
    private String province;
    private String city;
    private String area;

    /**
     * Only province and area have code fields; city is sent as text alone.
     */
    private String provinceCode;
    private String areaCode;

    @Override
    public String getApi() {
        // This path constant decides which endpoint receives the post; ModifyJobRecruitApi builds
        // a similar body but uses job_recruit_modify instead.
        return HttpContact.job_recruit_add;
    }

    @Override
    public BodyType getType() {
        // JSON makes the library put the fields in the request body rather than send them as form
        // parameters.
        return BodyType.JSON;
    }

    public AddJobRecruitApi setIndustryName(String industryName) {
        this.industryName = industryName;
        return this;
    }

    /**
     * The public name says company, but the value lands in conpanyId, so the JSON key sent is
     * conpanyId; ModifyJobRecruitApi instead keeps companyId and conpanyId as two keys with
     * separate setters.
     */
    public AddJobRecruitApi setCompanyId(String companyId) {
        conpanyId = companyId;
        return this;
    }

    public AddJobRecruitApi setArea(String area) {
        this.area = area;
        return this;
    }

    public AddJobRecruitApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public AddJobRecruitApi setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public AddJobRecruitApi setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public AddJobRecruitApi setCity(String city) {
        this.city = city;
        return this;
    }

    public AddJobRecruitApi setWorkCode(String workCode) {
        this.workCode = workCode;
        return this;
    }

    public AddJobRecruitApi setCode(String code) {
        this.code = code;
        return this;
    }

    public AddJobRecruitApi setConpanyAdressCode(String conpanyAdressCode) {
        this.conpanyAdressCode = conpanyAdressCode;
        return this;
    }

    public AddJobRecruitApi setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public AddJobRecruitApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public AddJobRecruitApi setInterviewP(String interviewP) {
        this.interviewP = interviewP;
        return this;
    }

    public AddJobRecruitApi setInterviewM(String interviewM) {
        this.interviewM = interviewM;
        return this;
    }

    public AddJobRecruitApi setRecruitP(String recruitP) {
        this.recruitP = recruitP;
        return this;
    }

    public AddJobRecruitApi setRecruitM(String recruitM) {
        this.recruitM = recruitM;
        return this;
    }

    public AddJobRecruitApi setWorkName(String workName) {
        this.workName = workName;
        return this;
    }

    public AddJobRecruitApi setWorkDetails(String workDetails) {
        this.workDetails = workDetails;
        return this;
    }

    public AddJobRecruitApi setWorkRequirement(String workRequirement) {
        this.workRequirement = workRequirement;
        return this;
    }

    public AddJobRecruitApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public AddJobRecruitApi setConpanyAdress(String conpanyAdress) {
        this.conpanyAdress = conpanyAdress;
        return this;
    }

    public AddJobRecruitApi setWelfare(String welfare) {
        this.welfare = welfare;
        return this;
    }

    public AddJobRecruitApi setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    /**
     * education is the only int field, so if this setter is never called it holds 0 rather than
     * null.
     */
    public AddJobRecruitApi setEducation(int education) {
        this.education = education;
        return this;
    }

    public AddJobRecruitApi setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public AddJobRecruitApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    /**
     * The lower-case h keeps the setter matched to the field hType; the value is stored as given,
     * with no check against the recruitment kinds listed on the field.
     */
    public AddJobRecruitApi sethType(String hType) {
        this.hType = hType;
        return this;
    }

    public AddJobRecruitApi setBounty(String bounty) {
        this.bounty = bounty;
        return this;
    }

    /**
     * The time is kept as a plain String, so the caller decides its format and nothing here
     * validates it.
     */
    public AddJobRecruitApi setLimitTime(String limitTime) {
        this.limitTime = limitTime;
        return this;
    }

    /**
     * No order is enforced between the maximum and the minimum: a maximum of 5000 with a minimum
     * of 8000 is stored and sent unchanged.
     */
    public AddJobRecruitApi setSalaryNumberMax(String salaryNumberMax) {
        this.salaryNumberMax = salaryNumberMax;
        return this;
    }

    public AddJobRecruitApi setSalaryNumberMinimum(String salaryNumberMinimum) {
        this.salaryNumberMinimum = salaryNumberMinimum;
        return this;
    }
}
