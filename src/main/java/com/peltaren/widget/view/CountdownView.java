/*
 * One Runnable shows the seconds left, counts down and posts itself again a second later through
 * the view's handler. start saves the button's own text and disables it; stop cancels the posting
 * and restores both. Detaching calls stop, so no tick runs after the view leaves the window.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peltaren.common.R;

/**
 * Text button for sending a verification code. After {@link #start()} it is disabled and shows
 * the seconds left, one tick a second from 60; at zero, or when it leaves the window, it gets its
 * own text back and is enabled again.
 */
public class CountdownView extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;

    private CharSequence mOriginalText;
    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Trace: start sets 60 and shows it at once. 59 follows a second later, and so on down
            // to 1. The run after that finds 0 and stops, about 60 seconds after start.
            if (mSecondsLeft <= 0) {
                stop();
                return;
            }
            setText(getResources().getString(R.string.widget_countdown_format, mSecondsLeft));
            mSecondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the countdown; a countdown already running starts over.
     */
    public void start() {
        // The text is saved on the first start only, so a restart mid-count does not save the
        // countdown text as the text to restore.
        if (mOriginalText == null) {
            mOriginalText = getText();
        }
        // Drops a pending tick, so a restart does not leave two chains running.
        removeCallbacks(mTick);
        mSecondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        mTick.run();
    }

    private void stop() {
        removeCallbacks(mTick);
        // Null means no countdown is running, so an idle view keeps its text and enabled state.
        if (mOriginalText == null) {
            return;
        }
        setText(mOriginalText);
        mOriginalText = null;
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
