/*
 * Builds the group and child structure of a grouped list from GroupPreliminaryResp entries, using
 * the preliminary head and child layouts with no footers. Each group gets a header followed by its
 * child rows. All three bind methods are empty, so rows show their layouts as inflated, and the
 * data only decides how many rows exist.
 */
package com.peltaren.home.adapter;

import android.content.Context;

import com.selnoto.entry.response.ChildPreliminaryResp;
import com.selnoto.entry.response.GroupPreliminaryResp;
import com.peltaren.home.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class GroupPreliminaryAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GroupPreliminaryResp> arrayList;

    public GroupPreliminaryAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps a reference to the given list and redraws all groups.
     */
    public void setData(ArrayList<GroupPreliminaryResp> arrayList) {
        this.arrayList = arrayList;

        notifyDataSetChanged();
    }

    public ArrayList<GroupPreliminaryResp> getData() {
        return arrayList;
    }

    @Override
    public int getGroupCount() {
        // A null list, as before setData, counts as zero groups.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The local list shadows the field, and a null child list counts as zero. For example,
        // groups with 2 children and with a null list give 2 headers and 2 child rows.
        ArrayList<ChildPreliminaryResp> arrayList = this.arrayList.get(groupPosition).getArrayList();
        return arrayList == null ? 0 : arrayList.size();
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
        return R.layout.item_preliminary_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_preliminary_child;
    }

    /**
     * No header text is bound, so headers keep their layout defaults.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
    }
}
