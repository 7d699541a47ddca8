/*
 * Turns the collapsing toolbar's scrim calls into change events: setScrimsShown applies the scrim
 * first, then compares with the last reported state in mScrimsShown before calling the listener.
 */
package com.peltaren.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Collapsing toolbar layout that tells a listener whenever its content scrim shows (the header has
 * collapsed) or hides (it has expanded again).
 */
public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mListener;
    /**
     * Starts false, so the first call with false is not reported and the first call with true is.
     */
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // Called before the check, so the scrim is always applied even when no change is reported.
        super.setScrimsShown(shown, animate);
        // The layout calls this on every offset change, so only real changes are passed on.
        if (mScrimsShown == shown) {
            return;
        }
        mScrimsShown = shown;
        if (mListener != null) {
            mListener.onScrimsStateChange(this, shown);
        }
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    public interface OnScrimsListener {

        /**
         * Called when the scrim shows (shown is true, collapsed) or hides (expanded).
         */
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
