/*
 * Supplies an AMap info window by inflating item_work_address and setting its address text to a
 * fixed string. The marker argument is never read, so every marker shows the same text.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.peltaren.common.R;

/**
 * 类描述：自定义信息窗口
 * AMap.InfoWindowAdapter  自己创建一个类实现这个接口
 */

public class WorkAddressMarkerAdapter implements AMap.InfoWindowAdapter {

    private Context mContext;

    private TextView tvTitle;

    public WorkAddressMarkerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return initView();
    }

    /*
    Construct the rendered View;
     */
    private View initView() {
        // Inflated with a null parent, so each getInfoWindow call builds a new view. tvTitle is
        // reassigned to that view's text each time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_work_address, null);
        tvTitle = view.findViewById(R.id.tv_address);
        tvTitle.setText("示例省示例市示例区示例路1号");
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
