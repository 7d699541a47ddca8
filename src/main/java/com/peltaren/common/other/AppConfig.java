/*
 * Returns fixed build values: build type "release", package name, version code 1, version name
 * "1.0" and debug off; nothing is read at runtime.
 */
package com.peltaren.common.other;

public final class AppConfig {
    public static String getBuildType() {
        return "release";
    }

    public static String getPackageName() {
        return "com.peltaren.common";
    }

    public static int getVersionCode() {
        return 1;
    }

    public static String getVersionName() {
        return "1.0";
    }

    public static boolean isDebug() {
        return false;
    }
}
