/*
 * Lays out GroupEntryResp groups, each with a header showing the group's head formatted as
 * yyyy/MM/dd and one item_child_entry_manager row per JobRecruitDetailsResp. Child rows get job
 * name, received time, CV name and a state-driven status. mDataSet is replaced by setData or
 * appended to by addData, and the count and bind methods index into it by group and child
 * position. No click listeners are attached.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.response.GroupEntryResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

public class GroupEntryManagerAdapter extends GroupedRecyclerViewAdapter {
    private List<GroupEntryResp> mDataSet;

    /**
     * Returns the number of groups, or 0 when no data is set.
     */
    public int getCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<GroupEntryResp> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so changes made through it reach the adapter without any
     * notification.
     */
    public List<GroupEntryResp> getData() {
        return mDataSet;
    }

    /**
     * A null or empty batch changes nothing.
     */
    public void addData(List<GroupEntryResp> addData) {
        if (addData == null || addData.size() == 0) {
            return;
        }
        if (mDataSet == null || mDataSet.size() == 0) {
            setData(addData);
        } else {
            // This is the row count before appending. For example, one group with 4 children is 5
            // rows, so a new group with 1 child is inserted at 5 with a count of 2.
            int start = getItemCount();
            mDataSet.addAll(addData);
            // The range is in rows, each group being its header and its children: it starts at
            // the old row count.
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    public GroupEntryManagerAdapter(Context context) {
        super(context);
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
        return R.layout.item_header_interview_manager;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never used, because no group has a footer.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child_entry_manager;
    }

    @Override
    public int getGroupCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list gives the group a header and no rows.
        List<JobRecruitDetailsResp> arrayList = mDataSet.get(groupPosition).getArrayList();
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntryResp groupEntryResp = getData().get(groupPosition);
        // The header shares its layout with GroupInterviewManagerAdapter and shows only the date.
        holder.setText(R.id.tv_time, TimeUtils.formatDate(groupEntryResp.getHead(),"yyyy/MM/dd"));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupEntryResp groupEntryResp = getData().get(groupPosition);
        JobRecruitDetailsResp jobRecruitDetailsResp = groupEntryResp.getArrayList().get(childPosition);
        holder.setText(R.id.tv_job_name, jobRecruitDetailsResp.getWorkName());
        holder.setText(R.id.tv_time, jobRecruitDetailsResp.getReceivingTime());
        holder.setText(R.id.tv_cv_name, jobRecruitDetailsResp.getCvName());

        // These buttons are fetched so that their visibility can be set per state.
        TextView tv_look_data = holder.get(R.id.tv_look_data);
        TextView tv_show_qr_code = holder.get(R.id.tv_show_qr_code);
        // State "10" hides the buttons and reads 待反馈; other states show the row as laid out.
        switch (jobRecruitDetailsResp.getState()) {
            case "10":
                tv_look_data.setVisibility(View.GONE);
                tv_show_qr_code.setVisibility(View.GONE);
                holder.setText(R.id.tv_status, "待反馈");
                break;
            default:
                tv_look_data.setVisibility(View.VISIBLE);
                tv_show_qr_code.setVisibility(View.VISIBLE);
                // The status is cleared so that a recycled row last bound in state "10" stops
                // showing 待反馈.
                holder.setText(R.id.tv_status, "");
                break;
        }
    }
}
