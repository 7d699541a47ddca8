/*
 * Carries one resume-submission record. It holds ids that link the submission, the posting, the
 * resume and the applicant, a state code and a type code kept as strings, a posting snapshot, two
 * timestamps, and nested company and posting detail objects. The class has no logic, and no
 * annotation renames any field. Fields and accessors are interleaved. Only the setters for
 * workName, rzcreateTime and uuid return this for chaining; the others return void.
 */
package com.selnoto.entry.response;

/**
 * @Description  个人投简历返回的信息
 */
public class PersonDeliveryResp {

    private String workName;

    /**
     * These accessors use the name work_name but read and write the field workName. Code that
     * calls the methods and code that matches on field names therefore see different names for the
     * same value.
     */
    public String getWork_name() {
        return workName;
    }

    public PersonDeliveryResp setWork_name(String work_name) {
        this.workName = work_name;
        return this;
    }

    /**
     * 入职时间
     */
    private String rzcreateTime;
    private String id;// 主键
    private String recruitUuid;//岗位Uuid
    private String cvUuid;//简历Uuid
    private String userUuid; // 投简历人Uuid
    private String snapshot;// 岗位快照
    private String createTime;//投简历时间
    /**
     * Because state is a String, comparisons against these codes must use text such as "5", not
     * the integer 5. A missing value is null, not 0.
     */
    private String state;//1.邀请面试 2.待反馈 3.面试 4.录取 5.入职 6.离职
    private String uuid;

    public String getRzcreateTime() {
        return rzcreateTime;
    }

    public PersonDeliveryResp setRzcreateTime(String rzcreateTime) {
        this.rzcreateTime = rzcreateTime;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public PersonDeliveryResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    private String type;     //类型 1.普工 2.蓝领 3.学生 4.员工 5.白领 6.高端

    /**
     * Both nested objects stay null when they are never set, so check them before reading company
     * or posting details through them.
     */
    private CompanyDataDetailsResp jobCompany;    //公司详情对象

    private JobRecruitRetrieveResp jobRecruit;     //岗位详情对象

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecruitUuid() {
        return recruitUuid;
    }

    public void setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public void setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CompanyDataDetailsResp getJobCompany() {
        return jobCompany;
    }

    public void setJobCompany(CompanyDataDetailsResp jobCompany) {
        this.jobCompany = jobCompany;
    }

    public JobRecruitRetrieveResp getJobRecruit() {
        return jobRecruit;
    }

    public void setJobRecruit(JobRecruitRetrieveResp jobRecruit) {
        this.jobRecruit = jobRecruit;
    }


}
