/*
 * Used as a Robolectric shadow, it replaces AMap's location client so that every call a screen
 * makes on it, from its constructor to onDestroy, does nothing. No listener is ever called, so a
 * screen waiting for a location never gets one and keeps its initial state. Screens that locate
 * the user can then open in tests without the client doing any work.
 */
package com.peltaren;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** AMap's location client, kept off AMap's servers in every test: screens that locate the user make one when they open. */
@Implements(AMapLocationClient.class)
public class QuietLocationClient {

    /**
     * Replacing the constructor keeps the real one from running at all.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    }

    @Implementation
    protected static void updatePrivacyAgree(Context context, boolean agreed) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
    }

    @Implementation
    protected void startLocation() {
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
