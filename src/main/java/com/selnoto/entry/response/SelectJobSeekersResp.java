/*
 * Holds one job-seeker row from the headhunter job-seeker query, almost entirely as String fields,
 * so numbers, codes and timestamps are carried as text exactly as received. Setters return this
 * for chaining, except setSelect, which returns void. No constructor is declared, so Java's
 * default no-argument one applies: every String starts null and isSelect starts false. Several
 * pairs describe one thing twice, as a name and a code (city and cityCode, industry and
 * industryCode, position and positionCode), and nothing here keeps the two in step.
 */
package com.selnoto.entry.response;

/**
 * 猎头：查询求职者列表返回的实体
 * */
public class SelectJobSeekersResp {
    /**
     * addressCode : 310000
     * age : 27
     * codeOne : 222222
     * city : 上海
     * cityCode : 000000
     * creatTime : 2021-02-28 15:21:37
     * cvUuid : a0a1119ea7bd73536602de7f57980966
     * educationStatus : 初级
     * id : 43
     * industry : 教育
     * industryCode : 000000
     * position : 会计
     * positionCode : 100000
     * positionOne : 会计
     * salary : 4000-5000
     * sex : 男
     * updateTime : 2021-02-28 15:42:00
     * userUuid : a0a1119ea7bd73536602de7f5798098b
     * workTime : 1-2年
     */
    private boolean isSelect;
    /**
     * addressCode, cityCode, industryCode and positionCode are codes kept as strings, so leading
     * zeros such as those in the sample 000000 survive; parsing them to a number would turn that
     * value into 0.
     */
    private String addressCode;
    /**
     * Age is text even though the sample value is 27, so sorting or filtering by age needs
     * parsing, and the caller must handle a null or blank age.
     */
    private String age;
    private String codeOne;
    private String city;
    private String cityCode;
    private String companyOne;
    /**
     * creatTime and updateTime are plain strings in the sample pattern yyyy-MM-dd HH:mm:ss, and no
     * parsing happens here; strings in that fixed-width, zero-padded pattern still sort correctly
     * as text.
     */
    private String creatTime;
    private String cvUuid;
    private String educationStatus;
    private String headPortrait;
    /**
     * id is a String even though the sample shows a number, so equality checks must use equals
     * rather than ==.
     */
    private String id;
    private String industry;
    private String industryCode;
    /**
     * name and realName are separate fields with no fallback between them, so a caller wanting a
     * display name must choose one and handle either being null.
     */
    private String name;
    private String position;
    private String positionCode;
    private String positionOne;
    private String realName;
    private String salary;
    private String sex;
    private String updateTime;
    private String userUuid;
    private String workTime;
    private String userPhonenumber;

    /**
     * The credit score is text here, unlike the Integer in SelectEnterpriseResp, so any numeric
     * use requires parsing.
     */
    private String userCreditscore;//信用分
    private String education;//学历
    private String cid;
    private String rid;

    public String getCid() {
        return cid;
    }
    /**
     * Returning this lets new SelectJobSeekersResp().setCid(c).setRid(r) build a row in one
     * expression.
     */
    public SelectJobSeekersResp setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public String getRid() {
        return rid;
    }
    public SelectJobSeekersResp setRid(String rid) {
        this.rid = rid;
        return this;
    }
    public boolean isSelect() {
        return isSelect;
    }
    /**
     * Returns void and writes the same field that isSelect() reads, so toggling a row is
     * setSelect(!row.isSelect()).
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public String getEducation() {
        return education;
    }
    public SelectJobSeekersResp setEducation(String education) {
        this.education = education;
        return this;
    }
    public String getCity() {
        return city;
    }
    public SelectJobSeekersResp setCity(String city) {
        this.city = city;
        return this;
    }
    public String getCityCode() {
        return cityCode;
    }
    public SelectJobSeekersResp setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }
    public String getPositionCode() {
        return positionCode;
    }
    public SelectJobSeekersResp setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }
    public String getIndustry() {
        return industry;
    }
    public SelectJobSeekersResp setIndustry(String industry) {
        this.industry = industry;
        return this;
    }
    public String getSalary() {
        return salary;
    }
    public SelectJobSeekersResp setSalary(String salary) {
        this.salary = salary;
        return this;
    }
    public String getIndustryCode() {
        return industryCode;
    }
    public SelectJobSeekersResp setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
        return this;
    }


    public String getCompanyOne() {
        return companyOne;
    }

    public SelectJobSeekersResp setCompanyOne(String companyOne) {
        this.companyOne = companyOne;
        return this;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public SelectJobSeekersResp setCreatTime(String creatTime) {
        this.creatTime = creatTime;
        return this;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public SelectJobSeekersResp setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public String getCodeOne() {
        return codeOne;
    }

    public SelectJobSeekersResp setCodeOne(String codeOne) {
        this.codeOne = codeOne;
        return this;
    }

    public String getId() {
        return id;
    }

    public SelectJobSeekersResp setId(String id) {
        this.id = id;
        return this;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public SelectJobSeekersResp setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
        return this;
    }

    public String getHeadhuntersUuid() {
        return headhuntersUuid;
    }

    public SelectJobSeekersResp setHeadhuntersUuid(String headhuntersUuid) {
        this.headhuntersUuid = headhuntersUuid;
        return this;
    }

    /**
     * Declared after its own accessors, which Java allows; where a field sits has no effect on
     * behaviour.
     */
    private String headhuntersUuid;

    public String getAddressCode() {
        return addressCode;
    }

    public SelectJobSeekersResp setAddressCode(String addressCode) {
        this.addressCode = addressCode;
        return this;
    }

    public String getSex() {
        return sex;
    }

    public SelectJobSeekersResp setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public SelectJobSeekersResp setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getWorkTime() {
        return workTime;
    }

    public SelectJobSeekersResp setWorkTime(String workTime) {
        this.workTime = workTime;
        return this;
    }

    public String getUserCreditscore() {
        return userCreditscore;
    }

    public SelectJobSeekersResp setUserCreditscore(String userCreditscore) {
        this.userCreditscore = userCreditscore;
        return this;
    }


    public String getEducationStatus() {
        return educationStatus;
    }

    public SelectJobSeekersResp setEducationStatus(String educationStatus) {
        this.educationStatus = educationStatus;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public SelectJobSeekersResp setRealName(String realName) {
        this.realName = realName;
        return this;
    }


    public String getPositionOne() {
        return positionOne;
    }

    public SelectJobSeekersResp setPositionOne(String positionOne) {
        this.positionOne = positionOne;
        return this;
    }


    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    public SelectJobSeekersResp setUserPhonenumber(String userPhonenumber) {
        this.userPhonenumber = userPhonenumber;
        return this;
    }

    /**
     * Declared among the methods, like headhuntersUuid; it has no sample value and is stored as
     * text without validation.
     */
    private String cvStatis;//CV信息补全与拉取情况

    public String getCvStatis() {
        return cvStatis;
    }

    public SelectJobSeekersResp setCvStatis(String cvStatis) {
        this.cvStatis = cvStatis;
        return this;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public SelectJobSeekersResp setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public String getName() {
        return name;
    }

    public SelectJobSeekersResp setName(String name) {
        this.name = name;
        return this;
    }

    public String getPosition() {
        return position;
    }

    public SelectJobSeekersResp setPosition(String position) {
        this.position = position;
        return this;
    }

    public String getAge() {
        return age;
    }

    public SelectJobSeekersResp setAge(String age) {
        this.age = age;
        return this;
    }

}
