/*
 * Pairs an int type with a String url; getInstance takes type first and returns a new holder on
 * each call.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class UploadIDFileWrap {

    public int type;

    public String url;

    public UploadIDFileWrap(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public static UploadIDFileWrap getInstance(int type, String url) {
        return new UploadIDFileWrap(type, url);
    }

}
