/*
 * Extends PopupWindow with lists of show and dismiss listeners and an optional darkening of the
 * host activity. Both show overrides ignore calls while the popup is already showing. They then
 * run onShowing, which lowers the activity window's alpha and notifies the show listeners before
 * the popup appears. The dismiss listener installed in the constructor restores full alpha and
 * notifies the dismiss listeners. The nested Builder holds the content view and settings; on the
 * first show it copies them, with the listeners, into one popup that later shows reuse.
 */
package com.peltaren.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window that tells its listeners when it is shown and dismissed, and can darken the
 * activity behind it while it is showing. Built with {@link Builder}.
 */
public class BasePopupWindow extends PopupWindow {

    private final Context mContext;
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    /** How much the activity behind is darkened while showing, 0 for not at all. */
    private float mBackgroundDimAmount;

    /**
     * Private, so instances come only from Builder.create().
     */
    private BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        // Takes the single PopupWindow dismiss slot, so every dismiss, however it is triggered,
        // restores alpha and reaches the listener list.
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Always set back to 1, which setActivityAlpha skips when the popup never dimmed
                // the activity.
                setActivityAlpha(1f);
                for (OnDismissListener listener : mDismissListeners) {
                    listener.onDismiss(BasePopupWindow.this);
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Without this guard a second show would dim again and notify the show listeners twice.
        if (isShowing()) {
            return;
        }
        // Runs before super, so the activity is dimmed and listeners have run before the popup
        // window appears.
        onShowing();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isShowing()) {
            return;
        }
        onShowing();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void onShowing() {
        // Alpha is 1 minus the amount: 0.3 gives 0.7 and 1 makes the activity fully transparent; 0
        // or less leaves it untouched.
        if (mBackgroundDimAmount > 0) {
            setActivityAlpha(1f - mBackgroundDimAmount);
        }
        for (OnShowListener listener : mShowListeners) {
            listener.onShow(this);
        }
    }

    private void setActivityAlpha(float alpha) {
        // Only an activity window can be dimmed; a context with no activity behind it makes this a
        // no-op.
        Activity activity = findActivity(mContext);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Skips setAttributes when the alpha already matches, as on dismissing a popup that never
        // dimmed.
        if (params.alpha == alpha) {
            return;
        }
        params.alpha = alpha;
        window.setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts until an Activity turns up, the same way
        // BaseDialog.Builder.getActivity does.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Receives the popup as it is shown.
     */
    public interface OnShowListener {

        void onShow(BasePopupWindow popupWindow);
    }

    /**
     * Receives the popup once it has been dismissed.
     */
    public interface OnDismissListener {

        void onDismiss(BasePopupWindow popupWindow);
    }

    /**
     * Builds a BasePopupWindow from a content view. The popup is created on the first show and
     * reused after that; it is as large as the content view's layout params ask for, and a touch
     * outside it dismisses it.
     *
     * @param <B> the concrete builder, returned by the setters for chaining
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;

        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        /**
         * 0 by default, so there is no dimming unless it is set.
         */
        private float mBackgroundDimAmount;
        /**
         * Copied into the popup by create(), so listeners added after the first show do not reach
         * it.
         */
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflates the layout as the content view, keeping its root layout params.
         */
        public B setContentView(int id) {
            // The FrameLayout only serves as a parent for building layout params; the view is not
            // attached to it.
            return setContentView(LayoutInflater.from(mContext)
                    .inflate(id, new FrameLayout(mContext), false));
        }

        /**
         * A view passed here without layout params gets a WRAP_CONTENT popup in both directions.
         */
        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        /**
         * Where showAtLocation places the popup in its parent.
         */
        public B setGravity(int gravity) {
            // Only showAtLocation uses it; showAsDropDown places the popup by its anchor.
            mGravity = gravity;
            return (B) this;
        }

        /**
         * Sets the window animation style, e.g. {@link BaseDialog#ANIM_RIGHT}.
         */
        public B setAnimStyle(int id) {
            mAnimStyle = id;
            return (B) this;
        }

        /**
         * Darkens the activity behind by this amount while the popup shows, from 0 (not at all)
         * to 1.
         */
        public B setBackgroundDimAmount(float amount) {
            mBackgroundDimAmount = amount;
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            mShowListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            mDismissListeners.add(listener);
            return (B) this;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public View getContentView() {
            return mContentView;
        }

        /**
         * Looks the view up in the content view; set the content view first.
         */
        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        /**
         * Returns the popup, or null until it is first shown.
         */
        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }

        /**
         * Shows the popup below the anchor view.
         */
        public BasePopupWindow showAsDropDown(View anchor) {
            // create() also stores the popup in mPopupWindow, which is why that field can be
            // returned here.
            create().showAsDropDown(anchor);
            return mPopupWindow;
        }

        /**
         * Shows the popup in the window of the given view, placed by the gravity.
         */
        public BasePopupWindow showAtLocation(View parent) {
            // Offsets are always 0, so placement comes from mGravity alone.
            create().showAtLocation(parent, mGravity, 0, 0);
            return mPopupWindow;
        }

        public void dismiss() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        private BasePopupWindow create() {
            // Built once; later changes to the content view, animation, dim or listeners do not
            // reach an existing popup.
            if (mPopupWindow != null) {
                return mPopupWindow;
            }
            BasePopupWindow popupWindow = new BasePopupWindow(mContext);
            popupWindow.setContentView(mContentView);
            // Size comes from the layout params; a layout root with width match_parent passes
            // MATCH_PARENT as the popup width.
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            popupWindow.setWidth(params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is needed for touches outside to reach the popup and dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable, so the popup takes key input such as back, and together with
            // setOutsideTouchable a touch outside dismisses it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            if (mAnimStyle != 0) {
                popupWindow.setAnimationStyle(mAnimStyle);
            }
            // The builder is a nested class, so it can set the popup's private fields directly;
            // the listener lists are copied into the popup's own lists, not shared.
            popupWindow.mBackgroundDimAmount = mBackgroundDimAmount;
            popupWindow.mShowListeners.addAll(mShowListeners);
            popupWindow.mDismissListeners.addAll(mDismissListeners);
            mPopupWindow = popupWindow;
            return popupWindow;
        }
    }
}
