/*
 * Supplies the map's info window as a newly inflated bubble whose text is the marker's title, or a
 * locating hint while that title is empty.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.peltaren.common.R;

/**
 * Info window of the map's centre marker: a bubble showing the marker's title, i.e. the place
 * the map was last moved to.
 */
public class CustomerMarkerAdapter implements AMap.InfoWindowAdapter {

    /**
     * Only a context is held, for inflating the window layout.
     */
    private final Context mContext;

    public CustomerMarkerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with a null parent because the map, not a view group, hosts the window.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_marker, null);
        // A new view is built on every call, so nothing carries over from one window to the next.
        TextView tvTitle = view.findViewById(R.id.tv_marker_title);
        String title = marker.getTitle();
        // Example: a marker titled with a street name shows that name; a null or empty title shows
        // the customer_marker_locating string.
        tvTitle.setText(TextUtils.isEmpty(title) ? mContext.getString(R.string.customer_marker_locating) : title);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow already supplies the whole window.
        return null;
    }
}
