/*
 * Each setter loads the resource through getDrawable, which sizes it to its intrinsic width and
 * height. The setter then passes it to setCompoundDrawables on its own side, with null on the
 * other three, and returns the same sized drawable.
 */
package com.peltaren.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Puts a drawable beside the text of a TextView. Each call replaces all four compound drawables,
 * so only the named side keeps an image.
 */
public class DrawableUtils {

    /**
     * 设置左侧图标
     *
     * @return 已设置好边界的图标，可再传给 setCompoundDrawables
     */
    public static Drawable setDrawableLeft(Context context, TextView textView, int resId) {
        Drawable drawable = getDrawable(context, resId);
        // Uses setCompoundDrawables rather than the WithIntrinsicBounds variant, so the bounds set
        // in getDrawable decide the drawn size.
        textView.setCompoundDrawables(drawable, null, null, null);
        return drawable;
    }

    /**
     * 设置顶部图标
     */
    public static Drawable setDrawableTop(Context context, TextView textView, int resId) {
        Drawable drawable = getDrawable(context, resId);
        textView.setCompoundDrawables(null, drawable, null, null);
        return drawable;
    }

    /**
     * 设置右侧图标
     */
    public static Drawable setDrawableRight(Context context, TextView textView, int resId) {
        Drawable drawable = getDrawable(context, resId);
        textView.setCompoundDrawables(null, null, drawable, null);
        return drawable;
    }

    private static Drawable getDrawable(Context context, int resId) {
        // When no drawable comes back, null is passed on and the TextView is left with no compound
        // drawables at all.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
