// Plain stand-in for the Umeng sign-in SDK, which can't be had here.
package com.peltaren.umeng;

/**
 * The third-party accounts a user can sign in with.
 */
public enum Platform {
    /**
     * The constant's name, such as WECHAT, appears in UmengClient's failure message.
     */
    WECHAT,
    QQ
}
