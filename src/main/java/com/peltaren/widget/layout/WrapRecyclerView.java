/*
 * Puts a WrapAdapter between the RecyclerView and the adapter it is given. Real items keep their
 * positions and view types, footer rows follow them, and each footer gets a view type of its own
 * whose holder wraps the stored footer view. The wrapper observes the real adapter and repeats
 * each change it reports, unchanged, to the RecyclerView. The footer list belongs to the outer
 * view and is shared with whichever wrapper is current.
 */
package com.peltaren.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that can show footer views after the items of its adapter. The adapter given to
 * {@link #setAdapter} is wrapped so the footers follow its items; its positions stay as they are,
 * and the changes it reports are passed on.
 */
public class WrapRecyclerView extends RecyclerView {

    /**
     * Footers are kept in the order added; footer i is shown at position real count + i.
     */
    private final List<View> mFooterViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // Unregisters the old wrapper from its real adapter, so that adapter's later changes
            // are not passed to a wrapper that is no longer shown.
            mWrapAdapter.release();
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /**
     * Inflates the layout as a footer below the items and returns its root view.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V addFooterView(@LayoutRes int id) {
        // Inflating with this as the parent gives the view layout params for a RecyclerView,
        // without attaching it.
        View view = LayoutInflater.from(getContext()).inflate(id, this, false);
        mFooterViews.add(view);
        if (mWrapAdapter != null) {
            // The footer is already in the list, so the new count minus one is its position.
            // Example: 10 items and no footers give a count of 11 after adding, and the insertion
            // is at position 10.
            mWrapAdapter.notifyItemInserted(mWrapAdapter.getItemCount() - 1);
        }
        // The cast is not checked here; a caller expecting another view type fails where it uses
        // the result.
        return (V) view;
    }

    /**
     * Shows the items of the real adapter, then one row per footer view.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {

        /** Footer view types count down from here, away from the real adapter's types. */
        private static final int FOOTER_TYPE = Integer.MIN_VALUE;

        private final Adapter mRealAdapter;
        // Footers follow the real items, so the positions the real adapter reports need no shift
        // and are passed on as they are.
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move of one item is the only kind RecyclerView.Adapter reports.
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        WrapAdapter(Adapter realAdapter) {
            mRealAdapter = realAdapter;
            mRealAdapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mRealAdapter.unregisterAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemCount() {
            return mRealAdapter.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int realCount = mRealAdapter.getItemCount();
            if (position < realCount) {
                return mRealAdapter.getItemViewType(position);
            }
            // Example: with 10 real items and 2 footers, position 11 gives FOOTER_TYPE + 1, which
            // onCreateViewHolder maps back to footer 1.
            return FOOTER_TYPE + (position - realCount);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (isFooterType(viewType)) {
                View view = mFooterViews.get(viewType - FOOTER_TYPE);
                // A view can have only one parent, so a footer view still held by an earlier row
                // is taken out of it before it gets a new holder.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // An empty subclass, since ViewHolder is abstract.
                return new ViewHolder(view) {
                };
            }
            return mRealAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer rows have nothing to bind; their view is shown as it was added.
            if (position < mRealAdapter.getItemCount()) {
                mRealAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                @NonNull List<Object> payloads) {
            if (position < mRealAdapter.getItemCount()) {
                mRealAdapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Footer holders were not made by the real adapter, so it is not told of them.
            if (!isFooterType(holder.getItemViewType())) {
                mRealAdapter.onViewRecycled(holder);
            }
        }

        private boolean isFooterType(int viewType) {
            // For non-negative real view types this subtraction overflows to a negative index, so
            // they are never taken for footers.
            int index = viewType - FOOTER_TYPE;
            return index >= 0 && index < mFooterViews.size();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Forwarded so the real adapter sees the same attach and detach it would see without
            // the wrapper.
            mRealAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mRealAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
