/*
 * Builds a grouped filter list in which each GroupAllScreenResp becomes a header with its header
 * text, followed by its child options and no footer. The child view type comes from the group's
 * type: groups of type 1 use the age child layout and all others use the ordinary one. Each child
 * is drawn selected or unselected from its own isSelect flag, and a tap is passed to the click
 * listener. Selection lives in the data, so the screen changes only after the caller updates a
 * flag and refreshes the adapter.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.entry.response.GroupAllScreenResp;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.home.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class GroupAllScreenAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Receives group and child positions on a child tap. It must be set before any child is
     * tapped, because the click handler calls it without a null check.
     */
    public OnItemGroupClickListener onItemGroupClickListener;
    private ArrayList<GroupAllScreenResp> arrayList;
    /**
     * View type codes returned by getChildViewType and matched in getChildLayout. A group type of
     * 1 maps to AGE, and anything else maps to ORDINARY.
     */
    private int AGE = 1;
    private int ORDINARY = 0;

    public GroupAllScreenAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the given list itself, not a copy, and refreshes every row.
     */
    public void setData(ArrayList<GroupAllScreenResp> arrayList) {
        this.arrayList = arrayList;

        notifyDataSetChanged();
    }

    public ArrayList<GroupAllScreenResp> getData() {
        return arrayList;
    }

    /**
     * Returns the group's own child list, so flipping a child's isSelect here changes what the
     * next bind draws.
     */
    public ArrayList<ChildAllScreenResp> getChildData(int groupPosition) {
        return arrayList.get(groupPosition).getArrayList();
    }

    @Override
    public int getGroupCount() {
        // A null list, as before setData, counts as zero groups.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The local list shadows the field. A group whose child list is null counts as having zero
        // children.
        ArrayList<ChildAllScreenResp> arrayList = this.arrayList.get(groupPosition).getArrayList();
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
    public int getHeaderLayout(int groupPosition) {
        // Every group has a header, and all headers share this layout.
        return R.layout.item_preliminary_head;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        // For example, a group of type 1 gives view type AGE (1), which selects the age child
        // layout. Code 0 and any other code select the preliminary child layout.
        if (viewType == AGE) {
            return R.layout.item_all_screen_age_child;
        } else
            return R.layout.item_preliminary_child;
    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        //设置头部的数据
        GroupAllScreenResp groupResp = arrayList.get(groupPosition);
        // The header text is the group's header string, bound to tv_title.
        TextView view = holder.get(R.id.tv_title);
        view.setText(groupResp.getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        //设置子item的数据,可以根据不同的viewType来设置数据
        ChildAllScreenResp childResp = arrayList.get(groupPosition).getArrayList().get(childPosition);
        TextView view = holder.get(R.id.tv_child_title);
        view.setText(childResp.getName());

        if (childResp.isSelect()) {
            view.setBackgroundResource(R.drawable.shape_feeb_back_select_bg);
            // Selected children get the select background and the theme accent color.
            view.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            view.setBackgroundResource(R.drawable.shape_feeb_back_bg);
            // Unselected children get the plain background and a fixed grey text color instead of
            // a theme color.
            view.setTextColor(Color.parseColor("#767985"));
        }
        // The lambda captures the positions given at bind time, so the listener receives the
        // position of the row as it was last bound.
        holder.itemView.setOnClickListener(v -> {
            onItemGroupClickListener.onChildClick(groupPosition, childPosition);
        });
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        if (arrayList.get(groupPosition).getType() == 1) {
            return AGE;
        } else
            return ORDINARY;
    }

    public void setOnItemGroupClickListener(OnItemGroupClickListener onItemGroupClickListener) {
        this.onItemGroupClickListener = onItemGroupClickListener;
    }
}
