/*
 * Pairs numeric codes with HTTP request header names for the token, timestamp, service name,
 * signature, device and platform values; getHeaderParam turns a code into its header string.
 */
package com.peltaren.common.sign;

/**
 * 请求头参数枚举类
 *
 */
public enum EnumHttpHeaderParam {

    /**
     * 业务参数
     */
    TOKEN(0,"X-Token"),
    TIMESTAMP(1,"X-Timestamp"),
    SERVICE_NAME(2,"X-ServiceName"),

    /**
     * 签名
     */
    SIGNATURE(3,"X-Signature"),

    /**
     * 设备参数
     */
    DEVICE_TOKEN(4,"X-DeviceToken"),
    DEVICE_TYPE(5,"X-DeviceType"),
    DEVICE_IMEL(6, "X-DeviceIMEL"),
    DEVICE_MODEL(7,"X_DeviceModel"),
    PLATFORM_TYPE(8,"X-Platform-Type"),
    ;

    private EnumHttpHeaderParam(Integer code,String param) {
        this.code = code;
        this.param = param;
    }

    private Integer code;
    private String param;

    /**
     * 获取请求头参数名
     */
    public static String getHeaderParam(Integer code){
        // Scans every constant in declaration order; for example, code 3 returns "X-Signature",
        // and a code with no match, such as 9, falls through to null.
        for (EnumHttpHeaderParam word : EnumHttpHeaderParam.values()) {
            // equals compares Integer values rather than object identity; a null argument matches
            // no constant and also ends in null.
            if(word.getCode().equals(code)){
                return word.getParam();
            }
        }
        return null;
    }


    public Integer getCode() {
        return code;
    }


    public String getParam() {
        return param;
    }

}
