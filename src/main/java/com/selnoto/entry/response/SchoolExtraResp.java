/*
 * Holds one school entry: country, display and school names, an overseas flag, and a key stored
 * three ways as int intKey, String kgId and String strKey. The header sample shows all three as
 * 34. Nothing keeps those copies in step, so each setter changes only its own field. All setters
 * return void.
 */
package com.selnoto.entry.response;

public class SchoolExtraResp {

    /**
     * countryName : 中国大陆
     * displayName : 石家庄职业技术学院
     * intKey : 34
     * kgId : 34
     * overseasSchool : false
     * schoolName : 石家庄职业技术学院
     * strKey : 34
     */

    private String countryName;
    private String displayName;
    /**
     * A primitive int, so a missing key reads as 0, while kgId and strKey read as null in the same
     * case.
     */
    private int intKey;
    private String kgId;
    /**
     * Defaults to false when never set, so an absent flag reads the same as a school that is not
     * overseas.
     */
    private boolean overseasSchool;
    private String schoolName;
    private String strKey;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getIntKey() {
        return intKey;
    }

    public void setIntKey(int intKey) {
        this.intKey = intKey;
    }

    public String getKgId() {
        return kgId;
    }

    public void setKgId(String kgId) {
        this.kgId = kgId;
    }

    public boolean isOverseasSchool() {
        return overseasSchool;
    }

    public void setOverseasSchool(boolean overseasSchool) {
        this.overseasSchool = overseasSchool;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStrKey() {
        return strKey;
    }

    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }
}
