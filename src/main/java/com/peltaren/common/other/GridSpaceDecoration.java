/*
 * Adds mSpace gaps around the items of a grid list; onDraw and onDrawOver draw nothing, so only
 * getItemOffsets has any effect.
 */
package com.peltaren.common.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * desc   : RecyclerView 网格空白装饰类
 */
public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridSpaceDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        // 每行最后一项加上右边距
        if ((position + 1) % spanCount == 0) {
            // Every item gets a left gap, so with spanCount 3 only positions 2, 5, 8 gain a right
            // gap to close the row edge; this assumes each item spans one column.
            outRect.right = mSpace;
        }
        if (position < spanCount) {
            // Only the first row, positions 0 to spanCount minus 1, gets a top gap; later rows are
            // spaced by the bottom gap of the row above.
            outRect.top = mSpace;
        }

        outRect.bottom = mSpace;
        outRect.left = mSpace;

    }
}
