// The project's own stand-in for JPush's class of this name (not served; JPush is a
// server-backed push service that can't be had), written from how this app calls it.
package cn.jpush.android.helper;

import android.util.Log;

/**
 * Logging of the push client, passed on to logcat.
 */
public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
