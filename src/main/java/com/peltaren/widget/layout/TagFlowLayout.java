/*
 * Turns the adapter's items into child views in order, so a child's index matches its item's
 * position. It keeps one click listener, which is bound to each tag as the tag is built, or to the
 * tags already there if the listener is set later. The adapter and the layout refer to each other,
 * so either side can trigger a rebuild.
 */
package com.peltaren.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link FlowLayout} whose tags come from a {@link TagAdapter}. The tags are built when the
 * adapter is set and built again by {@link #refreshTags()} after its list changed. Once a click
 * listener is set, a tap on a tag tells it the tag's position and item; until then the tags are
 * left as the adapter made them, so plain text tags let taps through to the view around them.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mAdapter;
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // The old adapter drops its link first, so its refreshTags can no longer clear this
        // layout.
        if (mAdapter != null) {
            mAdapter.setLayout(null);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setLayout(this);
        }
        refreshTags();
    }

    /**
     * Replaces all tags with new views for the adapter's current items.
     */
    public void refreshTags() {
        // Every tag is removed and made again, even when only one item changed.
        removeAllViews();
        if (mAdapter != null) {
            addTags(mAdapter);
        }
    }

    public void setmItemClickListener(OnTagClickListener listener) {
        mListener = listener;
        // Tags already built get the listener now, and tags built later get it in addTags. With
        // null, bindClick binds nothing, so the earlier click handlers stay in place but ignore
        // taps.
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    /**
     * The type parameter ties getView to the adapter's item type, which the wildcard field cannot
     * do.
     */
    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            bindClick(view, i);
            addView(view);
        }
    }

    private void bindClick(View view, final int position) {
        if (mListener == null) {
            return;
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and adapter are read at tap time, so a changed listener takes
                // effect at once and a position past the adapter's current count is ignored.
                if (mListener != null && mAdapter != null && position < mAdapter.getCount()) {
                    mListener.onTagClick(position, mAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * Told of a tap on a tag, with its position and its item in the adapter.
     */
    public interface OnTagClickListener {

        void onTagClick(int position, Object item);
    }
}
