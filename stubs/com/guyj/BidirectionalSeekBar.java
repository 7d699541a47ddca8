// The project's own replacement for BidirectionalSeekBar's class of this name (not served),
// written from how this app calls it.
package com.guyj;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltaren.common.R;

/**
 * Seek bar with two thumbs choosing a range of whole numbers: the lower thumb gives the minimum,
 * the upper one the maximum, and they cannot pass each other. Read from XML: app:bsb_minValue and
 * app:bsb_maxValue, the ends of the scale (default 16 and 50); the thumbs start at the ends.
 * The listener hears every change while a thumb is dragged.
 */
public class BidirectionalSeekBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final int mScaleMin;
    private final int mScaleMax;

    private int mMinValue;
    private int mMaxValue;
    /** 0 when no thumb is held, 1 for the lower, 2 for the upper. */
    private int mDragging;
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    public BidirectionalSeekBar(Context context) {
        this(context, null);
    }

    public BidirectionalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BidirectionalSeekBar);
        int min = array.getInt(R.styleable.BidirectionalSeekBar_bsb_minValue, 16);
        int max = array.getInt(R.styleable.BidirectionalSeekBar_bsb_maxValue, 50);
        array.recycle();
        mScaleMin = Math.min(min, max);
        mScaleMax = Math.max(min, max);
        mMinValue = mScaleMin;
        mMaxValue = mScaleMax;
        mThumbRadius = 11 * density;
        mTrackPaint.setColor(0xFFE5E5E5);
        mTrackPaint.setStrokeWidth(4 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mRangePaint.setColor(0xFF2E7CF6);
        mRangePaint.setStrokeWidth(4 * density);
        mRangePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(0xFFFFFFFF);
        mThumbStrokePaint.setColor(0xFF2E7CF6);
        mThumbStrokePaint.setStyle(Paint.Style.STROKE);
        mThumbStrokePaint.setStrokeWidth(2 * density);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mOnSeekBarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (mThumbRadius * 2 + mThumbStrokePaint.getStrokeWidth() * 2)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + mThumbRadius + mThumbStrokePaint.getStrokeWidth();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - mThumbRadius - mThumbStrokePaint.getStrokeWidth();
    }

    private float xOf(int value) {
        int span = mScaleMax - mScaleMin;
        float fraction = span == 0 ? 0 : (value - mScaleMin) / (float) span;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private int valueAt(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0 ? 0 : (x - trackStart()) / width;
        fraction = Math.max(0, Math.min(1, fraction));
        return mScaleMin + Math.round(fraction * (mScaleMax - mScaleMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float low = xOf(mMinValue);
        float high = xOf(mMaxValue);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, mTrackPaint);
        canvas.drawLine(low, centerY, high, centerY, mRangePaint);
        for (float x : new float[]{low, high}) {
            canvas.drawCircle(x, centerY, mThumbRadius, mThumbPaint);
            canvas.drawCircle(x, centerY, mThumbRadius, mThumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLow = Math.abs(x - xOf(mMinValue));
                float toHigh = Math.abs(x - xOf(mMaxValue));
                if (toLow == toHigh) {
                    mDragging = x < xOf(mMinValue) ? 1 : 2;
                } else {
                    mDragging = toLow < toHigh ? 1 : 2;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging != 0) {
                    performClick();
                }
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        int value = valueAt(x);
        int oldMin = mMinValue;
        int oldMax = mMaxValue;
        if (mDragging == 1) {
            mMinValue = Math.min(value, mMaxValue);
        } else if (mDragging == 2) {
            mMaxValue = Math.max(value, mMinValue);
        }
        if (oldMin != mMinValue || oldMax != mMaxValue) {
            invalidate();
            if (mOnSeekBarChangeListener != null) {
                mOnSeekBarChangeListener.onProgressChanged(mMinValue, mMaxValue);
            }
        }
    }

    /**
     * Told the chosen range whenever a thumb moves to a new value.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(int minValue, int maxValue);
    }
}
