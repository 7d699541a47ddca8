/*
 * Carries the update check's reply as plain strings with getters only; the class has no setters or
 * constructor of its own, so each field keeps whatever value was put into it and is null when
 * nothing was.
 */
package com.selnoto.entry.response;

/**
 * Latest app version returned by the update check.
 */
public class UpdateResp {

    /**
     * Version number as text; callers parse it with Integer.parseInt.
     */
    private String versionCode;
    private String versionName;
    private String apkurl;
    /**
     * "1" means a forced update.
     */
    private String isforce;
    private String remarks;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getIsforce() {
        return isforce;
    }

    public String getRemarks() {
        return remarks;
    }
}
