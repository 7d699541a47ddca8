/*
 * Describes the request that creates a headhunting order, sent as JSON to the path in HttpContact.
 * A caller builds one instance by chaining setters for the job, company address, salary and
 * headhunter terms, then hands it to the HTTP library. Every setter only stores its argument and
 * returns this, with no checks and no links between fields. Any field left unset stays null,
 * except education, which stays 0.
 */
package com.selnoto.myapi.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingOrderAddApi implements IRequestType, IRequestApi {

    /**
     * workCode and code carry the same source comment but are separate fields with separate
     * setters, so a caller must set each one to send both.
     */
    private String workCode; //岗位编号
    private String code;  //岗位编号
    /**
     * The spelling conpany in this field and in conpanyId and conpanyAdress differs from
     * companyName; any mapping from field names must use each spelling exactly as written here.
     */
    private String conpanyAdressCode; //公司街道/乡镇编号
    private String conpanyId; //公司id
    private String city; //市
    private String province; //省
    private String area; //区
    private String provinceCode; //省份编号
    private String areaCode; //区域编号
    private String logo; //logo
    private String photo; //照片
    private String interviewP;//面试岗位
    private String interviewM; //面试方法
    private String recruitP; //招聘岗位
    private String recruitM; //招聘方法
    private String workName; //名称
    private String workDetails; //工作信息
    private String workRequirement; //工作要求
    private String companyName; //公司的名称
    private String industryName; //行业名称
    private String conpanyAdress; //公司地址
    private String welfare;
    private String experience; //工作经验
    /**
     * education is the only int field, so it cannot be null: leaving it unset gives 0, not an
     * absent value.
     */
    private int education;  //学历
    /**
     * salary, salaryNumberMax and salaryNumberMinimum are three independent Strings; no setter
     * derives one from another or checks that the minimum does not exceed the maximum.
     */
    private String salary;
    private String salaryNumberMax;
    private String salaryNumberMinimum;
    private String hid;  //猎头的id
    private String hType; //猎头类型
    /**
     * bounty, limitTime and numberOf are Strings even though they hold an amount, a time limit and
     * a count, so the caller formats them and no numeric range is enforced here.
     */
    private String bounty ; //金额
    private String limitTime ; //限制时间
    private String numberOf ; //人数

    @Override
    public String getApi() {
        return HttpContact.headhuntingOrderAdd;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingOrderAddApi setSalaryNumberMax(String salaryNumberMax) {
        this.salaryNumberMax = salaryNumberMax;
        return this;
    }

    public HeadhuntingOrderAddApi setSalaryNumberMinimum(String salaryNumberMinimum) {
        this.salaryNumberMinimum = salaryNumberMinimum;
        return this;
    }

    public HeadhuntingOrderAddApi setIndustryName(String industryName) {
        this.industryName = industryName;
        return this;
    }

    /**
     * The setter is named setCompanyId but writes the conpanyId field, so any mapping keyed on
     * field names sees conpanyId.
     */
    public HeadhuntingOrderAddApi setCompanyId(String conpanyId) {
        this.conpanyId = conpanyId;
        return this;
    }

    public HeadhuntingOrderAddApi setArea(String area){
        this.area=area;
        return this;
    }

    public HeadhuntingOrderAddApi setProvince(String province){
        this.province = province;
        return this;
    }

    public HeadhuntingOrderAddApi setProvinceCode(String provinceCode){
        this.provinceCode = provinceCode;
        return this;
    }

    public HeadhuntingOrderAddApi setAreaCode(String areaCode){
        this.areaCode=areaCode;
        return this;
    }


    public HeadhuntingOrderAddApi setCity(String city){
        this.city = city;
        return this;
    }

    public HeadhuntingOrderAddApi setWorkCode(String workCode) {
        this.workCode = workCode;
        return this;
    }

    public HeadhuntingOrderAddApi setCode(String code) {
        this.code = code;
        return this;
    }

    public HeadhuntingOrderAddApi setConpanyAdressCode(String conpanyAdressCode) {
        this.conpanyAdressCode = conpanyAdressCode;
        return this;
    }

    public HeadhuntingOrderAddApi setLogo(String logo) {
        this.logo = logo;
        return this;
    }
    public HeadhuntingOrderAddApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public HeadhuntingOrderAddApi setInterviewP(String interviewP) {
        this.interviewP = interviewP;
        return this;
    }

    public HeadhuntingOrderAddApi setInterviewM(String interviewM) {
        this.interviewM = interviewM;
        return this;
    }

    public HeadhuntingOrderAddApi setRecruitP(String recruitP) {
        this.recruitP = recruitP;
        return this;
    }

    public HeadhuntingOrderAddApi setRecruitM(String recruitM) {
        this.recruitM = recruitM;
        return this;
    }

    public HeadhuntingOrderAddApi setWorkName(String workName) {
        this.workName = workName;
        return this;
    }

    public HeadhuntingOrderAddApi setWorkDetails(String workDetails) {
        this.workDetails = workDetails;
        return this;
    }

    public HeadhuntingOrderAddApi setWorkRequirement(String workRequirement) {
        this.workRequirement = workRequirement;
        return this;
    }

    public HeadhuntingOrderAddApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public HeadhuntingOrderAddApi setConpanyAdress(String conpanyAdress) {
        this.conpanyAdress = conpanyAdress;
        return this;
    }

    public HeadhuntingOrderAddApi setWelfare(String welfare) {
        this.welfare = welfare;
        return this;
    }

    public HeadhuntingOrderAddApi setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    /**
     * Takes an int, unlike the String setters, so the caller passes an already coded education
     * value.
     */
    public HeadhuntingOrderAddApi setEducation(int education) {
        this.education = education;
        return this;
    }

    public HeadhuntingOrderAddApi setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public HeadhuntingOrderAddApi setHid(String hid) {
        this.hid = hid;
        return this;
    }

    /**
     * The lower-case h in sethType follows the field name hType; a caller looking for setHType
     * will not find it.
     */
    public HeadhuntingOrderAddApi sethType(String hType) {
        this.hType = hType;
        return this;
    }

    public HeadhuntingOrderAddApi setBounty(String bounty) {
        this.bounty = bounty;
        return this;
    }

    public HeadhuntingOrderAddApi setLimitTime(String limitTime) {
        this.limitTime = limitTime;
        return this;
    }

    public HeadhuntingOrderAddApi setNumberOf(String numberOf) {
        this.numberOf = numberOf;
        return this;
    }
}
