// The project's own replacement for Android-PickerView's (wheelview) class of this name (not
// served), written from how this app calls it.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items: the selected item sits in the middle between two divider
 * lines, the neighbours above and below it. Dragging or flinging moves it and it comes to rest on
 * an item, which is then reported to the {@link OnItemSelectedListener}; tapping an item moves it
 * to the middle. Not cyclic unless {@link #setCyclic(boolean)} says so.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_COUNT = 7;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private final int mMinFlingVelocity;

    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;

    /** Scroll position in items: the item at this position is drawn in the middle. */
    private float mPosition;
    /** The item the wheel last came to rest on. */
    private int mSelected;
    private boolean mCyclic;
    private float mLineSpacingMultiplier = 1.6f;
    private int mVisibleCount = DEFAULT_VISIBLE_COUNT;
    private boolean mAlphaGradient;
    private String mLabel;
    private boolean mCenterLabel = true;
    private float mTextSize;

    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mCenterPaint.setColor(0xFF2A2A2A);
        mOuterPaint.setColor(0xFFA8A8A8);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
    }

    public void setAdapter(WheelAdapter adapter) {
        stopAnimation();
        mAdapter = adapter;
        mSelected = clampIndex(mSelected);
        mPosition = mSelected;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Shows the item at this index in the middle, without telling the listener.
     */
    public void setCurrentItem(int index) {
        stopAnimation();
        mSelected = mAdapter == null ? Math.max(0, index) : clampIndex(index);
        mPosition = mSelected;
        invalidate();
    }

    /**
     * Index of the item in the middle (0 with no items).
     */
    public int getCurrentItem() {
        return clampIndex(mSelected);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * Item height as a multiple of the text height.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        // Any positive multiplier is kept as given, while the library's WheelView clamps it to
        // between 1 and 4. For example, 0.5 becomes 1 there but stays 0.5 here, and itemHeight()
        // then falls back to the font height times 1.1.
        if (multiplier > 0) {
            mLineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * How many items a curved wheel would show; an even count is raised by one so one item is in
     * the middle. This flat wheel shows two rows fewer (at least three).
     */
    public void setItemsVisibleCount(int count) {
        if (count > 0) {
            mVisibleCount = count % 2 == 0 ? count + 1 : count;
            requestLayout();
            invalidate();
        }
    }

    /** Text size in sp. */
    public void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            // The size is converted as sp, so the user's font scale counts. The library's
            // setTextSize multiplies by the screen density only, which ignores font scale.
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    getResources().getDisplayMetrics());
            applyTextSize();
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    /** Items fade out towards the top and bottom edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    /** Text put after each item, e.g. "年"; with centerLabel only after the middle one. */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
        invalidate();
    }

    private void applyTextSize() {
        mCenterPaint.setTextSize(mTextSize);
        mOuterPaint.setTextSize(mTextSize);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clampIndex(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    /** Row height: the text size times the line spacing, at least the font's own height. */
    private float itemHeight() {
        Paint.FontMetrics metrics = mCenterPaint.getFontMetrics();
        return Math.max(mTextSize * mLineSpacingMultiplier,
                (metrics.descent - metrics.ascent) * 1.1f);
    }

    /**
     * Rows on screen: two fewer than the visible count (which counts the rows half hidden at the
     * curved edges of a real wheel), at least three.
     */
    private int rowsShown() {
        return Math.max(3, mVisibleCount - 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight() * rowsShown())
                + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        int contentTop = getPaddingTop();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = contentTop + contentHeight / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerX = (left + right) / 2f;

        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f,
                mDividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f,
                mDividerPaint);

        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        int half = rowsShown() / 2 + 1;
        int base = Math.round(mPosition);
        Paint.FontMetrics metrics = mCenterPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int middle = Math.round(mPosition);

        canvas.save();
        canvas.clipRect(left, contentTop, right, contentTop + contentHeight);
        for (int i = base - half; i <= base + half; i++) {
            int index = i;
            if (mCyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + (i - mPosition) * itemHeight;
            boolean isMiddle = i == middle;
            String text = itemText(index, isMiddle);
            Paint paint = isMiddle ? mCenterPaint : mOuterPaint;
            float saved = paint.getTextSize();
            float available = right - left;
            float width = paint.measureText(text);
            if (width > available && width > 0) {
                paint.setTextSize(saved * available / width);
            }
            int alpha = 255;
            if (mAlphaGradient) {
                float distance = Math.abs(i - mPosition) / half;
                alpha = (int) (255 * Math.max(0.1f, 1f - distance));
            }
            int color = paint.getColor();
            paint.setColor(Color.argb(alpha * Color.alpha(color) / 255, Color.red(color),
                    Color.green(color), Color.blue(color)));
            canvas.drawText(text, centerX, y + baselineShift, paint);
            paint.setColor(color);
            paint.setTextSize(saved);
        }
        canvas.restore();
    }

    private String itemText(int index, boolean isMiddle) {
        Object item = mAdapter.getItem(index);
        // Every item goes through toString here. The library's WheelView instead shows an
        // IPickerViewData item's getPickerViewText() and pads an Integer from 0 to 9 with a
        // leading zero, so 5 shows as "05" there but "5" here.
        String text = item == null ? "" : item.toString();
        if (mLabel != null && (isMiddle || !mCenterLabel)) {
            text = text + mLabel;
        }
        return text;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mDownY = event.getY();
                mLastY = mDownY;
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && itemHeight > 0) {
                    mPosition = clampPosition(mPosition - (event.getY() - mLastY) / itemHeight);
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    float target = mPosition;
                    if (Math.abs(velocity) > mMinFlingVelocity && itemHeight > 0) {
                        target -= velocity * 0.25f / itemHeight;
                    }
                    settleAt(Math.round(clampPosition(target)));
                } else {
                    float centerY = getPaddingTop()
                            + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int steps = itemHeight > 0 ? Math.round((event.getY() - centerY) / itemHeight)
                            : 0;
                    settleAt(Math.round(clampPosition(Math.round(mPosition) + steps)));
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleAt(Math.round(mPosition));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float clampPosition(float position) {
        if (mCyclic) {
            return position;
        }
        return Math.max(0, Math.min(position, getItemsCount() - 1));
    }

    private void settleAt(int target) {
        stopAnimation();
        float from = mPosition;
        long duration = (long) Math.min(600, 150 + Math.abs(target - from) * 60);
        mAnimator = ValueAnimator.ofFloat(from, target);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    onSettled(target);
                }
            }
        });
        mAnimator.start();
    }

    private void onSettled(int target) {
        int count = getItemsCount();
        int index = mCyclic && count > 0 ? ((target % count) + count) % count : clampIndex(target);
        mPosition = index;
        mSelected = index;
        invalidate();
        if (mOnItemSelectedListener != null) {
            // The listener is called at once when the settle animation ends, whereas the library
            // posts its call with a 200 ms delay.
            mOnItemSelectedListener.onItemSelected(index);
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mDragging = false;
    }
}
