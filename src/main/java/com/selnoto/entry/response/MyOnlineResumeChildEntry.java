/*
 * Acts as one flat record shared by several resume sections. Its fields cover work history
 * (corporateName, reIndustry, rePosition, reDept, content), certificates, education, projects and
 * skills, and the resume header (cvName, cvPosition, cvIndustry, city, cvSalary, headPortrait,
 * currentResidence, workStatus). No method ties a field to a section, so a caller reading one
 * section must know which fields that section uses; the others stay null or 0. Items belong to a
 * resume through cvUuid. All accessors store and return values without checks, and every setter
 * returns void except setJobsTime.
 */
package com.selnoto.entry.response;

public class MyOnlineResumeChildEntry {


    /**
     * id : 1
     * corporateName : ABC
     * content : ABC
     * reIndustry : ABC
     * rePosition : ABC
     * reDept : ABC
     * certificateName : ABC
     * education : ABC
     * schoolName : ABC
     * major : XX
     * experience : ABC
     * projectName : ABC
     * projectRole : XX
     * projectDescribe : XXXXX
     * projectAchieve : XXXX
     */

    private String id;
    /**
     * cvUuid links an item to its resume, while uuid is a separate identifier; nothing here checks
     * or relates the two.
     */
    private String cvUuid;
    private String uuid;
    private String corporateName;
    /**
     * time is a generic time string. Certificates, schools, projects, skills and jobs each have
     * their own time field below, and none is derived from another.
     */
    private String time;
    private String content;
    /**
     * creatTime and createTime are two distinct fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private String creatTime;
    private String reIndustry;
    private String rePosition;
    private String reDept;
    private String certificateName;
    private String certificateTime;
    private String education;
    private String schoolName;
    private String major;
    private String schoolTime;
    private String experience;
    private String projectName;
    private String projectRole;
    private String projectTime;
    private String projectDescribe;
    private String projectAchieve;
    private String projectLink;
    private String createTime;

    /**
     * userId is a primitive long, so an unset value reads 0.
     */
    private long userId;
    private String nameNumber;
    private String cvName;
    private String cvPosition;
    private String cvIndustry;
    private String city;
    private String cvSalary;
    /**
     * lal is typed Object here, so callers must inspect or cast it; JobIntentionResp in this
     * package declares lal as a String.
     */
    private Object lal;

    private String skillName;


    private String skillTime;
    /**
     * skillDegree is a primitive int that reads 0 when unset. The setter enforces no range, so any
     * int is accepted.
     */
    private int skillDegree;
    private String headPortrait;
    private String currentResidence;
    private String workStatus;

    private String jobsTime;


    public String getJobsTime() {
        return jobsTime;
    }

    /**
     * This is the only setter in the class that returns this, so it can be followed by another
     * call in the same expression, for example entry.setJobsTime(t).setCity(c). The void setters
     * cannot continue a chain.
     */
    public MyOnlineResumeChildEntry setJobsTime(String jobsTime) {
        this.jobsTime = jobsTime;
        return this;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getCurrentResidence() {
        return currentResidence;
    }

    public void setCurrentResidence(String currentResidence) {
        this.currentResidence = currentResidence;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getSkillTime() {
        return skillTime;
    }

    public void setSkillTime(String skillTime) {
        this.skillTime = skillTime;
    }

    public int getSkillDegree() {
        return skillDegree;
    }

    public void setSkillDegree(int skillDegree) {
        this.skillDegree = skillDegree;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCvUuid() {
        return cvUuid;
    }

    public void setCvUuid(String cvUuid) {
        this.cvUuid = cvUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getReIndustry() {
        return reIndustry;
    }

    public void setReIndustry(String reIndustry) {
        this.reIndustry = reIndustry;
    }

    public String getRePosition() {
        return rePosition;
    }

    public void setRePosition(String rePosition) {
        this.rePosition = rePosition;
    }

    public String getReDept() {
        return reDept;
    }

    public void setReDept(String reDept) {
        this.reDept = reDept;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateTime() {
        return certificateTime;
    }

    public void setCertificateTime(String certificateTime) {
        this.certificateTime = certificateTime;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSchoolTime() {
        return schoolTime;
    }

    public void setSchoolTime(String schoolTime) {
        this.schoolTime = schoolTime;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectRole() {
        return projectRole;
    }

    public void setProjectRole(String projectRole) {
        this.projectRole = projectRole;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public String getProjectDescribe() {
        return projectDescribe;
    }

    public void setProjectDescribe(String projectDescribe) {
        this.projectDescribe = projectDescribe;
    }

    public String getProjectAchieve() {
        return projectAchieve;
    }

    public void setProjectAchieve(String projectAchieve) {
        this.projectAchieve = projectAchieve;
    }

    public String getProjectLink() {
        return projectLink;
    }

    public void setProjectLink(String projectLink) {
        this.projectLink = projectLink;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNameNumber() {
        return nameNumber;
    }

    public void setNameNumber(String nameNumber) {
        this.nameNumber = nameNumber;
    }

    public String getCvName() {
        return cvName;
    }

    public void setCvName(String cvName) {
        this.cvName = cvName;
    }

    public String getCvPosition() {
        return cvPosition;
    }

    public void setCvPosition(String cvPosition) {
        this.cvPosition = cvPosition;
    }

    public String getCvIndustry() {
        return cvIndustry;
    }

    public void setCvIndustry(String cvIndustry) {
        this.cvIndustry = cvIndustry;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCvSalary() {
        return cvSalary;
    }

    public void setCvSalary(String cvSalary) {
        this.cvSalary = cvSalary;
    }

    public Object getLal() {
        return lal;
    }

    /**
     * Stores any object without checking its type.
     */
    public void setLal(Object lal) {
        this.lal = lal;
    }
}
