// Plain stand-in for the Umeng sign-in SDK, which can't be had here.
package com.peltaren.umeng;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Third-party sign-in (WeChat, QQ). No sign-in service can be reached here, so init does nothing
 * and every login answers the listener's onError, posted to the main thread; onSucceed is never
 * called.
 */
public final class UmengClient {

    /**
     * Bound to the main looper, so every listener call runs on the UI thread whichever thread
     * login is called from.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UmengClient() {
    }

    /**
     * Takes the application but keeps nothing, so calling it zero or many times changes nothing.
     */
    public static void init(Application application) {
    }

    /**
     * Starts signing in with the platform; the outcome goes to the listener.
     */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        if (listener == null) {
            return;
        }
        // The error is posted rather than called directly, so it always arrives after login has
        // returned; the activity argument is never used.
        HANDLER.post(() -> listener.onError(platform,
                new UnsupportedOperationException("Sign-in with " + platform + " is not available")));
    }
}
