/*
 * Two static conversions from dp to pixels using the display density of the given context; they
 * differ only in how they round.
 */
package com.peltaren.widget.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels with the screen density of a context.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * Returns dp as pixels, rounded to the nearest whole pixel.
     */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 11 dp at density
        // 1.5 is 16.5, and adding 0.5 gives 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns dp as pixels, with the fraction dropped.
     */
    public static int dip2pxs(Context context, float dp) {
        // The int cast truncates, so the same 11 dp at density 1.5 gives 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
