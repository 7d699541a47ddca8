/*
 * Clips the image drawing of an AppCompatImageView to the shape chosen by mType. The shape is
 * either a rounded rectangle over the whole view, using the radius read once in the constructor,
 * or the largest circle centred in the view. The clip path is rebuilt from the current size on
 * every onDraw, so a resize needs no extra call, and setType only stores the shape and asks for a
 * redraw.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.peltaren.common.R;

/**
 * ImageView whose picture is clipped to rounded corners (type 1, the default; radius from
 * app:cornerRadius, 6dp if unset) or to a circle that fits the view (type 2).
 */
public class RoundAngleImageView extends AppCompatImageView {

    private static final int TYPE_ROUND = 1;
    private static final int TYPE_CIRCLE = 2;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Fixed after construction with no setter, so the corner radius can only come from layout
     * attributes.
     */
    private final float mRadius;
    private int mType = TYPE_ROUND;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        mRadius = array.getDimension(R.styleable.RoundAngleImageView_cornerRadius,
                getResources().getDimension(R.dimen.widget_round_image_radius));
        array.recycle();
    }

    /**
     * Sets the shape: 1 for rounded corners, 2 for a circle.
     */
    public void setType(int type) {
        mType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        // Any type other than 2, including unknown values passed to setType, falls back to rounded
        // corners.
        if (mType == TYPE_CIRCLE) {
            // For a 200x100 view this is a circle of radius 50 at (100, 50), so the sides of a
            // wide image are cut off.
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f,
                    Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
