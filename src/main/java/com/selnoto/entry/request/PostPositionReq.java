/*
 * Mutable bean with setters for every field, filled piece by piece as the posting screens collect
 * input, and read back through its getters. All fields are String or int, so default Java
 * serialization covers the whole object when it travels in an Intent. Strings stay null and
 * education stays 0 until set, and no setter checks or converts its input.
 */
package com.selnoto.entry.request;

import java.io.Serializable;

/**
 * Job posting being filled in on the send-position and headhunting screens, also used to pass a
 * chosen work address back through an Intent under "postPosition". Head counts, amounts and
 * salary bounds are kept as text, as the posting APIs take them; only the education code is an
 * int.
 */
public class PostPositionReq implements Serializable {
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 公司地址
     */
    private String conpanyAdress;
    /**
     * 公司地址经纬度
     */
    private String conpanyAdressCode;
    /**
     * 职位名称
     */
    private String workName;
    /**
     * 职位分类code
     */
    private String workCode;
    /**
     * 职位分类名称
     */
    private String industryName;
    /**
     * 职位描述
     */
    private String workDetails;
    /**
     * 福利
     */
    private String welfare;
    /**
     * 经验要求
     */
    private String experience;
    /**
     * 学历code
     */
    private int education;
    /**
     * 面试预计人数
     */
    private String interviewP;
    /**
     * 面试悬赏金
     */
    private String interviewM;
    /**
     * 入职预计人数
     */
    private String recruitP;
    /**
     * 入职悬赏金
     */
    private String recruitM;
    /**
     * 人数
     */
    private String numberOf;
    /**
     * 最低薪资
     */
    private String salaryNumberMinimum;
    /**
     * 最高薪资
     */
    private String salaryNumberMax;
    /**
     * 省
     */
    private String province;
    /**
     * 省编码
     */
    private String provinceCode;
    /**
     * 城市
     */
    private String city;
    /**
     * 城市编码
     */
    private String cityCode;
    /**
     * 区
     */
    private String area;
    /**
     * 区编码
     */
    private String areaCode;
    /**
     * 经纬度
     */
    private String latitudeAndLongitude;
    /**
     * 详细地址
     */
    private String detailedAddress;
    /**
     * 门牌号
     */
    private String houseNumber;

    /**
     * companyId and companyName are set independently; nothing ties a name to its id.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getConpanyAdress() {
        return conpanyAdress;
    }

    public void setConpanyAdress(String conpanyAdress) {
        this.conpanyAdress = conpanyAdress;
    }

    /**
     * The coordinate string for the company address can be set but has no getter in this class.
     */
    public void setConpanyAdressCode(String conpanyAdressCode) {
        this.conpanyAdressCode = conpanyAdressCode;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    /**
     * workCode and industryName describe the job category as a code and a name; they are stored
     * separately and can disagree if only one is set.
     */
    public String getWorkCode() {
        return workCode;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * Description, experience, education and the two reward amounts have setters only, so this
     * class never reads them back itself.
     */
    public void setWorkDetails(String workDetails) {
        this.workDetails = workDetails;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    /**
     * The only non-text field; an education that was never set reads as 0, the int default.
     */
    public void setEducation(int education) {
        this.education = education;
    }

    /**
     * Head counts are text, so a caller doing arithmetic must parse them and deal with empty or
     * non-numeric input itself.
     */
    public String getInterviewP() {
        return interviewP;
    }

    public void setInterviewP(String interviewP) {
        this.interviewP = interviewP;
    }

    /**
     * The reward amounts for interview and hire are text like the head counts.
     */
    public void setInterviewM(String interviewM) {
        this.interviewM = interviewM;
    }

    public String getRecruitP() {
        return recruitP;
    }

    public void setRecruitP(String recruitP) {
        this.recruitP = recruitP;
    }

    public void setRecruitM(String recruitM) {
        this.recruitM = recruitM;
    }

    public String getNumberOf() {
        return numberOf;
    }

    public void setNumberOf(String numberOf) {
        this.numberOf = numberOf;
    }

    /**
     * Salary bounds are text too, and the setters do not check that the minimum is at most the
     * maximum.
     */
    public String getSalaryNumberMinimum() {
        return salaryNumberMinimum;
    }

    public void setSalaryNumberMinimum(String salaryNumberMinimum) {
        this.salaryNumberMinimum = salaryNumberMinimum;
    }

    public String getSalaryNumberMax() {
        return salaryNumberMax;
    }

    public void setSalaryNumberMax(String salaryNumberMax) {
        this.salaryNumberMax = salaryNumberMax;
    }

    /**
     * Province, city and area each keep a display name and a code side by side, matching the pairs
     * in CityChoiceSelectReq; the setters store each half separately.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * One string holds both coordinates; this class stores it as given, without splitting it or
     * checking its format.
     */
    public String getLatitudeAndLongitude() {
        return latitudeAndLongitude;
    }

    public void setLatitudeAndLongitude(String latitudeAndLongitude) {
        this.latitudeAndLongitude = latitudeAndLongitude;
    }

    /**
     * The detailed address and the house number are separate fields, and this class never joins
     * them.
     */
    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }
}
