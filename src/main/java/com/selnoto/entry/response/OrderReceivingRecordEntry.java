/*
 * Holds one order-taking record as plain data. Each field is private and is reached only through
 * its getter and setter, with no logic between them. Values come from JSON mapped by Gson, which
 * matches each key to the field name, or to the @SerializedName value where one is given. Renaming
 * a field therefore changes the JSON key it reads. A key missing from the JSON leaves the field at
 * its Java default: null for strings, 0 for state and userCreditscore, and false for isSelect.
 * Only setSelect and the setters for realName, type, logo and city return this for chaining; the
 * rest return void.
 */
package com.selnoto.entry.response;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName：扫榜接单记录
 */
public class OrderReceivingRecordEntry {
    private String realName;
    private String type;
    private String logo;
    private String city;
    private String companyScale;//公司规模
    private String hid;//行业id
    private String education;//学历
    private String code;
    private String cid;// 用户职能
    private String wealthGold;
    private String rid;//职位
    private String salary;//薪资
    private String experience;//经验
    private String uuid;//个人uuid
    private String limitTime;//限制时间
    private String number;
    private String province;
    private String companyNature;
    private String id;
    /**
     * Kept as a primitive int, so a missing or null state in the JSON reads back as 0. That cannot
     * be told apart from a state the server really sent as 0.
     */
    private int state;
    private String area;//县
    private String provinceCode;
    private String workName;//职称
    /**
     * Gson matches the key by the exact spelling conpanyAdress. Changing the field's spelling
     * would change the JSON key it is read from, and the value would then stay null.
     */
    private String conpanyAdress;
    /**
     * A primitive double, so it holds fractional scores such as 4.5. When the score is absent it
     * reads back as 0.0 rather than null.
     */
    private double userCreditscore;
    private String areaCode;
    private String createTime;
    private String name;
    private String outsideName;//公司名字
    private String conpanyIndustry;
    /**
     * This annotation repeats the field name. It fixes the JSON key as interviewT even if the Java
     * field is renamed later. The same holds for the five other annotated interview and recruit
     * fields below.
     */
    @SerializedName("interviewT")
    private String interviewT;
    @SerializedName("interviewP")
    private String interviewP;
    @SerializedName("interviewM")
    private String interviewM;   //面试             时间 频率 人数
    /**
     * Like the interview fields, each recruit value is stored as a single string. Nothing in this
     * class splits it into count, frequency or time.
     */
    @SerializedName("recruitM")
    private String recruitM;   //招聘     人数 频率 时间
    @SerializedName("recruitT")
    private String recruitT;   //招聘     人数 频率 时间
    @SerializedName("recruitP")
    private String recruitP;   //招聘     人数 频率 时间
    /**
     * isSelect has no annotation, so Gson reads and writes it under the key isSelect. Gson works
     * on fields, not accessors, so the names isSelect() and setSelect have no effect on the JSON
     * key.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns this so the flag can be set inline, for example entry.setSelect(true).getRealName().
     */
    public OrderReceivingRecordEntry setSelect(boolean select) {
        isSelect = select;
        return this;
    }


    public String getRealName() {
        return realName;
    }

    public OrderReceivingRecordEntry setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getType() {
        return type;
    }

    public OrderReceivingRecordEntry setType(String type) {
        this.type = type;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public OrderReceivingRecordEntry setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getCity() {
        return city;
    }

    public OrderReceivingRecordEntry setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    /**
     * From this setter on, setters return void, so they cannot be chained the way setCity and the
     * ones before it can.
     */
    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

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

    public String getWealthGold() {
        return wealthGold;
    }

    public void setWealthGold(String wealthGold) {
        this.wealthGold = wealthGold;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 when the JSON carried no state, since the field is a primitive.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getConpanyAdress() {
        return conpanyAdress;
    }

    public void setConpanyAdress(String conpanyAdress) {
        this.conpanyAdress = conpanyAdress;
    }

    /**
     * Never null. An absent score comes back as 0.0.
     */
    public double getUserCreditscore() {
        return userCreditscore;
    }

    public void setUserCreditscore(double userCreditscore) {
        this.userCreditscore = userCreditscore;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutsideName() {
        return outsideName;
    }

    public void setOutsideName(String outsideName) {
        this.outsideName = outsideName;
    }

    public String getConpanyIndustry() {
        return conpanyIndustry;
    }

    public void setConpanyIndustry(String conpanyIndustry) {
        this.conpanyIndustry = conpanyIndustry;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getInterviewT() {
        return interviewT;
    }

    public void setInterviewT(String interviewT) {
        this.interviewT = interviewT;
    }

    public String getInterviewP() {
        return interviewP;
    }

    public void setInterviewP(String interviewP) {
        this.interviewP = interviewP;
    }

    public String getInterviewM() {
        return interviewM;
    }

    public void setInterviewM(String interviewM) {
        this.interviewM = interviewM;
    }

    public String getRecruitT() {
        return recruitT;
    }

    public void setRecruitT(String recruitT) {
        this.recruitT = recruitT;
    }

    public String getRecruitP() {
        return recruitP;
    }

    public void setRecruitP(String recruitP) {
        this.recruitP = recruitP;
    }

    public String getRecruitM() {
        return recruitM;
    }

    public void setRecruitM(String recruitM) {
        this.recruitM = recruitM;
    }
}
