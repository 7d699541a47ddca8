// The project's own replacement for GroupedRecyclerViewAdapter's class of this name (not served),
// written from how this app calls it.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over groups: each group shows an optional header row, its child rows and
 * an optional footer row, in that order. Subclasses tell the counts, whether a group has a header
 * or footer, the layout of each kind of row and how to bind it. The flat positions are worked out
 * from those answers on every call, so after the data changes {@link #notifyDataChanged()} (or
 * notifyDataSetChanged) is enough.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Row kinds, as returned by {@link #judgeType(int)}. */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;

    private OnChildClickListener mOnChildClickListener;

    /**
     * Each RecyclerView view type is an index into this list of (row kind, subclass view type)
     * pairs, so child view types from {@link #getChildViewType} never clash with headers/footers.
     */
    private final List<Long> mViewTypes = new ArrayList<>();

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    /** Layout of a header row; the argument is the header view type (always 0). */
    public abstract int getHeaderLayout(int viewType);

    /** Layout of a footer row; the argument is the footer view type (always 0). */
    public abstract int getFooterLayout(int viewType);

    /** Layout of a child row; the argument is what {@link #getChildViewType} returned for it. */
    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition,
                                               int childPosition);

    /**
     * View type of a child row, handed to {@link #getChildLayout}; 0 unless overridden.
     */
    public int getChildViewType(int groupPosition, int childPosition) {
        // A child's view type defaults to 0 here, and headers and footers always get 0. The
        // library defaults these to TYPE_CHILD, TYPE_HEADER and TYPE_FOOTER and lets subclasses
        // override the header and footer types as well.
        return 0;
    }

    /**
     * Called when a child row is tapped, before any click listener the subclass sets on the row
     * itself while binding (which then replaces this one).
     */
    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Redraws the whole list after the groups changed.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * The kind of the row at this flat position: {@link #TYPE_HEADER}, {@link #TYPE_FOOTER} or
     * {@link #TYPE_CHILD}; 0 if the position is outside the list.
     */
    public int judgeType(int position) {
        return locate(position)[0];
    }

    /**
     * The group the row at this flat position belongs to, or -1 outside the list.
     */
    public int getGroupPositionForPosition(int position) {
        return locate(position)[1];
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groups = getGroupCount();
        for (int i = 0; i < groups; i++) {
            count += countGroupItems(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        int subType = place[0] == TYPE_CHILD ? getChildViewType(place[1], place[2]) : 0;
        long key = ((long) place[0] << 32) | (subType & 0xffffffffL);
        int index = mViewTypes.indexOf(key);
        if (index < 0) {
            mViewTypes.add(key);
            index = mViewTypes.size() - 1;
        }
        // The number returned is an index into mViewTypes, not the subclass's own view type as the
        // library returns, so only onCreateViewHolder here can read it.
        return index;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long key = mViewTypes.get(viewType);
        int kind = (int) (key >> 32);
        int subType = (int) key;
        int layout;
        if (kind == TYPE_HEADER) {
            layout = getHeaderLayout(subType);
        } else if (kind == TYPE_FOOTER) {
            layout = getFooterLayout(subType);
        } else {
            layout = getChildLayout(subType);
        }
        Context context = mContext != null ? mContext : parent.getContext();
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] place = locate(position);
        switch (place[0]) {
            case TYPE_HEADER:
                onBindHeaderViewHolder(holder, place[1]);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder(holder, place[1]);
                break;
            case TYPE_CHILD:
                if (mOnChildClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int current = holder.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION || mOnChildClickListener == null) {
                            return;
                        }
                        int[] at = locate(current);
                        if (at[0] == TYPE_CHILD) {
                            mOnChildClickListener.onChildClick(this, holder, at[1], at[2]);
                        }
                    });
                }
                onBindChildViewHolder(holder, place[1], place[2]);
                break;
            default:
                break;
        }
    }

    private int countGroupItems(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    /**
     * {kind, groupPosition, childPosition} of a flat position; {0, -1, -1} outside the list.
     */
    private int[] locate(int position) {
        int groups = getGroupCount();
        int start = 0;
        for (int group = 0; group < groups; group++) {
            boolean header = hasHeader(group);
            int children = getChildrenCount(group);
            int end = start + (header ? 1 : 0) + children + (hasFooter(group) ? 1 : 0);
            if (position < end) {
                int offset = position - start;
                if (header) {
                    if (offset == 0) {
                        return new int[]{TYPE_HEADER, group, -1};
                    }
                    offset--;
                }
                if (offset < children) {
                    return new int[]{TYPE_CHILD, group, offset};
                }
                return new int[]{TYPE_FOOTER, group, -1};
            }
            start = end;
        }
        return new int[]{0, -1, -1};
    }

    /**
     * Tap on a child row.
     */
    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                          int groupPosition, int childPosition);
    }
}
