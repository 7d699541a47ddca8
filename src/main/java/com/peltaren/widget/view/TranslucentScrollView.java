/*
 * Forwards every scroll change from ScrollView to a single optional listener, after the superclass
 * has handled it, passing itself with the new and previous offsets.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll view that reports each scroll to one listener, so a screen can make its title
 * bar more or less translucent with the offset.
 */
public class TranslucentScrollView extends ScrollView {

    /**
     * Only one listener is held; setting another replaces it, and setting null stops the reports.
     */
    private OnScrollChangedListener mListener;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling works as in a plain ScrollView.
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Told of each scroll, with the new and the old offsets.
     */
    public interface OnScrollChangedListener {

        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
