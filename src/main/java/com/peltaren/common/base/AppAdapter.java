/*
 * List adapter base that keeps the items in one List, reports its size as the item count, and
 * pairs each change with the narrowest RecyclerView notification it can. Appends and single
 * removals animate as range changes, while replacing or clearing the list redraws everything.
 */
package com.peltaren.common.base;

import android.content.Context;

import com.peltaren.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, with helpers to replace, append, clear and remove them.
 *
 * @param <T> the item type
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> mDataSet = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks this for its size, so it always matches the backing list.
        return getCount();
    }

    public int getCount() {
        return mDataSet.size();
    }

    /**
     * Shows this list, kept by reference; null shows an empty list.
     */
    public void setData(List<T> data) {
        mDataSet = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * The list shown, never null; changes to it show after a notify call.
     */
    public List<T> getData() {
        return mDataSet;
    }

    /**
     * Appends the items, e.g. the next page; null or empty does nothing.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The insert position is the old size. With 10 items, adding 5 notifies an insert at 10
        // with a count of 5.
        int start = mDataSet.size();
        mDataSet.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Appends one item at the end.
     */
    public void addItem(T item) {
        mDataSet.add(item);
        // The new item is last, so its position is the new size minus one.
        notifyItemInserted(mDataSet.size() - 1);
    }

    public void clearData() {
        // An empty list skips the full redraw.
        if (mDataSet.isEmpty()) {
            return;
        }
        mDataSet.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mDataSet.get(position);
    }

    public void removeItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from the List before any
        // notification is sent.
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }
}
