/*
 * Holds one record as plain String fields, with no validation or conversion. Every setter stores
 * its argument and returns this, so a record can be filled in one chained expression such as new
 * HeadhuntResp().setRealName(n).setAge(a). Fields start as null and stay null until their setter
 * runs; nothing here derives one field from another, so code fields and their text partners, such
 * as cityCode and city or industryCode and industry, agree only if whoever fills them keeps them
 * in step.
 */
package com.selnoto.entry.response;

public class HeadhuntResp {
    private String hruuid;           //<!--记录UUID-->
    private String huid;           //<!--猎头UUID-->
    private String education;        //<!--学历-->
    private String city;             //<!--意向城市-->
    private String cityCode;         //<!--意向城市编码-->
    private String positionCode;     //<!--意向岗位编码-->
    private String industry;         //<!--目标行业-->
    /**
     * Salary, age and userCreditscore are kept as String, so any comparison or arithmetic needs
     * the caller to parse them and handle null or non-numeric text.
     */
    private String salary;           //<!--期望薪资-->
    private String industryCode;     //<!--目标行业编码-->
    private String companyOne;       //<!--最近/就读单位-->
    /**
     * creatTime, updateTime and workTime are raw strings with no format check, so comparing them
     * as text orders them correctly only if every producer uses one fixed-width format.
     */
    private String creatTime;        //<!--创建时间,发布时间-->
    private String cvUuid;           //<!--简历UUID-->
    private String codeOne;          //<!--最近岗位编码-->
    private String id;               //<!--猎头委托id-->
    private String headPortrait;     //<!--用户头像-->
    private String headhuntersUuid;  //<!--猎头公司UUID-->
    private String addressCode;      //<!--居住地址编码-->
    private String sex;              //<!--性别-->
    private String updateTime;       //<!--修改时间-->
    private String workTime;         //<!--开始工作时间-->
    private String userCreditscore;  //<!--信用分-->
    private String educationStatus;  //<!--状态-->
    private String realName;         //<!--姓名-->
    private String positionOne;      //<!--最近岗位-->
    private String userPhonenumber;  //<!--手机号码-->
    private String cvStatis;         //<!--简历状态-->
    private String userUuid;         //<!--所属简历UUID-->
    private String name;             //<!--简历名称-->
    private String position;         //<!--意向岗位-->
    private String age;              //<!--年龄-->


    /**
     * Setters here return this instead of void; chaining works, but the JavaBeans convention
     * expects void setters, so bean introspection does not report these as write methods.
     */
    public String getHruuid() {
        return hruuid;
    }

    public HeadhuntResp setHruuid(String hruuid) {
        this.hruuid = hruuid;
        return this;
    }

    /**
     * This accessor pair is named Huuid while the backing field is huid, so code that maps by
     * accessor name sees huuid and code that maps by field name sees huid.
     */
    public String getHuuid() {
        return huid;
    }

    /**
     * Assigns only huid; hruuid is a separate field set through setHruuid.
     */
    public HeadhuntResp setHuuid(String huid) {
        this.huid = huid;
        return this;
    }

    public String getEducation() {
        return education;
    }

    public HeadhuntResp setEducation(String education) {
        this.education = education;
        return this;
    }

    public String getCity() {
        return city;
    }

    public HeadhuntResp setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Setting cityCode leaves city unchanged, and setting city leaves cityCode unchanged.
     */
    public HeadhuntResp setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public HeadhuntResp setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    public String getIndustry() {
        return industry;
    }

    public HeadhuntResp setIndustry(String industry) {
        this.industry = industry;
        return this;
    }

    public String getSalary() {
        return salary;
    }

    public HeadhuntResp setSalary(String salary) {
        this.salary = salary;
        return this;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public HeadhuntResp setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
        return this;
    }

    public String getCompanyOne() {
        return companyOne;
    }

    public HeadhuntResp setCompanyOne(String companyOne) {
        this.companyOne = companyOne;
        return this;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public HeadhuntResp setCreatTime(String creatTime) {
        this.creatTime = creatTime;
        return this;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public HeadhuntResp setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
        return this;
    }

    public String getCodeOne() {
        return codeOne;
    }

    public HeadhuntResp setCodeOne(String codeOne) {
        this.codeOne = codeOne;
        return this;
    }

    /**
     * id is a String here, unlike the int identifiers in GroupJobWantedPersonResp and
     * HeadhuntingJobResp.
     */
    public String getId() {
        return id;
    }

    public HeadhuntResp setId(String id) {
        this.id = id;
        return this;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public HeadhuntResp setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
        return this;
    }

    public String getHeadhuntersUuid() {
        return headhuntersUuid;
    }

    public HeadhuntResp setHeadhuntersUuid(String headhuntersUuid) {
        this.headhuntersUuid = headhuntersUuid;
        return this;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public HeadhuntResp setAddressCode(String addressCode) {
        this.addressCode = addressCode;
        return this;
    }

    public String getSex() {
        return sex;
    }

    public HeadhuntResp setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public HeadhuntResp setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getWorkTime() {
        return workTime;
    }

    public HeadhuntResp setWorkTime(String workTime) {
        this.workTime = workTime;
        return this;
    }

    public String getUserCreditscore() {
        return userCreditscore;
    }

    public HeadhuntResp setUserCreditscore(String userCreditscore) {
        this.userCreditscore = userCreditscore;
        return this;
    }

    /**
     * educationStatus and cvStatis are separate fields; updating one does not touch the other.
     */
    public String getEducationStatus() {
        return educationStatus;
    }

    public HeadhuntResp setEducationStatus(String educationStatus) {
        this.educationStatus = educationStatus;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public HeadhuntResp setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getPositionOne() {
        return positionOne;
    }

    public HeadhuntResp setPositionOne(String positionOne) {
        this.positionOne = positionOne;
        return this;
    }

    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    public HeadhuntResp setUserPhonenumber(String userPhonenumber) {
        this.userPhonenumber = userPhonenumber;
        return this;
    }

    /**
     * cvStatis holds the status as text; no set of allowed values is enforced, so any string,
     * including null, is accepted.
     */
    public String getCvStatis() {
        return cvStatis;
    }

    public HeadhuntResp setCvStatis(String cvStatis) {
        this.cvStatis = cvStatis;
        return this;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public HeadhuntResp setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public String getName() {
        return name;
    }

    public HeadhuntResp setName(String name) {
        this.name = name;
        return this;
    }

    public String getPosition() {
        return position;
    }

    public HeadhuntResp setPosition(String position) {
        this.position = position;
        return this;
    }

    /**
     * Age is stored as given and never recomputed; it changes only when setAge is called.
     */
    public String getAge() {
        return age;
    }

    public HeadhuntResp setAge(String age) {
        this.age = age;
        return this;
    }
}
