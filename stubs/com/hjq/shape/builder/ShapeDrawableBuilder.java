// The project's own plain replacement for the Shape library's class of this name (no registry
// serves the Shape library), written from how this app calls it.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.peltaren.common.R;

/**
 * Builds the rounded, stroked background of one Shape view from its XML attributes
 * (app:shape_solidColor, shape_solidPressedColor, shape_strokeColor, shape_strokeWidth,
 * shape_radius) and puts it on the view when any of them is set. Callers change the fill and put
 * the result on again:
 * {@code view.getShapeDrawableBuilder().setSolidColor(color).intoBackground();}
 */
public final class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor;
    private Integer mSolidPressedColor;
    private final int mStrokeColor;
    private final int mStrokeWidth;
    private final float mRadius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        TypedArray array = view.getContext().obtainStyledAttributes(attrs,
                R.styleable.ShapeDrawableBuilder);
        // This builder reads only these five attributes; the Shape library's builder also reads
        // others, such as gradient colours, shadows and per-corner radii, and here those are
        // ignored.
        mSolidColor = array.getColor(R.styleable.ShapeDrawableBuilder_shape_solidColor, 0);
        if (array.hasValue(R.styleable.ShapeDrawableBuilder_shape_solidPressedColor)) {
            mSolidPressedColor = array.getColor(
                    R.styleable.ShapeDrawableBuilder_shape_solidPressedColor, 0);
        }
        mStrokeColor = array.getColor(R.styleable.ShapeDrawableBuilder_shape_strokeColor, 0);
        mStrokeWidth = array.getDimensionPixelSize(
                R.styleable.ShapeDrawableBuilder_shape_strokeWidth, 0);
        mRadius = array.getDimension(R.styleable.ShapeDrawableBuilder_shape_radius, 0);
        boolean anySet = array.getIndexCount() > 0;
        array.recycle();
        if (anySet) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /**
     * Puts a drawable with the current values on the view as its background; with a pressed colour
     * set, it shows that colour while the view is pressed.
     */
    public void intoBackground() {
        Drawable normal = createDrawable(mSolidColor);
        if (mSolidPressedColor == null) {
            mView.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                createDrawable(mSolidPressedColor));
        states.addState(new int[]{}, normal);
        mView.setBackground(states);
    }

    private GradientDrawable createDrawable(int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(mRadius);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        return drawable;
    }
}
