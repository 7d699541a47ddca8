/*
 * Describes a major and the top-level major above it. Each has an int key, a string key and a
 * name, so a lookup can use either form of key. Plain getters and setters store values without
 * checks, and nothing here verifies that the two levels belong together.
 */
package com.selnoto.entry.response;

public class MajorExtraResp {

    /**
     * majorIntKey : 1
     * majorName : 计算机应用
     * majorStrKey : 440302
     * standard : null
     * topIntKey : 1
     * topMajorName : 计算机科学技术
     * topStrKey : 440300
     */

    private int majorIntKey;
    private String majorName;
    private String majorStrKey;
    /**
     * Typed as Object and null in the sample, so callers must check for null and cast before use.
     */
    private Object standard;
    /**
     * majorIntKey and topIntKey are primitive ints, so an unset key reads 0, which a caller cannot
     * tell apart from a real key of 0.
     */
    private int topIntKey;
    private String topMajorName;
    private String topStrKey;

    public int getMajorIntKey() {
        return majorIntKey;
    }

    public void setMajorIntKey(int majorIntKey) {
        this.majorIntKey = majorIntKey;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getMajorStrKey() {
        return majorStrKey;
    }

    public void setMajorStrKey(String majorStrKey) {
        this.majorStrKey = majorStrKey;
    }

    public Object getStandard() {
        return standard;
    }

    public void setStandard(Object standard) {
        this.standard = standard;
    }

    public int getTopIntKey() {
        return topIntKey;
    }

    public void setTopIntKey(int topIntKey) {
        this.topIntKey = topIntKey;
    }

    public String getTopMajorName() {
        return topMajorName;
    }

    public void setTopMajorName(String topMajorName) {
        this.topMajorName = topMajorName;
    }

    public String getTopStrKey() {
        return topStrKey;
    }

    public void setTopStrKey(String topStrKey) {
        this.topStrKey = topStrKey;
    }
}
