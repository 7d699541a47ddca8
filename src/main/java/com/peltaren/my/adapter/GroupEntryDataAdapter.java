/*
 * Shows a two-level list through GroupedRecyclerViewAdapter. Each GroupEntryDataResp is a group
 * with a title header and one child row per ChildEntryDataResp, and there are no footers. The
 * groups live in mDataSet: setData replaces it and addData appends to it, while the count methods
 * read it and the bind methods index into it by group and child position. Each child row shows
 * either an uploaded panel or a not-uploaded panel. Only the not-uploaded panel is clickable, and
 * it reports group and child indexes to onItemGroupClickListener.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.selnoto.entry.response.ChildEntryDataResp;
import com.selnoto.entry.response.GroupEntryDataResp;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.my.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupEntryDataAdapter extends GroupedRecyclerViewAdapter {
    public OnItemGroupClickListener onItemGroupClickListener;

    private List<GroupEntryDataResp> mDataSet;

    public GroupEntryDataAdapter(Context context) {
        super(context);
    }

    /**
     * Counts groups, not rows, and returns 0 before any data is set.
     */
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<GroupEntryDataResp> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    /**
     * A null or empty batch is ignored, so no notification is sent.
     */
    public void addData(List<GroupEntryDataResp> addData) {
        if (addData == null || addData.size() == 0) {
            return;
        }
        // With nothing held yet, the passed list itself becomes the data set and the whole view
        // refreshes.
        if (mDataSet == null || mDataSet.size() == 0) {
            setData(addData);
        } else {
            // Must be read before addAll. For example, 2 groups of 3 children give 8 rows, and
            // appending one group of 2 children then notifies an insert at 8 of 3 rows.
            int start = getItemCount();
            mDataSet.addAll(addData);
            // The range is in rows, each group being its header and its children: it starts at
            // the old row count.
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_head_entry_data;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // hasFooter is false for every group, so this layout id is never used.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child_entry_data;
    }

    @Override
    public int getGroupCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, so the rows it has are
        // its header alone.
        ArrayList<ChildEntryDataResp> arrayList = mDataSet.get(groupPosition).getArrayList();
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntryDataResp groupEntryResp = mDataSet.get(groupPosition);
        holder.setText(R.id.tv_title,groupEntryResp.getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        RelativeLayout ryExistence = holder.get(R.id.ry_existence_file);
        RelativeLayout ryNotExistence = holder.get(R.id.ry_not_existence_file);

        // Runs only for childPosition below getChildrenCount, so the group's child list is
        // non-null here.
        ChildEntryDataResp childEntryDataResp = mDataSet.get(groupPosition).getArrayList().get(childPosition);
        // Both panels are set on every bind, because recycled rows may carry the other panel's
        // visibility.
        if (childEntryDataResp.isUpload()){
            ryExistence.setVisibility(View.VISIBLE);
            ryNotExistence.setVisibility(View.GONE);
        }else {
            ryNotExistence.setVisibility(View.VISIBLE);
            ryExistence.setVisibility(View.GONE);
        }

        // Needs the listener set beforehand. The uploaded panel gets no listener here.
        ryNotExistence.setOnClickListener(view -> {
            onItemGroupClickListener.onChildClick(groupPosition,childPosition);
        });
    }

    public void setOnItemGroupClickListener(OnItemGroupClickListener onItemGroupClickListener){
        this.onItemGroupClickListener = onItemGroupClickListener;
    }
}
