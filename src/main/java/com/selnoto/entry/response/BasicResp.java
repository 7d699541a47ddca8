/*
 * Holds a flat profile record of about twenty text fields, each with a plain getter and a void
 * setter, so values are filled one call at a time and cannot be chained. Nothing is validated or
 * derived: every field starts as null and keeps whatever string was last set.
 */
package com.selnoto.entry.response;

public class BasicResp {
    /**
     * Age is held as text rather than a number, so any sorting or arithmetic needs parsing first;
     * compared as text, "25" sorts before "3".
     */
    private String age;
    private String city;
    private String currentResidence;
    private String cvEducation;
    private String cvIndustry;
    private String cvPosition;
    /**
     * cvSalary is text too, so a range or currency notation passes through unchanged and is never
     * checked here.
     */
    private String cvSalary;
    private String headPortrait;
    /**
     * Three separate identifiers, id, userId and uuid, are kept apart; nothing here links them, so
     * a caller must pick the one the lookup expects.
     */
    private String id;
    private String mail;
    private String name;
    private String nameNumber;
    private String number;
    private String political;
    private String residence;
    private String sex;
    private String userId;
    private String uuid;
    private String wecat;
    /**
     * workStatus and workTime are free text with no allowed set of values enforced here, so any
     * code that branches on them must match the exact strings it was sent.
     */
    private String workStatus;
    private String workTime;

    public String getWorkStatus() {
        return workStatus;
    }

    /**
     * setWorkStatus, like every setter in this class, returns nothing, unlike the chaining setters
     * of several other response types in this package.
     */
    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getNameNumber() {
        return nameNumber;
    }

    public void setNameNumber(String nameNumber) {
        this.nameNumber = nameNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCvEducation() {
        return cvEducation;
    }

    public void setCvEducation(String cvEducation) {
        this.cvEducation = cvEducation;
    }

    public String getCurrentResidence() {
        return currentResidence;
    }

    public void setCurrentResidence(String currentResidence) {
        this.currentResidence = currentResidence;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getCvPosition() {
        return cvPosition;
    }

    public void setCvPosition(String cvPosition) {
        this.cvPosition = cvPosition;
    }

    public String getCvSalary() {
        return cvSalary;
    }

    public void setCvSalary(String cvSalary) {
        this.cvSalary = cvSalary;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCvIndustry() {
        return cvIndustry;
    }

    public void setCvIndustry(String cvIndustry) {
        this.cvIndustry = cvIndustry;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWecat() {
        return wecat;
    }

    public void setWecat(String wecat) {
        this.wecat = wecat;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
