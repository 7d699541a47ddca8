/*
 * Draws mCount stars from one shared star path, moving the canvas to each slot in turn. Each slot
 * gets the off-coloured star, then the on colour clipped to the filled fraction on top. onMeasure
 * gives the size as the stars, the quarter-star gaps between them and the padding. A touch maps
 * its x offset to a whole-star grade through setGrade, which clamps the value and triggers a
 * redraw. The grade read from attributes in the constructor is not clamped; only setGrade clamps.
 */
package com.peltaren.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.peltaren.common.R;

/**
 * Row of stars showing a grade: app:rating_count stars (5 if unset) of app:rating_size each, the
 * first app:rating_grade of them filled, a fraction filling part of a star. While enabled, a tap
 * or drag sets the grade to the whole star under the finger (at least 1); disabled, it only shows
 * the grade.
 */
public class SimpleRatingBar extends View {

    private final Paint mOnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mCount;
    private final int mStarSize;
    private final int mSpacing;
    private float mGrade;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar);
        // A count of 0 or less still gives one star.
        mCount = Math.max(1, array.getInt(R.styleable.SimpleRatingBar_rating_count, 5));
        mStarSize = array.getDimensionPixelSize(R.styleable.SimpleRatingBar_rating_size,
                getResources().getDimensionPixelSize(R.dimen.widget_star_size));
        mGrade = array.getFloat(R.styleable.SimpleRatingBar_rating_grade, 0);
        array.recycle();
        // Integer division: a 24px star gets a 6px gap, a 10px star a 2px gap.
        mSpacing = mStarSize / 4;
        mOnPaint.setColor(ContextCompat.getColor(context, R.color.widget_star_on));
        mOffPaint.setColor(ContextCompat.getColor(context, R.color.widget_star_off));
        buildStarPath();
    }

    /**
     * Sets the grade, kept between 0 and the number of stars.
     */
    public void setGrade(float grade) {
        // For 5 stars, 7 becomes 5 and -1 becomes 0; fractions such as 3.5 pass through unchanged.
        mGrade = Math.max(0, Math.min(mCount, grade));
        invalidate();
    }

    public float getGrade() {
        return mGrade;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 5 stars of 24px with 6px gaps and no padding: 5*24 + 4*6 = 144 wide and 24 high.
        int width = mCount * mStarSize + (mCount - 1) * mSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mCount; i++) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft() + i * (mStarSize + mSpacing), getPaddingTop());
            canvas.drawPath(mStarPath, mOffPaint);
            // Portion of star i to fill: with grade 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mGrade - i));
            if (fill > 0) {
                // The clip lives inside this star's save and is undone by restoreToCount, so it
                // never cuts into the stars drawn after it.
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                canvas.drawPath(mStarPath, mOnPaint);
            }
            canvas.restoreToCount(save);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            // With 24px stars and 6px gaps, x = 40 gives ceil(40/30) = 2. An x at or left of the
            // padding edge gives 0 or less and is raised to 1, and an x past the last star is
            // capped by setGrade.
            float x = event.getX() - getPaddingLeft();
            setGrade(Math.max(1, (int) Math.ceil(x / (mStarSize + mSpacing))));
        }
        // Consuming every event while enabled, starting with DOWN, keeps the MOVE and UP events of
        // the gesture coming to this view.
        return true;
    }

    /**
     * A five-pointed star filling a square of mStarSize, with its first point up.
     */
    private void buildStarPath() {
        float center = mStarSize / 2f;
        float outer = mStarSize / 2f;
        // The inner points sit at 40% of the outer radius, which sets how thin the arms of the
        // star are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees, which is the top in screen
            // coordinates where y grows downward; even indices are tips and odd ones notches.
            double angle = Math.toRadians(-90 + i * 36);
            float radius = i % 2 == 0 ? outer : inner;
            float x = center + (float) (radius * Math.cos(angle));
            float y = center + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
