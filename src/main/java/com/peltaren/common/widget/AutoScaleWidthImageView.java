/*
 * Measures an image view so that its height follows the drawable's aspect ratio at the width the
 * parent offers.
 */
package com.peltaren.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that keeps the width its layout gives it and takes the height the image's aspect
 * ratio asks for at that width, so a banner image is shown whole and undistorted. Without an
 * image, or with one of no intrinsic size, it measures as a plain image view.
 */
public final class AutoScaleWidthImageView extends AppCompatImageView {

    public AutoScaleWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // A drawable without an intrinsic size, such as a plain color, gives no ratio to use and
        // would divide by zero below.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Float math keeps the fraction before rounding up: width 1080 with a 750 x 300 image
        // gives 1080 * 300 / 750 = 432.
        int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
