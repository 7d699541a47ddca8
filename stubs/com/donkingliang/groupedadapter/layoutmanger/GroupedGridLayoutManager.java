// The project's own replacement for GroupedRecyclerViewAdapter's class of this name (not served),
// written from how this app calls it.
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

/**
 * Grid for a {@link GroupedRecyclerViewAdapter}: headers and footers take the whole row, children
 * one cell each.
 */
public class GroupedGridLayoutManager extends GridLayoutManager {

    public GroupedGridLayoutManager(Context context, int spanCount,
                                    GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Children always take one span; the library's overridable getChildSpanSize is not
                // offered here.
                return adapter.judgeType(position) == GroupedRecyclerViewAdapter.TYPE_CHILD
                        ? 1 : getSpanCount();
            }
        });
    }
}
