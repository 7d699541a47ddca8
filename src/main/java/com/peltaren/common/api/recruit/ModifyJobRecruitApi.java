/*
 * Builds the JSON request that updates an existing job recruitment at
 * HttpContact.job_recruit_modify. It carries the same posting fields as AddJobRecruitApi, plus
 * uuid and a separate companyId. It has no bounty, hid, hType or limitTime, so those values cannot
 * be sent through this request. Each setter stores one value and returns this for chaining, and
 * the library serializes the fields under their own names as the JSON body. Values are neither
 * parsed nor cross-checked: unset Strings stay null and education stays 0.
 */
package com.peltaren.common.api.recruit;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Each field name is the JSON key sent, so renaming a field changes the request even though
 * nothing in the class reads the fields.
 */
public class ModifyJobRecruitApi implements IRequestApi, IRequestType {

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
     * 招聘id
     */
    private String uuid;

    /**
     * 企业 天眼查ID
     */
    private String companyId;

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
     * The code fields go beside their text fields, but nothing keeps a pair in step, so setting
     * province alone leaves provinceCode null.
     */
    private String code;
    private String conpanyAdressCode;
    private String workCode;
    private String province;
    private String city;
    private String area;

    /**
     * As in AddJobRecruitApi, there is no code field for city.
     */
    private String provinceCode;
    private String areaCode;

    @Override
    public String getApi() {
        // This uses the modify path, not job_recruit_add, even though the two bodies share most
        // fields; which endpoint is hit depends only on which class is built.
        return HttpContact.job_recruit_modify;
    }

    @Override
    public BodyType getType() {
        // JSON makes the library place the fields in the request body rather than in form
        // parameters.
        return BodyType.JSON;
    }

    public ModifyJobRecruitApi setIndustryName(String industryName) {
        this.industryName = industryName;
        return this;
    }

    /**
     * No order is enforced between the maximum and the minimum; both are sent as given.
     */
    public ModifyJobRecruitApi setSalaryNumberMax(String salaryNumberMax) {
        this.salaryNumberMax = salaryNumberMax;
        return this;
    }

    public ModifyJobRecruitApi setSalaryNumberMinimum(String salaryNumberMinimum) {
        this.salaryNumberMinimum = salaryNumberMinimum;
        return this;
    }

    /**
     * uuid is the only field here that selects which recruitment record the update targets; if it
     * is never set, it stays null.
     */
    public ModifyJobRecruitApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Writes companyId only; setConpanyId below fills the separate conpanyId key, whereas in
     * AddJobRecruitApi setCompanyId writes conpanyId.
     */
    public ModifyJobRecruitApi setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public ModifyJobRecruitApi setInterviewP(String interviewP) {
        this.interviewP = interviewP;
        return this;
    }

    public ModifyJobRecruitApi setInterviewM(String interviewM) {
        this.interviewM = interviewM;
        return this;
    }

    public ModifyJobRecruitApi setRecruitP(String recruitP) {
        this.recruitP = recruitP;
        return this;
    }

    public ModifyJobRecruitApi setRecruitM(String recruitM) {
        this.recruitM = recruitM;
        return this;
    }

    public ModifyJobRecruitApi setWorkName(String workName) {
        this.workName = workName;
        return this;
    }

    public ModifyJobRecruitApi setWorkDetails(String workDetails) {
        this.workDetails = workDetails;
        return this;
    }

    public ModifyJobRecruitApi setWorkRequirement(String workRequirement) {
        this.workRequirement = workRequirement;
        return this;
    }

    /**
     * Fills conpanyId, a key distinct from companyId, so each of the two is set only by its own
     * setter.
     */
    public ModifyJobRecruitApi setConpanyId(String conpanyId) {
        this.conpanyId = conpanyId;
        return this;
    }

    public ModifyJobRecruitApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public ModifyJobRecruitApi setConpanyAdress(String conpanyAdress) {
        this.conpanyAdress = conpanyAdress;
        return this;
    }

    public ModifyJobRecruitApi setWelfare(String welfare) {
        this.welfare = welfare;
        return this;
    }

    public ModifyJobRecruitApi setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    /**
     * education is an int, so it holds 0 rather than null when this setter is not called.
     */
    public ModifyJobRecruitApi setEducation(int education) {
        this.education = education;
        return this;
    }

    public ModifyJobRecruitApi setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public ModifyJobRecruitApi setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public ModifyJobRecruitApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public ModifyJobRecruitApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ModifyJobRecruitApi setConpanyAdressCode(String conpanyAdressCode) {
        this.conpanyAdressCode = conpanyAdressCode;
        return this;
    }

    public ModifyJobRecruitApi setWorkCode(String workCode) {
        this.workCode = workCode;
        return this;
    }

    public ModifyJobRecruitApi setArea(String area) {
        this.area = area;
        return this;
    }

    public ModifyJobRecruitApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public ModifyJobRecruitApi setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public ModifyJobRecruitApi setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public ModifyJobRecruitApi setCity(String city) {
        this.city = city;
        return this;
    }
}
