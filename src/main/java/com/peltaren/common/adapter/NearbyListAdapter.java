/*
 * Feeds a ListView from a list of MapNearbyInfo that the caller supplies. getView inflates
 * rc_map_nearby_info_item only when no recycled view arrives, and it keeps the child views in a
 * holder stored as the view's tag so reused rows skip findViewById. Row 0 shows only its name,
 * while every other row also shows its address. The check mark follows each item's isChecked.
 * addItems appends to the same list that getCount and getView read.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnoto.entry.response.MapNearbyInfo;
import com.peltaren.common.R;

import java.util.List;

public class NearbyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list reference, kept as given. Changes the caller makes to it show up on the
     * next getCount or getView.
     */
    List<MapNearbyInfo> nearbyInfoList;

    public NearbyListAdapter(Context context, List<MapNearbyInfo> nearbyInfoList) {
        this.context = context;
        this.nearbyInfoList = nearbyInfoList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rootView = null;
        final MapNearbyInfo nearbyInfo = nearbyInfoList.get(i);
        NearbyViewHolder nearbyViewHolder = null;
        // A null view means there is no row to recycle, so a new one is inflated and its children
        // are cached. Otherwise the holder is read back from the tag set on the earlier inflate.
        if (view == null) {
            nearbyViewHolder = new NearbyViewHolder();
            //加载列表布局
            rootView = View.inflate(context, R.layout.rc_map_nearby_info_item, null);
            nearbyViewHolder.tvNearbyName = rootView.findViewById(R.id.rc_nearby_name);
            nearbyViewHolder.tvNearbyAddress = rootView.findViewById(R.id.rc_nearby_address);
            nearbyViewHolder.ivNearbyChecked = rootView.findViewById(R.id.rc_nearby_checked);
            //保存到标签
            rootView.setTag(nearbyViewHolder);
        }else {
            //结合标签进行重用
            rootView = view;
            nearbyViewHolder = (NearbyViewHolder) rootView.getTag();
        }

        // Position 0 is shown as a name-only row. The visibility is set in both branches because a
        // recycled view may come from the other kind of row.
        if (i==0){
            nearbyViewHolder.tvNearbyAddress.setVisibility(View.GONE);
            nearbyViewHolder.tvNearbyName.setText(nearbyInfo.getName());
        }else{
            nearbyViewHolder.tvNearbyAddress.setVisibility(View.VISIBLE);
            nearbyViewHolder.tvNearbyName.setText(nearbyInfo.getName());
            nearbyViewHolder.tvNearbyAddress.setText(nearbyInfo.getAddress());
        }

        // Both branches set the visibility, so a reused row never keeps an earlier row's check
        // mark.
        if (nearbyInfo.isChecked()){
            nearbyViewHolder.ivNearbyChecked.setVisibility(View.VISIBLE);
        }else {
            nearbyViewHolder.ivNearbyChecked.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public int getCount() {
        return nearbyInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list. On a non-empty list the index goes straight to
        // List.get.
        if (nearbyInfoList!=null&&nearbyInfoList.size()>0){
            return nearbyInfoList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return nearbyInfoList.size();
    }

    /**
     * Appends in place and ignores the call when the list is null. It does not call
     * notifyDataSetChanged, so the ListView only shows new rows after that is called.
     */
    public void addItems(List<MapNearbyInfo> list) {
        if(nearbyInfoList!=null){
            nearbyInfoList.addAll(list);
        }
    }

    /**
     * Holds the views found once at inflate time. It is stored as the row's tag for reuse.
     */
    class NearbyViewHolder{
        TextView tvNearbyName;
        TextView tvNearbyAddress;
        ImageView ivNearbyChecked;
    }
}
