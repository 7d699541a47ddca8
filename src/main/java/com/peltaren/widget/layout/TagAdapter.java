/*
 * Holds the list of items and a link to the one TagFlowLayout showing it. That layout sets the
 * link in setAdapter and reads the count and items through the package-private methods when it
 * builds tags.
 */
package com.peltaren.widget.layout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item of its list, made by
 * {@link #getView(FlowLayout, int, Object)}.
 */
public abstract class TagAdapter<T> {

    private List<T> mData;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    /**
     * Returns the view of the tag at position, for the item t; inflate it with parent as the
     * parent but do not attach it.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Takes data as the list of items and rebuilds the tags of the layout showing this adapter.
     */
    public void refreshTags(List<T> data) {
        mData = data;
        // Without a layout the list is only stored; it is used when the adapter is next set on a
        // layout.
        if (mLayout != null) {
            mLayout.refreshTags();
        }
    }

    int getCount() {
        // A null list counts as empty, so no tags are built.
        return mData == null ? 0 : mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Called with null when the layout takes another adapter; after that, refreshTags no longer
     * rebuilds it.
     */
    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }
}
