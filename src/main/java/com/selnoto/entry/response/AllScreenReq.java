/*
 * Holds a set of screening choices. Most come as a display name paired with an int code, for sex,
 * experience, education, salary, active date, scale, nature and send time. Alongside these are an
 * age range, expected location, industry and city. It is a plain mutable bean and nothing keeps a
 * name in step with its code, so callers must set both sides of each pair. toString renders most
 * of the fields into one line.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

/**
 * Serialization works here without extra steps, since every field is a String or an int.
 */
public class AllScreenReq implements Serializable{
    private String sexName;
    /**
     * The int codes default to 0, so an unset code looks the same as one explicitly set to 0. This
     * holds for every code and for minAge and maxAge.
     */
    private int sexCode;

    private String experienceName;
    private int experienceCode;

    private String educationName;
    private int educationCode;

    private String salaryName;
    private int salaryCode;

    private String activeDateName;
    private int activeDateCode;

    private String expectedLocation;
    private String industry;
    /**
     * industryCode is a String while most other codes are ints, so it is compared as text.
     */
    private String industryCode;

    /**
     * No check keeps minAge at or below maxAge. A minAge of 40 with a maxAge of 25 is accepted as
     * is, so consumers must handle an inverted range.
     */
    private int minAge;
    private int maxAge;

    private String cityCode;
    /**
     * Spelled citName, so its accessors are getCitName and setCitName. It pairs with cityCode,
     * which is a String unlike the int codes.
     */
    private String citName;

    private int scaleCode;
    private String scaleName;

    private int natureCode;
    private String natureName;

    private int sendTimeCode;
    private String sendTimeName;

    public int getSendTimeCode() {
        return sendTimeCode;
    }

    public void setSendTimeCode(int sendTimeCode) {
        this.sendTimeCode = sendTimeCode;
    }

    public String getSendTimeName() {
        return sendTimeName;
    }

    public void setSendTimeName(String sendTimeName) {
        this.sendTimeName = sendTimeName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getScaleCode() {
        return scaleCode;
    }

    public void setScaleCode(int scaleCode) {
        this.scaleCode = scaleCode;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public int getNatureCode() {
        return natureCode;
    }

    public void setNatureCode(int natureCode) {
        this.natureCode = natureCode;
    }

    public String getNatureName() {
        return natureName;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCitName() {
        return citName;
    }

    public void setCitName(String citName) {
        this.citName = citName;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getExpectedLocation() {
        return expectedLocation;
    }

    public void setExpectedLocation(String expectedLocation) {
        this.expectedLocation = expectedLocation;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public int getSexCode() {
        return sexCode;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public int getExperienceCode() {
        return experienceCode;
    }

    public void setExperienceCode(int experienceCode) {
        this.experienceCode = experienceCode;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public int getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(int educationCode) {
        this.educationCode = educationCode;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public int getSalaryCode() {
        return salaryCode;
    }

    public void setSalaryCode(int salaryCode) {
        this.salaryCode = salaryCode;
    }

    public String getActiveDateName() {
        return activeDateName;
    }

    public void setActiveDateName(String activeDateName) {
        this.activeDateName = activeDateName;
    }

    public int getActiveDateCode() {
        return activeDateCode;
    }

    public void setActiveDateCode(int activeDateCode) {
        this.activeDateCode = activeDateCode;
    }

    /**
     * The string is built by concatenation, and a null String field prints as 'null' inside
     * quotes. A fresh instance begins AllScreenReq{sexName='null', sexCode=0, and so on.
     * sendTimeCode and sendTimeName are not included, so two instances that differ only in send
     * time print the same.
     */
    @Override
    public String toString() {
        return "AllScreenReq{" +
                "sexName='" + sexName + '\'' +
                ", sexCode=" + sexCode +
                ", experienceName='" + experienceName + '\'' +
                ", experienceCode=" + experienceCode +
                ", educationName='" + educationName + '\'' +
                ", educationCode=" + educationCode +
                ", salaryName='" + salaryName + '\'' +
                ", salaryCode=" + salaryCode +
                ", activeDateName='" + activeDateName + '\'' +
                ", activeDateCode=" + activeDateCode +
                ", expectedLocation='" + expectedLocation + '\'' +
                ", industry='" + industry + '\'' +
                ", industryCode='" + industryCode + '\'' +
                ", minAge=" + minAge +
                ", maxAge=" + maxAge +
                ", cityCode='" + cityCode + '\'' +
                ", citName='" + citName + '\'' +
                ", scaleCode=" + scaleCode +
                ", scaleName='" + scaleName + '\'' +
                ", natureCode=" + natureCode +
                ", natureName='" + natureName + '\'' +
                '}';
    }
}
