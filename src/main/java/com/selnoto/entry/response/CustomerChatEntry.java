/*
 * Carries one chat entry tying together a company, a cv, a recruitment record and the people
 * involved, with message text, its type and a time value. Every field is a string and each setter
 * returns the instance, so an entry can be built by chaining, for example new
 * CustomerChatEntry().setId(x).setMessage(y). Nothing is validated, and a field stays null until
 * set.
 */
package com.selnoto.entry.response;

public class CustomerChatEntry {

    /**
     * basic is kept as an opaque string; nothing here parses it.
     */
    private String basic;

    private String companyId;
    private String companyLogo;
    private String companyName;

    /**
     * cvUUid keeps that exact casing, so its accessors are getCvUUid and setCvUUid and any
     * field-name mapping must match it.
     */
    private String cvUUid;
    private String headPortrait;
    private String id;
    /**
     * isActive and isExchange are strings, not booleans, so the getters are getIsActive and
     * getIsExchange and callers must compare the exact text they expect rather than test a flag;
     * null means never set.
     */
    private String isActive;
    private String isExchange;
    private String jobName;
    private String message;
    /**
     * Because msTime is text, ordering two entries by time needs Long.parseLong first; compared as
     * strings, "999" sorts after "1000".
     */
    private String msTime;//系统当前时间戳（毫秒）
    private String realName;
    private String recruitUuid;
    /**
     * type is raw text with no set of values enforced here.
     */
    private String type;
    /**
     * headPortrait and userHead are separate fields; setting one never fills the other.
     */
    private String userHead;
    private String weChatNo;
    private String workName;

    public String getJobName() {
        return jobName;
    }

    public CustomerChatEntry setJobName(String jobName) {
        this.jobName = jobName;
        return this;
    }

    public String getMsTime() {
        return msTime;
    }

    public CustomerChatEntry setMsTime(String msTime) {
        this.msTime = msTime;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public CustomerChatEntry setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getRecruitUuid() {
        return recruitUuid;
    }

    public CustomerChatEntry setRecruitUuid(String recruitUuid) {
        this.recruitUuid = recruitUuid;
        return this;
    }

    public String getId() {
        return id;
    }

    public CustomerChatEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public CustomerChatEntry setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public CustomerChatEntry setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CustomerChatEntry setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getType() {
        return type;
    }

    public CustomerChatEntry setType(String type) {
        this.type = type;
        return this;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public CustomerChatEntry setIsExchange(String isExchange) {
        this.isExchange = isExchange;
        return this;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public CustomerChatEntry setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
        return this;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public CustomerChatEntry setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public CustomerChatEntry setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getCvUUid() {
        return cvUUid;
    }

    public CustomerChatEntry setCvUUid(String cvUUid) {
        this.cvUUid = cvUUid;
        return this;
    }

    public String getBasic() {
        return basic;
    }

    public CustomerChatEntry setBasic(String basic) {
        this.basic = basic;
        return this;
    }

    public String getUserHead() {
        return userHead;
    }

    public CustomerChatEntry setUserHead(String userHead) {
        this.userHead = userHead;
        return this;
    }

    public String getWorkName() {
        return workName;
    }

    public CustomerChatEntry setWorkName(String workName) {
        this.workName = workName;
        return this;
    }

    public String getIsActive() {
        return isActive;
    }

    public CustomerChatEntry setIsActive(String isActive) {
        this.isActive = isActive;
        return this;
    }
}
