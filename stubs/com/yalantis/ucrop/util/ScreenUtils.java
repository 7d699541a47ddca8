// The project's own replacement for uCrop's class of this name (not in the served ucrop build),
// written from how this app calls it.
package com.yalantis.ucrop.util;

import android.content.Context;

/**
 * Screen measurements.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
