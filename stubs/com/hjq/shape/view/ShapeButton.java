// The project's own plain replacement for the Shape library's class of this name (no registry
// serves the Shape library), written from how this app calls it.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * A button whose background is drawn from the shape attributes (app:shape_solidColor ...) read
 * by {@link ShapeDrawableBuilder}.
 */
public class ShapeButton extends AppCompatButton {

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the Shape library's ShapeButton, this one keeps no builder, so it has no
        // getShapeDrawableBuilder().
        new ShapeDrawableBuilder(this, attrs);
    }
}
