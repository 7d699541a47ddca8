// The project's own replacement for XPopup's class of this name (not served), written from how
// this app calls it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * A popup whose content is the layout of {@link #getImplLayoutId()}, shown in a
 * {@link PopupWindow} (the {@link #dialog} field): below the anchor set with
 * {@code XPopup.Builder.atView}, or in the middle of the window without one. The layout is
 * inflated into this view and {@link #onCreate()} runs on the first {@link #show()}, so views
 * can be looked up with findViewById from onCreate on. Tapping outside or Back dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {

    /** The window the popup shows in; null until the first show(). */
    protected PopupWindow dialog;

    private View mAtView;
    private boolean mAutoOpenSoftInput;
    private SimpleCallback mCallback;
    private boolean mCreated;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout resource of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Runs once, on the first show(), after the content layout has been inflated. */
    protected void onCreate() {
    }

    /**
     * Takes the settings of {@code XPopup.Builder}: the anchor, whether the keyboard may open,
     * and the show/dismiss callback.
     */
    public void applySettings(View atView, boolean autoOpenSoftInput, SimpleCallback callback) {
        mAtView = atView;
        mAutoOpenSoftInput = autoOpenSoftInput;
        mCallback = callback;
    }

    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            dialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOutsideTouchable(true);
            dialog.setOnDismissListener(() -> {
                if (mCallback != null) {
                    mCallback.onDismiss(this);
                }
            });
        }
        dialog.setInputMethodMode(mAutoOpenSoftInput ? PopupWindow.INPUT_METHOD_NEEDED
                : PopupWindow.INPUT_METHOD_NOT_NEEDED);
        showWindow(dialog, mAtView);
        // onShow runs as soon as the window is put up, because this stub has no show animation;
        // XPopup calls it once its show animation has ended.
        if (mCallback != null) {
            mCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // The window closes at once, with none of the dismiss animation that XPopup plays.
            dialog.dismiss();
        }
    }

    /**
     * Puts the window on screen: below the anchor, or centred in the activity's window.
     */
    protected void showWindow(PopupWindow window, View anchor) {
        if (anchor != null) {
            window.showAsDropDown(anchor);
            return;
        }
        View root = findRoot();
        if (root != null) {
            window.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }

    private View findRoot() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
