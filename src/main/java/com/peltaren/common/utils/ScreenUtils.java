/*
 * Converts dp values to pixels for views by passing them on to DensityUtil.dip2px unchanged.
 */
package com.peltaren.common.utils;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
