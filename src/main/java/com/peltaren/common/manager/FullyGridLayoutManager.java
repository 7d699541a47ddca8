/*
 * A GridLayoutManager subclass that only passes its arguments to the parent constructor, so it
 * lays out exactly as GridLayoutManager does.
 */
package com.peltaren.common.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout for the picture grids that sit inside a scrolling page. With wrap_content height
 * the RecyclerView measures every row, so the whole grid is shown and the page does the
 * scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
