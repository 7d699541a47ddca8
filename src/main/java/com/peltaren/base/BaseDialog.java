/*
 * Wraps AppCompatDialog with a LifecycleRegistry that moves to STARTED in onStart and to DESTROYED
 * in onStop, so lifecycle-aware observers follow the span during which the dialog is visible. The
 * nested Builder holds the content view and window settings. It builds the dialog lazily on the
 * first show() through create() and hands back the same instance on later calls. create() applies
 * the touch-outside and cancel flags in a set order, then sizes the window from the content view's
 * layout params and applies gravity, animation and dim amount. Builder setters return B so
 * subclass builders chain without casts.
 */
package com.peltaren.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.peltaren.common.R;

/**
 * Base dialog. It is a LifecycleOwner that starts when shown and is destroyed when dismissed, so
 * requests bound to it stop with it; it can be shown again, starting a new round.
 */
public class BaseDialog extends AppCompatDialog implements LifecycleOwner {

    /** Slides in from the top. */
    public static final int ANIM_TOP = R.style.BaseDialogAnimTop;
    /** Slides in from the bottom. */
    public static final int ANIM_BOTTOM = R.style.BaseDialogAnimBottom;
    /** Slides in from the right. */
    public static final int ANIM_RIGHT = R.style.BaseDialogAnimRight;
    /** Scales and fades in, as iOS alerts do. */
    public static final int ANIM_IOS = R.style.BaseDialogAnimIos;

    /**
     * Owned by this dialog; it stays INITIALIZED until the first onStart.
     */
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Turns dimming of what lies behind the dialog on or off.
     */
    public void setBackgroundDimEnabled(boolean enabled) {
        // getWindow() can return null, and then nothing changes.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Moving from INITIALIZED to STARTED makes LifecycleRegistry dispatch ON_CREATE first,
        // then ON_START, so new observers see both.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dismissed dialog counts as destroyed; showing it again moves it back to started.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Builds a BaseDialog from a content view and window settings. The dialog is created on the
     * first show() and reused after that; the window is as large as the content view's layout
     * params ask for.
     *
     * @param <B> the concrete builder, returned by the setters for chaining
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<B extends Builder> implements View.OnClickListener {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        // Zero means the theme's window animation is kept.
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        // -1 marks the value as unset; create() applies only values of 0 or more, so otherwise the
        // theme's dim amount stays.
        private float mBackgroundDimAmount = -1;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflates the layout as the content view, keeping its root layout params.
         */
        public B setContentView(int id) {
            // The throwaway FrameLayout only gives the root the layout params that create() reads;
            // attachToRoot is false, so the view is not added to it.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            // Unchecked cast: chaining yields the right type only when B is the builder's own
            // class.
            return (B) this;
        }

        public B setGravity(int gravity) {
            // Read only by create(), so a change after the first show() does not reach the dialog.
            mGravity = gravity;
            return (B) this;
        }

        /**
         * Sets the window animation style, e.g. {@link BaseDialog#ANIM_BOTTOM}.
         */
        public B setAnimStyle(int id) {
            // Like gravity, read only when the dialog is first built.
            mAnimStyle = id;
            return (B) this;
        }

        /**
         * Whether back closes the dialog; applied at once if the dialog exists.
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            // Unlike gravity, cancelability is pushed to an existing dialog at once.
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
                // On Dialog, setCanceledOnTouchOutside(true) also turns cancelable on, so the
                // stored back-key choice is applied again; with mCancelable false the dialog stays
                // not cancelable after this call.
                mDialog.setCancelable(mCancelable);
            }
            return (B) this;
        }

        /**
         * Sets how dark the dim behind the dialog is, from 0 (none) to 1 (black).
         */
        public B setBackgroundDimAmount(float amount) {
            // Read only in create(); any value of 0 or more replaces the theme's amount there.
            mBackgroundDimAmount = amount;
            return (B) this;
        }

        /**
         * Makes this builder the click listener of each view; clicks arrive in onClick.
         */
        public void setOnClickListener(View... views) {
            for (View view : views) {
                // The builder, not the dialog, receives these clicks; a subclass builder handles
                // them by overriding onClick.
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Returns the activity behind the context, or null if there is none.
         */
        public Activity getActivity() {
            Context context = mContext;
            // Walks base contexts, for example a ContextThemeWrapper around an activity, until an
            // Activity turns up; a chain ending in a context that is no wrapper yields null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        /**
         * Looks the view up in the content view; set the content view first.
         */
        public <V extends View> V findViewById(int id) {
            return mContentView.findViewById(id);
        }

        /**
         * Returns the dialog, or null until the first show().
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialog show() {
            // Built once; later show() calls reuse it, so the settings that only create() reads
            // are fixed from then on.
            if (mDialog == null) {
                mDialog = create();
            }
            Activity activity = getActivity();
            // Showing over a finishing activity would leak the window.
            if (activity == null || !activity.isFinishing() && !activity.isDestroyed()) {
                mDialog.show();
            }
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                // Does nothing before the first show(); the dialog object is kept, so show() can
                // display it again.
                mDialog.dismiss();
            }
        }

        private BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext, R.style.BaseDialogTheme);
            dialog.setContentView(mContentView);
            // In this order, since allowing touches outside also makes a dialog cancelable.
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // Window size follows the content view's layout params; a layout root with width
                // match_parent gives a full-width window, and null params fall back to
                // WRAP_CONTENT.
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = mGravity;
                if (mAnimStyle != 0) {
                    attributes.windowAnimations = mAnimStyle;
                }
                if (mBackgroundDimAmount >= 0) {
                    attributes.dimAmount = mBackgroundDimAmount;
                }
                window.setAttributes(attributes);
            }
            return dialog;
        }
    }
}
