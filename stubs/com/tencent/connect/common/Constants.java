// Plain stand-in for the QQ open SDK, a sign-in service that can't be had here.
package com.tencent.connect.common;

/**
 * Request codes of the QQ SDK's activity results, with the SDK's values (the same numbers the
 * other login screens compare with).
 */
public class Constants {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10102;

    private Constants() {
    }
}
