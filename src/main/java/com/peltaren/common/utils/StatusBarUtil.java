/*
 * Applies one status bar look per activity through a single ImmersionBar call chain.
 */
package com.peltaren.common.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar styling through ImmersionBar.
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色和文字颜色
     *
     * @param isDarkFont 状态栏文字和图标是否为深色（浅色背景时为 true）
     * @param colorId    状态栏颜色的资源 id，例如 R.color.white
     */
    public static void setStatusBarMode(Activity activity, boolean isDarkFont, int colorId) {
        // init() applies the settings chained before it, so it has to stay last in the chain.
        ImmersionBar.with(activity)
                .statusBarColor(colorId)
                .statusBarDarkFont(isDarkFont)
                .init();
    }
}
