/*
 * One instance, tied to the application context, owns the AMapLocationClient, while the listener
 * is a static field that any caller can replace. init builds the client and sends each SDK result
 * to whichever listener is set at that moment. start either begins locating or, when there is no
 * client, posts onError to the main thread. destroyLocation tears the client down, so a later init
 * builds a fresh one.
 */
package com.peltaren.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One-shot location through the AMap location SDK. Call init() once, then start(); the result
 * goes to the listener set with setOnLocationListener (a fix with address, city and adCode, or
 * onError). destroyLocation() releases the client and drops the listener.
 */
public class LocationUtils {

    private static LocationUtils instance;
    /**
     * Static, so it lives on past any one caller until destroyLocation clears it or the next
     * setter replaces it.
     */
    private static OnLocationListener onLocationListener;

    private final Context context;
    /**
     * Bound to the main looper, so the fallback onError posted by start always runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClient client;

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    public static void setOnLocationListener(OnLocationListener listener) {
        onLocationListener = listener;
    }

    /**
     * 初始化定位客户端（单次、高精度、带地址）；已初始化时不做任何事
     */
    public void init() {
        // The early return keeps a single client; calling init again after destroyLocation builds
        // a new one.
        if (client != null) {
            return;
        }
        try {
            // The SDK refuses to start before the privacy policy is shown and accepted; the user
            // accepts it in the app's own agreement dialog before reaching any screen that locates.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                // Read into a local once, so clearing the field between the null check and the
                // call cannot cause a NullPointerException.
                OnLocationListener listener = onLocationListener;
                if (listener == null) {
                    return;
                }
                // An error code of zero means success; any other code, or a null location, goes to
                // onError.
                if (location != null && location.getErrorCode() == 0) {
                    listener.onLocation(location);
                } else {
                    listener.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Left null so that start reports onError instead of using a half-configured client.
            client = null;
        }
    }

    /**
     * 开始定位；未能初始化时通过 onError 通知（在主线程稍后回调，所以 start 之后再设置的监听也能收到）
     */
    public void start() {
        if (client == null) {
            handler.post(() -> {
                if (onLocationListener != null) {
                    onLocationListener.onError();
                }
            });
            return;
        }
        client.startLocation();
    }

    /**
     * 停止并销毁定位客户端，同时清除监听，避免回调到已销毁的页面
     */
    public void destroyLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        onLocationListener = null;
    }

    public interface OnLocationListener {

        void onLocation(AMapLocation aMapLocation);

        void onError();
    }
}
