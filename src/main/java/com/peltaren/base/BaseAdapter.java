/*
 * Supplies a RecyclerView.Adapter base in which each inner ViewHolder inflates its layout and
 * binds itself through onBindView, while the adapter wires click handling at bind time.
 * onBindViewHolder records a position offset and makes the holder the click listener of the row
 * and of any child ids registered with setOnChildClickListener, then hands off to the holder. On a
 * tap, the holder's onClick turns its layout position back into this adapter's position and calls
 * the item or child listener, passing the RecyclerView captured in onAttachedToRecyclerView.
 */
package com.peltaren.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.base.action.ViewAction;

/**
 * Base RecyclerView adapter whose view holders bind themselves in onBindView and whose item and
 * child views report clicks to the listeners set here.
 *
 * @param <VH> the view holder type
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    /**
     * Set while attached and null otherwise; it is both the inflation parent and the RecyclerView
     * passed to click listeners, so it can be null in either use.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    /**
     * Child listeners keyed by view id; null until the first registration, which onBindViewHolder
     * and onClick both check.
     */
    private SparseArray<OnChildClickListener> mChildClickListeners;

    /**
     * Bound position minus the holder's adapter position; non-zero when this adapter is wrapped by
     * one that adds header rows, so click positions are reported in this adapter's terms.
     */
    private int mPositionOffset;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // With a wrapper that shows one header, the row at outer position 3 is bound as position 2
        // while getAdapterPosition() reports 3, so the offset is -1; a plain adapter gets 0. One
        // value serves all rows, taken from the latest bind.
        mPositionOffset = position - holder.getAdapterPosition();
        // Listeners are attached at bind time so that ones set after the holders were created
        // still apply.
        if (mItemClickListener != null) {
            // The holder itself listens for the row and its children, and its onClick tells them
            // apart by comparing the clicked view with itemView.
            holder.itemView.setOnClickListener(holder);
        }
        if (mChildClickListeners != null) {
            for (int i = 0; i < mChildClickListeners.size(); i++) {
                // keyAt walks the registered ids; a row whose layout lacks one of them gets no
                // listener for it.
                View childView = holder.findViewById(mChildClickListeners.keyAt(i));
                if (childView != null) {
                    childView.setOnClickListener(holder);
                }
            }
        }
        // Runs last, so onBindView can still replace the click listeners set above.
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // A LinearLayoutManager is added only when none is set, so a manager chosen in code or XML
        // is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    /**
     * Called with the tapped row; applies to rows bound after it is set.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Called when the view with this id inside a row is tapped; applies to rows bound after it is
     * set.
     */
    public void setOnChildClickListener(int id, OnChildClickListener listener) {
        if (mChildClickListeners == null) {
            mChildClickListeners = new SparseArray<>();
        }
        // A second listener for the same id replaces the first.
        mChildClickListeners.put(id, listener);
    }

    /**
     * View holder that inflates its own layout and binds itself.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder
            implements ViewAction, View.OnClickListener {

        /**
         * Inflates the layout, keeping its root layout params. The RecyclerView is the parent
         * once the adapter is attached; a wrapping adapter may not pass the attach on, so a
         * stand-in parent is used then.
         */
        public ViewHolder(int id) {
            // attachToRoot is false, so the parent only builds the root's layout params and the
            // view is not added to it.
            this(LayoutInflater.from(getContext()).inflate(id, mRecyclerView != null
                    ? mRecyclerView : new FrameLayout(getContext()), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the item at this position.
         */
        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        /**
         * The row's view, which findViewById looks in.
         */
        @Override
        public View getView() {
            return itemView;
        }

        @Override
        public void onClick(View view) {
            // Layout position plus offset gives the position in this adapter; with offset -1, a
            // tap on layout row 3 reports 2.
            int position = getLayoutPosition() + mPositionOffset;
            // Drops taps with no valid position, such as -1 for a row being removed, or positions
            // past the current item count.
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            // The row view goes to the item listener; any other view is treated as a child and
            // looked up by its id.
            if (view == itemView) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mRecyclerView, view, position);
                }
                return;
            }
            if (mChildClickListeners != null) {
                OnChildClickListener listener = mChildClickListeners.get(view.getId());
                if (listener != null) {
                    listener.onChildClick(mRecyclerView, view, position);
                }
            }
        }
    }

    /**
     * Receives taps on whole rows.
     */
    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * Receives taps on a view inside a row.
     */
    public interface OnChildClickListener {

        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
