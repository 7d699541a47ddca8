/*
 * Holds one int code; getInstance creates a new object on every call.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class RONGCloudWrap {

    public int code;

    public RONGCloudWrap(int code) {
        this.code = code;
    }

    public static RONGCloudWrap getInstance(int code) {
        return new RONGCloudWrap(code);
    }

}
