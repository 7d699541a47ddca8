/*
 * Overrides the scroll-change hook to pass each new and old offset to one listener, after the
 * super class has handled the change. A new listener replaces the old one.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that reports every change of its scroll offset to a listener, e.g. to
 * keep other rows scrolled to the same place.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    private OnCustomScrollChangeListener mListener;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null stops the reports.
     */
    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // The view itself is passed, so one listener can serve several of these views and tell
            // which one moved.
            mListener.onCustomScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Told of each new scroll offset.
     */
    public interface OnCustomScrollChangeListener {

        void onCustomScrollChange(CustomHorizontalScrollView v, int scrollX, int scrollY,
                int oldScrollX, int oldScrollY);
    }
}
