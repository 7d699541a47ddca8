// Plain stand-in for the QQ open SDK, a sign-in service that can't be had here.
package com.tencent.tauth;

import android.content.Intent;

/**
 * Entry point of the QQ SDK. No QQ sign-in is ever started here, so no activity result belongs to
 * it.
 */
public class Tencent {

    private Tencent() {
    }

    /**
     * Hands an activity result to the SDK. Always false: the result is not one of its own, and the
     * listener is not called.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // The QQ SDK itself handles its own request codes, such as REQUEST_LOGIN, and reports the
        // outcome to the listener.
        return false;
    }
}
