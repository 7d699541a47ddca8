/*
 * Holds one int code; getInstance forwards it to the constructor and returns a new holder.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class SocialSecurityOrderWrap {

    public int code;

    public SocialSecurityOrderWrap(int code) {
        this.code = code;
    }

    public static SocialSecurityOrderWrap getInstance(int code) {
        return new SocialSecurityOrderWrap(code);
    }

}
