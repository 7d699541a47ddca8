/*
 * Holds the server's WeChat Pay order as Gson reads it from JSON; the getters hand each field on
 * unchanged to the code that builds the payment request.
 */
package com.peltaren.entry;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order as the server prepares it: the fields WeChat's PayReq needs to open the
 * payment in the WeChat app.
 */
public class WeChatOrderEntry {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is the Java keyword package, so the field needs another name and this mapping.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
