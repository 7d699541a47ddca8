/*
 * Shows interview records grouped by date. Each GroupEntryResp is a header with its head formatted
 * as yyyy/MM/dd, followed by one item_child_to_be_interview_manager row per JobRecruitDetailsResp
 * with CV name, received time, job name and avatar. mDataSet is replaced by setData or extended by
 * addData, and counts and binds read it by group and child index. A tap on any child row reports
 * its group and child index to onItemsClickListener, which must be set before rows are tapped.
 */
package com.peltaren.my.adapter;

import android.content.Context;

import com.selnoto.entry.response.GroupEntryResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 面试管理
 */
public class GroupInterviewManagerAdapter extends GroupedRecyclerViewAdapter {
    private List<GroupEntryResp> mDataSet;
    /**
     * Called from every child row's click lambda; it is set through setOnItemsClickListener or
     * assigned directly.
     */
    public OnItemGroupClickListener onItemsClickListener;

    public int getCount() {
        // Groups only, not rows; 0 before data is set.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<GroupEntryResp> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    /**
     * Hands out the held list itself; edits made through it are not notified to the view.
     */
    public List<GroupEntryResp> getData() {
        return mDataSet;
    }

    public void addData(List<GroupEntryResp> addData) {
        if (addData == null || addData.size() == 0) {
            return;
        }
        // The first non-empty batch becomes the data set by reference, followed by a full refresh.
        if (mDataSet == null || mDataSet.size() == 0) {
            setData(addData);
        } else {
            // This is the row count before the append. For example, 2 groups with 1 child each are
            // 4 rows, and a new group with 3 children then inserts 4 rows starting at 4.
            int start = getItemCount();
            mDataSet.addAll(addData);
            // The range is in rows, each group being its header and its children: it starts at
            // the old row count.
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    public GroupInterviewManagerAdapter(Context context) {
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
        // Unused, since hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_child_to_be_interview_manager;
    }

    @Override
    public int getGroupCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list shows only its header.
        List<JobRecruitDetailsResp> arrayList = getData().get(groupPosition).getArrayList();
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupEntryResp groupInterviewResp = getData().get(groupPosition);
        holder.setText(R.id.tv_time, TimeUtils.formatDate(groupInterviewResp.getHead(),"yyyy/MM/dd"));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupEntryResp groupInterviewResp = getData().get(groupPosition);
        JobRecruitDetailsResp jobRecruitDetailsResp = groupInterviewResp.getArrayList().get(childPosition);
        holder.setText(R.id.tv_cv_name, jobRecruitDetailsResp.getCvName());
        holder.setText(R.id.tv_time, jobRecruitDetailsResp.getReceivingTime());
        holder.setText(R.id.tv_job_name, jobRecruitDetailsResp.getWorkName());
        // The group and child indexes are captured at bind time, and the listener is replaced on
        // each bind of a recycled row.
        holder.itemView.setOnClickListener(view -> {
            onItemsClickListener.onChildClick(groupPosition, childPosition);
        });
        CircleImageView userHead = holder.get(R.id.user_head);
        // mContext comes from GroupedRecyclerViewAdapter and is the context passed to the
        // constructor.
        GlideUtils.setImageUrl(mContext, userHead, jobRecruitDetailsResp.getHeadPortrait());
    }

    public void setOnItemsClickListener(OnItemGroupClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

}
