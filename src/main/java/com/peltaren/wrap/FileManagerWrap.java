/*
 * Pairs an int code with an int type; getInstance passes both to the constructor in that same
 * order.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class FileManagerWrap {

    public int code;

    public int type;

    public FileManagerWrap(int code, int type) {
        this.code = code;
        this.type = type;
    }

    public static FileManagerWrap getInstance(int code, int type) {
        return new FileManagerWrap(code, type);
    }

}
