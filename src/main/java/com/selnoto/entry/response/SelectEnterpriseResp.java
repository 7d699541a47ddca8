/*
 * Holds one enterprise row from the headhunter enterprise-list query as plain text and number
 * fields, and does nothing beyond storing and returning them. Every setter except setSelect
 * returns this, so a caller can fill a row in one expression such as new
 * SelectEnterpriseResp(false).setArea(a).setCity(c). Objects share no state; each row owns its own
 * fields. The selection flag is the only field set through the constructor, and its setter is the
 * only one that returns nothing.
 */
package com.selnoto.entry.response;

/**
 * 猎头：查询企业列表返回的实体
 * */
public class SelectEnterpriseResp {
    /**
     * area : 浦东新区
     * hid : a0a1119ea7bd73536602de7f579809a4
     * code : 2101262002200
     * city : 上海市
     * bounty : 20.0
     * provinceCode : 310000
     * rid : 944b3443ba825a44a66b3ecde2faf74b
     * workName : 语文老师
     * type : 1
     * welfare : 五险一金
     * experience : 1年以内
     * salary : 5000-6000
     * userCreditscore : 65
     * areaCode : 310115
     * province : 上海
     * welfareLabel : 房补贴
     * companyNature : 教育
     * conpanyIndustry : 教育
     */

    private String area;
    /**
     * companyScale, companyName and logo do not appear among the sample keys above; like every
     * other String field here, they stay null until a setter fills them.
     */
    private String companyScale;
    private String hid;
    private String code;
    private String city;
    /**
     * Bounty is text even when numeric, as in the sample value 20.0, so any sum or comparison must
     * parse it first; a null or non-numeric value is passed through unchanged.
     */
    private String bounty;
    private String provinceCode;
    private String companyName;
    private String rid;
    private String workName;
    /**
     * type and userCreditscore use Integer rather than int, so a missing value stays null instead
     * of becoming 0; unboxing either into an int without a null check throws NullPointerException.
     */
    private Integer type;
    private String welfare;
    private String experience;
    private String salary;
    /**
     * The credit score is an Integer here, while SelectJobSeekersResp stores its userCreditscore
     * as a String, so values from the two lists can't be compared without conversion.
     */
    private Integer userCreditscore;
    private String areaCode;
    private String province;
    private String welfareLabel;
    private String companyNature;
    private String logo;
    /**
     * The spelling conpanyIndustry carries into getConpanyIndustry and setConpanyIndustry, and the
     * sample key uses it too; companyNature is a separate field with no link to it.
     */
    private String conpanyIndustry;
    /**
     * Primitive boolean, so it is never null; it is not among the sample keys, and the only
     * constructor gives it its starting value.
     */
    private boolean isSelect;//是否选中

    public String getArea() {
        return area;
    }

    /**
     * Returns this instead of void so setters can be chained; the value is stored exactly as
     * given, with no trimming or null check.
     */
    public SelectEnterpriseResp setArea(String area) {
        this.area = area;
        return this;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public SelectEnterpriseResp setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
        return this;
    }

    public String getHid() {
        return hid;
    }

    public SelectEnterpriseResp setHid(String hid) {
        this.hid = hid;
        return this;
    }

    public String getCode() {
        return code;
    }

    public SelectEnterpriseResp setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCity() {
        return city;
    }

    public SelectEnterpriseResp setCity(String city) {
        this.city = city;
        return this;
    }

    public String getBounty() {
        return bounty;
    }

    public SelectEnterpriseResp setBounty(String bounty) {
        this.bounty = bounty;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public SelectEnterpriseResp setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public SelectEnterpriseResp setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getRid() {
        return rid;
    }

    public SelectEnterpriseResp setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public String getWorkName() {
        return workName;
    }

    public SelectEnterpriseResp setWorkName(String workName) {
        this.workName = workName;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public SelectEnterpriseResp setType(Integer type) {
        this.type = type;
        return this;
    }

    public String getWelfare() {
        return welfare;
    }

    public SelectEnterpriseResp setWelfare(String welfare) {
        this.welfare = welfare;
        return this;
    }

    public String getExperience() {
        return experience;
    }

    public SelectEnterpriseResp setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    public String getSalary() {
        return salary;
    }

    public SelectEnterpriseResp setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public Integer getUserCreditscore() {
        return userCreditscore;
    }

    public SelectEnterpriseResp setUserCreditscore(Integer userCreditscore) {
        this.userCreditscore = userCreditscore;
        return this;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public SelectEnterpriseResp setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public SelectEnterpriseResp setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getWelfareLabel() {
        return welfareLabel;
    }

    public SelectEnterpriseResp setWelfareLabel(String welfareLabel) {
        this.welfareLabel = welfareLabel;
        return this;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public SelectEnterpriseResp setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public SelectEnterpriseResp setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getConpanyIndustry() {
        return conpanyIndustry;
    }

    public SelectEnterpriseResp setConpanyIndustry(String conpanyIndustry) {
        this.conpanyIndustry = conpanyIndustry;
        return this;
    }

    /**
     * Because this is the only constructor, Java supplies no no-argument one: every instance must
     * be created with an explicit starting selection state, and all other reference fields begin
     * as null.
     */
    public SelectEnterpriseResp(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Named isSelect rather than getIsSelect, following the boolean getter convention for a field
     * called isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain and must be
     * called as a separate statement.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
