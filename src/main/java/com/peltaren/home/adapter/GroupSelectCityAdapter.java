/*
 * Feeds a list of GroupCity sections to the grouped RecyclerView adapter. Each group gets a header
 * with its name in lower case and one child row per CityResp from getChildCities, and no group has
 * a footer. Counts and bound data are read from the list given to the constructor on every call,
 * so the adapter shows whatever that list holds when it is next laid out.
 */
package com.peltaren.home.adapter;

import android.content.Context;

import com.peltaren.common.sidebar.CityResp;
import com.peltaren.home.R;
import com.peltaren.home.entry.GroupCity;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class GroupSelectCityAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<GroupCity> arrayList;

    private int checkGroupPosition;

    public GroupSelectCityAdapter(Context context, ArrayList<GroupCity> arrayList) {
        super(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups. getChildrenCount treats a null child list the same way,
        // so a group with no cities shows only its header.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<CityResp> children = arrayList.get(groupPosition).getChildCities();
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
        return R.layout.item_select_city_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_select_city_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GroupCity groupCity = arrayList.get(groupPosition);
        holder.setText(R.id.tv_title, groupCity.getName().toLowerCase());
        // Holds the group of the most recently bound header, which follows the order headers are
        // bound rather than any user choice.
        this.checkGroupPosition = groupPosition;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        CityResp resp = arrayList.get(groupPosition).getChildCities().get(childPosition);
        holder.setText(R.id.tv_title, resp.getName());
    }

}
