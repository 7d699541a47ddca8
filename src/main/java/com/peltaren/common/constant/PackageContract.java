/*
 * String constants only. Each is a full Android package name, and as a compile-time constant it is
 * copied into every class that reads it.
 */
package com.peltaren.common.constant;

/**
 * Package names of the apps that sign-in and payment hand over to, used to check that they are
 * installed.
 */
public class PackageContract {

    public static final String WE_CHAT_PACKAGER_NAME = "com.tencent.mm";

    public static final String QQ_PACKAGER_NAME = "com.tencent.mobileqq";

    public static final String ALIPAY_PACKAGER_NAME = "com.eg.android.AlipayGphone";
}
