// The project's own stand-in for JPush's class of this name (not served; JPush is a
// server-backed push service that can't be had), written from how this app calls it.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Push client. There is no push server here, so nothing is registered and no push arrives; the
 * registration id the app sends to its own server is made on this device:
 * {@code "jpush-" + ANDROID_ID} when the device has an ANDROID_ID, else the fixed
 * {@value #LOCAL_REGISTRATION_ID}.
 */
public class JPushInterface {

    /** The registration id on a device without ANDROID_ID. */
    static final String LOCAL_REGISTRATION_ID = "jpush-local-device";

    private JPushInterface() {
    }

    /**
     * Nothing to start: no push service is reached.
     */
    public static void init(Context context) {
    }

    /**
     * This device's registration id (see the class comment); never null or empty.
     */
    public static String getRegistrationID(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            // No settings to read: the fixed id below.
        }
        // JPush's own method returns an empty string until its server has registered the device;
        // this stub has an id at once and never returns empty.
        return TextUtils.isEmpty(androidId) ? LOCAL_REGISTRATION_ID : "jpush-" + androidId;
    }
}
