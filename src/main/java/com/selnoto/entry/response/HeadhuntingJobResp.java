/*
 * Maps one job posting to and from JSON through Gson: every field carries @SerializedName with a
 * key spelled exactly like the field, so Gson keeps using those keys even if a field is renamed,
 * as long as the annotation stays. Plain getters and void setters wrap each field with no checks.
 * Most values are String; type, numberOf, id, state and hType are int, so an absent JSON key
 * leaves them at 0 rather than null, and a caller cannot tell zero from missing.
 */
package com.selnoto.entry.response;

import com.google.gson.annotations.SerializedName;

public class HeadhuntingJobResp {

    /**
     * The annotation value is the JSON key; changing it changes what Gson reads and writes, while
     * changing only the field name does not.
     */
    @SerializedName("hid")
    private String hid;
    @SerializedName("code")
    private String code;
    @SerializedName("city")
    private String city;
    @SerializedName("recruitM")
    private String recruitM;
    @SerializedName("companyName")
    private String companyName;
    /**
     * Keys such as conpanyId, conpanyAdress and conpanyAdressCode are used as written and must
     * match the incoming JSON keys letter for letter, or Gson leaves the field null.
     */
    @SerializedName("conpanyId")
    private String conpanyId;
    @SerializedName("welfare")
    private String welfare;
    @SerializedName("experience")
    private String experience;
    /**
     * salary is separate from salaryNumberMinimum and salaryNumberMax; nothing here keeps the
     * three consistent or checks that the minimum is not above the maximum.
     */
    @SerializedName("salary")
    private String salary;
    /**
     * When the JSON lacks this key the int stays 0; a JSON string that is not a number makes Gson
     * fail to parse the whole object.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("uuid")
    private String uuid;
    /**
     * Minimum and maximum salary arrive as strings, so numeric comparison needs the caller to
     * parse them and handle null or empty text.
     */
    @SerializedName("salaryNumberMinimum")
    private String salaryNumberMinimum;
    /**
     * Stays 0 when the key is absent, which reads the same as an explicit 0.
     */
    @SerializedName("numberOf")
    private int numberOf;
    @SerializedName("limitTime")
    private String limitTime;
    @SerializedName("province")
    private String province;
    @SerializedName("workCode")
    private String workCode;
    @SerializedName("recruitP")
    private String recruitP;
    /**
     * id is an int while uuid and hid are Strings; the three identifiers are carried separately
     * and none is derived from another.
     */
    @SerializedName("id")
    private int id;
    /**
     * state defaults to 0 like the other int fields; no meaning per value is defined in this
     * class.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("recruitT")
    private String recruitT;
    @SerializedName("conpanyAdressCode")
    private String conpanyAdressCode;
    @SerializedName("area")
    private String area;
    /**
     * The field hType gets accessors named getHType and setHType; the JSON key stays hType because
     * of the annotation.
     */
    @SerializedName("hType")
    private int hType;
    @SerializedName("workRequirement")
    private String workRequirement;
    @SerializedName("provinceCode")
    private String provinceCode;
    /**
     * bounty is kept as text, so any amount it holds must be parsed by the caller.
     */
    @SerializedName("bounty")
    private String bounty;
    @SerializedName("workName")
    private String workName;
    @SerializedName("interviewT")
    private String interviewT;
    @SerializedName("conpanyAdress")
    private String conpanyAdress;
    @SerializedName("interviewM")
    private String interviewM;
    @SerializedName("interviewP")
    private String interviewP;
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("education")
    private String education;
    @SerializedName("workDetails")
    private String workDetails;
    /**
     * createTime, updateTime and limitTime are raw strings with no format checking.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("salaryNumberMax")
    private String salaryNumberMax;
    @SerializedName("updateTime")
    private String updateTime;

    /**
     * Accessors are listed in a different order from the fields; that order has no effect on Gson,
     * which works from the fields themselves.
     */
    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRecruitM() {
        return recruitM;
    }

    public void setRecruitM(String recruitM) {
        this.recruitM = recruitM;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getConpanyId() {
        return conpanyId;
    }

    public void setConpanyId(String conpanyId) {
        this.conpanyId = conpanyId;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Replaces only the String uuid; the int id and hid are unaffected.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSalaryNumberMinimum() {
        return salaryNumberMinimum;
    }

    public void setSalaryNumberMinimum(String salaryNumberMinimum) {
        this.salaryNumberMinimum = salaryNumberMinimum;
    }

    public int getNumberOf() {
        return numberOf;
    }

    public void setNumberOf(int numberOf) {
        this.numberOf = numberOf;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getWorkCode() {
        return workCode;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    public String getRecruitP() {
        return recruitP;
    }

    public void setRecruitP(String recruitP) {
        this.recruitP = recruitP;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRecruitT() {
        return recruitT;
    }

    public void setRecruitT(String recruitT) {
        this.recruitT = recruitT;
    }

    public String getConpanyAdressCode() {
        return conpanyAdressCode;
    }

    public void setConpanyAdressCode(String conpanyAdressCode) {
        this.conpanyAdressCode = conpanyAdressCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returns the int stored in hType, which is 0 when the key was absent from the JSON.
     */
    public int getHType() {
        return hType;
    }

    public void setHType(int hType) {
        this.hType = hType;
    }

    public String getWorkRequirement() {
        return workRequirement;
    }

    public void setWorkRequirement(String workRequirement) {
        this.workRequirement = workRequirement;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getBounty() {
        return bounty;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getInterviewT() {
        return interviewT;
    }

    public void setInterviewT(String interviewT) {
        this.interviewT = interviewT;
    }

    public String getConpanyAdress() {
        return conpanyAdress;
    }

    public void setConpanyAdress(String conpanyAdress) {
        this.conpanyAdress = conpanyAdress;
    }

    public String getInterviewM() {
        return interviewM;
    }

    public void setInterviewM(String interviewM) {
        this.interviewM = interviewM;
    }

    public String getInterviewP() {
        return interviewP;
    }

    public void setInterviewP(String interviewP) {
        this.interviewP = interviewP;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSalaryNumberMax() {
        return salaryNumberMax;
    }

    public void setSalaryNumberMax(String salaryNumberMax) {
        this.salaryNumberMax = salaryNumberMax;
    }

    /**
     * Like the other getters, this returns the stored reference without copying.
     */
    public String getWorkDetails() {
        return workDetails;
    }

    public void setWorkDetails(String workDetails) {
        this.workDetails = workDetails;
    }
}
