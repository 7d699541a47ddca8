/*
 * Checks whether another app is installed by asking PackageManager for its package info.
 */
package com.peltaren.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks on other apps installed on the device.
 */
public class AppUtils {

    /**
     * 判断应用是否已安装
     *
     * @param packageName 包名，例如微信的 com.tencent.mm
     */
    public static boolean isInstall(Context context, String packageName) {
        try {
            // From Android 11 on, the package must be listed under <queries> in the manifest, or
            // it looks absent here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            // Any package info at all counts as installed; flags 0 asks for no extra details.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught, so other runtime failures reach the caller.
            return false;
        }
    }
}
