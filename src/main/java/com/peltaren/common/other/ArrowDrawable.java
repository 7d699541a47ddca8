/*
 * Builds a speech-bubble drawable: Builder gathers sizes in dp, colours, the arrow's side and its
 * place along that side, and apply creates the drawable, sets it as the background and pads the
 * view to match. Every bounds change rebuilds one cached path, the inset rounded rectangle joined
 * with a triangle, and draw only fills that path. Paint colour and shadow are fixed when the
 * drawable is made, while buildPath reads the Builder again on each bounds change.
 */
package com.peltaren.common.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Bubble background: a rounded rectangle with a small triangular arrow on one side and an optional
 * soft shadow around it. Built and set on a view with {@link Builder#apply(View)}.
 */
public final class ArrowDrawable extends Drawable {

    private final Builder mBuilder;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private ArrowDrawable(Builder builder) {
        mBuilder = builder;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(builder.mBackgroundColor);
        // The shadow is centred with no offset, so it spreads mShadowSize pixels on every side;
        // buildPath insets the bubble by the same amount to leave it room.
        if (builder.mShadowSize > 0) {
            mPaint.setShadowLayer(builder.mShadowSize, 0, 0, builder.mShadowColor);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The path depends on the bounds, so it is only built here; before the first bounds are
        // set, draw fills an empty path.
        buildPath(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The bubble is the bounds less the shadow on every side and the arrow on its side; the arrow
     * sits on that side at the start, centre or end.
     */
    private void buildPath(Rect bounds) {
        int shadow = mBuilder.mShadowSize;
        int arrowHeight = mBuilder.mArrowHeight;
        // Example: bounds 0,0,200,100 with shadow 4 and an upward arrow of height 6 give the
        // rectangle 4,10,196,96, leaving the strip from 4 to 10 for the arrow.
        RectF rect = new RectF(bounds.left + shadow, bounds.top + shadow,
                bounds.right - shadow, bounds.bottom - shadow);
        int orientation = mBuilder.mArrowOrientation;
        switch (orientation) {
            case Gravity.LEFT:
                rect.left += arrowHeight;
                break;
            case Gravity.RIGHT:
                rect.right -= arrowHeight;
                break;
            case Gravity.BOTTOM:
                rect.bottom -= arrowHeight;
                break;
            case Gravity.TOP:
            default:
                rect.top += arrowHeight;
                break;
        }

        mPath.reset();
        float radius = mBuilder.mRadius;
        mPath.addRoundRect(rect, radius, radius, Path.Direction.CW);

        float half = mBuilder.mArrowWidth / 2f;
        // Distance from the start edge to the arrow's centre: the corner radius plus half the
        // arrow, so the triangle clears the curve, plus the extra offset; at density 1 that is 8 +
        // 8 + 6 = 22.
        float offset = mBuilder.mArrowOffset + radius + half;
        // TOP and BOTTOM arrows move along the x axis, so their centre is an x coordinate; LEFT
        // and RIGHT give a y coordinate.
        boolean horizontal = orientation != Gravity.LEFT && orientation != Gravity.RIGHT;
        float center;
        if (horizontal) {
            center = arrowCenter(rect.left, rect.right, offset, true);
        } else {
            center = arrowCenter(rect.top, rect.bottom, offset, false);
        }

        Path arrow = new Path();
        // Each triangle has its base on the rectangle's edge and its tip arrowHeight pixels
        // outside it, in the strip the inset left free.
        switch (orientation) {
            case Gravity.LEFT:
                arrow.moveTo(rect.left, center - half);
                arrow.lineTo(rect.left - arrowHeight, center);
                arrow.lineTo(rect.left, center + half);
                break;
            case Gravity.RIGHT:
                arrow.moveTo(rect.right, center - half);
                arrow.lineTo(rect.right + arrowHeight, center);
                arrow.lineTo(rect.right, center + half);
                break;
            case Gravity.BOTTOM:
                arrow.moveTo(center - half, rect.bottom);
                arrow.lineTo(center, rect.bottom + arrowHeight);
                arrow.lineTo(center + half, rect.bottom);
                break;
            case Gravity.TOP:
            default:
                arrow.moveTo(center - half, rect.top);
                arrow.lineTo(center, rect.top - arrowHeight);
                arrow.lineTo(center + half, rect.top);
                break;
        }
        arrow.close();
        // The union makes one outline, so the fill and its shadow follow bubble and arrow together
        // with no seam between them.
        mPath.op(arrow, Path.Op.UNION);
    }

    /**
     * Where along the side the arrow's tip goes: near the start edge, near the end edge, or in the
     * middle. On a left or right side START and END mean top and bottom.
     */
    private float arrowCenter(float start, float end, float offset, boolean horizontal) {
        // START and END carry the relative flag but mask to LEFT and RIGHT, so they work without
        // resolving the layout direction; CENTER masks to neither side and lands in the middle.
        int horizontalGravity = mBuilder.mArrowGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int verticalGravity = mBuilder.mArrowGravity & Gravity.VERTICAL_GRAVITY_MASK;
        boolean atStart;
        boolean atEnd;
        if (horizontal) {
            atStart = horizontalGravity == Gravity.LEFT;
            atEnd = horizontalGravity == Gravity.RIGHT;
        } else {
            // On a left or right side, TOP or BOTTOM decides; LEFT or RIGHT only counts when no
            // vertical gravity was given.
            atStart = verticalGravity == Gravity.TOP || verticalGravity == 0 && horizontalGravity == Gravity.LEFT;
            atEnd = verticalGravity == Gravity.BOTTOM || verticalGravity == 0 && horizontalGravity == Gravity.RIGHT;
        }
        // A bubble too small for the offset keeps its arrow in the middle.
        if (atStart) {
            // Example: a side from 4 to 196 with offset 22 gives min(26, 100) = 26; a side from 4
            // to 34 gives min(26, 19) = 19, the middle.
            return Math.min(start + offset, (start + end) / 2);
        }
        if (atEnd) {
            return Math.max(end - offset, (start + end) / 2);
        }
        return (start + end) / 2;
    }

    public static final class Builder {

        private final Context mContext;
        private int mArrowOrientation = Gravity.TOP;
        private int mArrowGravity = Gravity.CENTER;
        private int mShadowSize;
        private int mBackgroundColor = Color.WHITE;
        private final int mShadowColor = 0x33000000;
        private final int mRadius;
        private final int mArrowWidth;
        private final int mArrowHeight;
        private final int mArrowOffset;

        public Builder(Context context) {
            mContext = context;
            // Converted once from dp with this context's display metrics and truncated; at density
            // 3 the radius is 24 pixels and the arrow 36 by 18.
            mRadius = dp(8);
            mArrowWidth = dp(12);
            mArrowHeight = dp(6);
            mArrowOffset = dp(8);
        }

        /**
         * The side the arrow points out of: Gravity.TOP, BOTTOM, LEFT or RIGHT.
         */
        public Builder setArrowOrientation(int orientation) {
            // Resolving with a left-to-right direction turns START and END into LEFT and RIGHT, so
            // the switches in buildPath and apply only see absolute sides; anything else they
            // treat as TOP.
            mArrowOrientation = Gravity.getAbsoluteGravity(orientation, View.LAYOUT_DIRECTION_LTR);
            return this;
        }

        /**
         * Where along that side the arrow sits: Gravity.START, CENTER or END.
         */
        public Builder setArrowGravity(int gravity) {
            mArrowGravity = gravity;
            return this;
        }

        /**
         * Blur radius of the shadow in pixels; the bubble is inset by as much on every side.
         */
        public Builder setShadowSize(int size) {
            mShadowSize = size;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /**
         * Sets the bubble as the view's background and pads the view so its content stays inside
         * the bubble, clear of the shadow and the arrow.
         */
        public void apply(View view) {
            ArrowDrawable drawable = new ArrowDrawable(this);
            // Shadow layers are only drawn in software on older versions.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(drawable);
            // Example: shadow 4 and an upward arrow of 6 add 10 on top and 4 on the other sides.
            int left = mShadowSize;
            int top = mShadowSize;
            int right = mShadowSize;
            int bottom = mShadowSize;
            switch (mArrowOrientation) {
                case Gravity.LEFT:
                    left += mArrowHeight;
                    break;
                case Gravity.RIGHT:
                    right += mArrowHeight;
                    break;
                case Gravity.BOTTOM:
                    bottom += mArrowHeight;
                    break;
                case Gravity.TOP:
                default:
                    top += mArrowHeight;
                    break;
            }
            // The extra padding is added to what the view already has, so calling apply twice on
            // one view adds it twice.
            view.setPadding(view.getPaddingLeft() + left, view.getPaddingTop() + top,
                    view.getPaddingRight() + right, view.getPaddingBottom() + bottom);
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }
    }
}
