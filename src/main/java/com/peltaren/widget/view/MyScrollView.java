/*
 * Keeps a list of listeners. After ScrollView has handled each scroll change, it calls them in the
 * order added, passing only the new vertical offset.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll view that tells its listeners the new vertical offset on every scroll, e.g. to
 * fade a title bar in as the content moves up.
 */
public class MyScrollView extends ScrollView {

    private final List<onScrollChangedListener> mListeners = new ArrayList<>();

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollChangedListener(onScrollChangedListener listener) {
        // A listener already in the list is not added again, so it is never called twice for one
        // scroll.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (onScrollChangedListener listener : mListeners) {
            // Only t goes out; the horizontal and old offsets are dropped.
            listener.onScrollChanged(t);
        }
    }

    /**
     * Told of each new vertical scroll offset, in pixels from the top.
     */
    public interface onScrollChangedListener {

        void onScrollChanged(int scrollY);
    }
}
