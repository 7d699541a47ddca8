/*
 * Displays filter options as groups of selectable entries, where each GroupAllScreenResp supplies
 * a header text and a list of ChildAllScreenResp options. Every group has a header. Every option
 * is a TextView whose text color and background switch with isSelect(). A tap is only reported to
 * OnItemGroupClickListener with the group and child positions. Updating the selection and
 * refreshing the list are left to the caller.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.peltaren.common.R;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class GroupScreenAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GroupAllScreenResp> arrayList;
    public OnItemGroupClickListener onItemGroupClickListener;

    public GroupScreenAdapter(Context context) {
        super(context);
    }

    public void setData(ArrayList<GroupAllScreenResp> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Exposes the held list itself, which lets the caller flip isSelect on the options before
     * refreshing.
     */
    public ArrayList<GroupAllScreenResp> getData(){
        return this.arrayList;
    }

    @Override
    public int getGroupCount() {
        return arrayList == null ? 0 :arrayList.size();
    }

    /**
     * Reads the field through this.arrayList because the local variable of the same name shadows
     * it. A group with a null option list shows no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildAllScreenResp> arrayList = this.arrayList.get(groupPosition).getArrayList();
        return arrayList == null ? 0 :arrayList.size();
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
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_screen_head;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_screen_child;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupAllScreenResp groupAllScreenResp = arrayList.get(groupPosition);
        holder.setText(R.id.tv_head_title,groupAllScreenResp.getHeader());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GroupAllScreenResp groupAllScreenResp = arrayList.get(groupPosition);
        ChildAllScreenResp childAllScreenResp = groupAllScreenResp.getArrayList().get(childPosition);
        TextView tv_child_title = holder.get(R.id.tv_child_title);
        tv_child_title.setText(childAllScreenResp.getName());

        // Selected options use colorAccent text on shape_add_personnel_bg, and unselected options
        // use textColor on shape_item_unselect_bg. Both branches set both properties, so a
        // recycled view never keeps the previous row's styling.
        if(childAllScreenResp.isSelect()){
            tv_child_title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tv_child_title.setBackground(mContext.getResources().getDrawable(R.drawable.shape_add_personnel_bg));
        }else{
            tv_child_title.setTextColor(mContext.getResources().getColor(R.color.textColor));
            tv_child_title.setBackground(mContext.getResources().getDrawable(R.drawable.shape_item_unselect_bg));
        }
        // The listener is set again on every bind so that the captured positions match the row now
        // shown. onItemGroupClickListener is read only when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemGroupClickListener.onChildClick(groupPosition,childPosition);
            }
        });
    }

    public void setOnItemGroupClickListener(OnItemGroupClickListener onItemGroupClickListener) {
        this.onItemGroupClickListener = onItemGroupClickListener;
    }
}
