/*
 * Builds a two-level job category list from JobClassifyResp entries. Each top-level entry is a
 * header showing its name, followed by one row for each of its children, with no footers. Children
 * are drawn in the accent color when selected and in the normal text color otherwise. No click
 * handling is set here, so a selection change must be made in the data and then refreshed through
 * setData or a notify call.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selnoto.entry.response.JobClassifyResp;
import com.peltaren.home.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class GroupJobClassifyAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<JobClassifyResp> arrayList;

    public GroupJobClassifyAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps a reference to the given list and redraws all groups.
     */
    public void setData(ArrayList<JobClassifyResp> arrayList) {
        this.arrayList = arrayList;

        notifyDataSetChanged();
    }

    /**
     * Same value as getGroupCount: the number of top-level categories, or 0 before setData.
     */
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public ArrayList<JobClassifyResp> getData() {
        return arrayList;
    }

    @Override
    public int getGroupCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are JobClassifyResp objects too, but only this one level below each group is
        // shown. A null child list counts as zero rows.
        ArrayList<JobClassifyResp> children = arrayList.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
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
        return R.layout.item_group_job_classify_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_group_job_classify_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        //设置头部的数据
        JobClassifyResp groupResp = arrayList.get(groupPosition);
        // The header shows the top-level category name in tv_head_title.
        holder.setText(R.id.tv_head_title, groupResp.getName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        //设置子item的数据,可以根据不同的viewType来设置数据
        JobClassifyResp childResp = arrayList.get(groupPosition).getChildren().get(childPosition);
        TextView view = holder.get(R.id.tv_child_title);
        view.setText(childResp.getName());

        // Only the text color reflects selection; the background is left as the layout sets it.
        if (childResp.isSelect()) {
            view.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.textColor));
        }
    }

}
