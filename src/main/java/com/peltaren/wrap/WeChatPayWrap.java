/*
 * Carries one payCode. The constructor is private, so outside this class getInstance is the only
 * way to create one.
 */
package com.peltaren.wrap;

/**
 * 包装类
 */
public class WeChatPayWrap {

    public int payCode;

    private WeChatPayWrap(int payCode) {
        this.payCode = payCode;
    }

    public static WeChatPayWrap getInstance(int payCode) {
        return new WeChatPayWrap(payCode);
    }
}
