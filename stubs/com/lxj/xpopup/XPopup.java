// The project's own replacement for XPopup's class of this name (not served), written from how
// this app calls it.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Entry point for showing a popup view:
 * {@code new XPopup.Builder(context).atView(anchor).asCustom(popup).show()}.
 */
public final class XPopup {

    private XPopup() {
    }

    /**
     * Collects where and how a popup shows, then hands that to the popup in
     * {@link #asCustom(BasePopupView)}.
     */
    public static class Builder {

        /**
         * This Builder keeps only the anchor, the soft-input flag and the callback; XPopup's
         * Builder has many more options, such as hasShadowBg and dismissOnTouchOutside.
         */
        private final Context mContext;
        private View mAtView;
        private boolean mAutoOpenSoftInput;
        private SimpleCallback mCallback;

        public Builder(Context context) {
            mContext = context;
        }

        /** The popup opens just below this view, across the window's width. */
        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        /** Whether the soft keyboard may come up for an input field in the popup. */
        public Builder autoOpenSoftInput(boolean autoOpen) {
            mAutoOpenSoftInput = autoOpen;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            mCallback = callback;
            return this;
        }

        /** Applies the settings to the popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applySettings(mAtView, mAutoOpenSoftInput, mCallback);
            return popupView;
        }
    }
}
