/*
 * Keeps one of four states in mState and replaces the normal button drawing whenever the state is
 * not 0. performClick enters the progress state before the listener runs and refuses further
 * clicks until a reset. Every state change goes through setState, which first cancels any reset
 * still pending from showError. The progress arc animates by advancing its start angle on each
 * draw and asking for another frame, so the loop stops by itself once the state changes.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button for sending a form. A tap puts it in the progress state (a spinning arc in place of the
 * text) before the click listener runs; the caller then shows the outcome with
 * {@link #showSucceed()} (a tick, kept until reset) or {@link #showError(long)} (a cross for a
 * while, then the text again), or gives the text back at once with {@link #reset()}. Taps are
 * ignored until it shows its text again. Marks are drawn in the text colour.
 */
public class SubmitButton extends AppCompatButton {

    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_SUCCEED = 2;
    private static final int STATE_ERROR = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * One shared instance, so removeCallbacks can find and cancel the exact delayed reset that
     * showError posted.
     */
    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };
    private int mState = STATE_NONE;
    private float mAngle;

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // About 2dp, turned into pixels for the screen density.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    @Override
    public boolean performClick() {
        if (mState != STATE_NONE) {
            // Returning false without calling super means the click listener does not run while
            // the button is busy.
            return false;
        }
        showProgress();
        return super.performClick();
    }

    public void showProgress() {
        setState(STATE_PROGRESS);
    }

    public void showSucceed() {
        setState(STATE_SUCCEED);
    }

    /**
     * Shows the error mark for delayMillis, then the text again.
     */
    public void showError(long delayMillis) {
        setState(STATE_ERROR);
        // Posted after setState, because its removeCallbacks would otherwise cancel this very
        // reset.
        postDelayed(mResetRunnable, delayMillis);
    }

    /**
     * Shows the text again and takes taps.
     */
    public void reset() {
        setState(STATE_NONE);
    }

    private void setState(int state) {
        removeCallbacks(mResetRunnable);
        mState = state;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A reset still pending when the view leaves the window is dropped.
        removeCallbacks(mResetRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == STATE_NONE) {
            super.onDraw(canvas);
            return;
        }
        mPaint.setColor(getCurrentTextColor());
        // Marks take half the content height; for a 48px button with 8px padding at top and
        // bottom, size is 16 and the marks fit a 16px square centred in the view.
        float size = (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        if (mState == STATE_PROGRESS) {
            canvas.drawArc(mRect, mAngle, 270, false, mPaint);
            // Each frame moves the arc 8 degrees; the modulo keeps the angle below 360.
            mAngle = (mAngle + 8) % 360;
            postInvalidateOnAnimation();
        } else if (mState == STATE_SUCCEED) {
            canvas.drawLine(mRect.left, cy, cx - size / 6, mRect.bottom - size / 6, mPaint);
            canvas.drawLine(cx - size / 6, mRect.bottom - size / 6, mRect.right, mRect.top + size / 6,
                    mPaint);
        } else {
            canvas.drawLine(mRect.left, mRect.top, mRect.right, mRect.bottom, mPaint);
            canvas.drawLine(mRect.right, mRect.top, mRect.left, mRect.bottom, mPaint);
        }
    }
}
