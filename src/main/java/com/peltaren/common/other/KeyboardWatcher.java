/*
 * Each watcher hooks in twice when made: a global layout listener on the content view and
 * lifecycle callbacks on the application. Every layout pass measures how far the root view reaches
 * below the visible frame, and only a switch between open and closed reaches the listener. When
 * its own activity is destroyed it removes both hooks and drops the listener; nothing else stops
 * it.
 */
package com.peltaren.common.other;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Watches an activity's window for the soft keyboard opening and closing, by how much of the
 * window the visible frame leaves uncovered, and tells the listener. Stops by itself when the
 * activity is destroyed.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener,
        Application.ActivityLifecycleCallbacks {

    private final Activity mActivity;
    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mSoftKeyboardOpened;

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    private KeyboardWatcher(Activity activity) {
        mActivity = activity;
        mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Registering with the application is how the watcher learns of the destroy without the
        // activity calling into it.
        mActivity.getApplication().registerActivityLifecycleCallbacks(this);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mContentView.getRootView().getHeight();
        // Example: a root 2400 pixels tall with the visible frame ending at 1500 gives 900, above
        // 400, so open; a 130 pixel navigation bar alone stays closed.
        int keyboardHeight = screenHeight - visible.bottom;
        // Navigation bars also cover the bottom of the window, so only a cover larger than a
        // sixth of the screen counts as the keyboard.
        boolean opened = keyboardHeight > screenHeight / 6;
        // Layout runs often, so only a change of state goes further.
        if (opened == mSoftKeyboardOpened) {
            return;
        }
        mSoftKeyboardOpened = opened;
        // The state is kept even with no listener, so a listener set later hears only the next
        // change.
        if (mListener == null) {
            return;
        }
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The callbacks fire for every activity in the application, so other activities are
        // ignored.
        if (activity != mActivity) {
            return;
        }
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mListener = null;
    }

    /**
     * Told when the soft keyboard opens, with its height in pixels, and when it closes.
     */
    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
