/*
 * Reuses SimpleRatingBar's drawing and sizing. Disabling the view after construction makes
 * onTouchEvent return false, so touches pass on and never change the grade.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of stars that only shows a grade and takes no touches. It reads the attributes of
 * {@link SimpleRatingBar}: app:rating_count, app:rating_size and app:rating_grade.
 */
public class StarView extends SimpleRatingBar {

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }
}
