/*
 * Lists RegionResp areas by name and colours the one whose name equals the stored title; setTitle
 * rebinds every row, so the highlight moves at once. Taps go to an optional OnItemsClickListener
 * with the row's position, and both setters return the adapter so they can be chained.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.RegionResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

/**
 * Areas of the city filter; the area whose name equals the title is shown as picked.
 */
public class CustomerCityAdapter extends AppAdapter<RegionResp> {

    /**
     * Null until setTitle is called; then no name equals it and every row shows the plain colour.
     */
    private String title;
    private OnItemsClickListener onItemsClickListener;

    public CustomerCityAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Name of the area picked now; the rows are bound again so the pick shows.
     */
    public CustomerCityAdapter setTitle(String title) {
        this.title = title;
        // A full rebind is needed because the old pick and the new one may be any rows.
        notifyDataSetChanged();
        return this;
    }

    public CustomerCityAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvCityName;

        private ViewHolder() {
            super(R.layout.item_customer_city);
            tvCityName = findViewById(R.id.tv_city_name);
        }

        @Override
        public void onBindView(int position) {
            RegionResp regionResp = getItem(position);
            tvCityName.setText(regionResp.getName());
            // Both colours are set so a recycled row does not keep an old pick.
            tvCityName.setTextColor(Color.parseColor(regionResp.getName().equals(title) ? "#00D2B2" : "#161616"));
            // A tap only reports the position; the highlight follows only if the listener then
            // calls setTitle with that area's name.
            itemView.setOnClickListener(v -> {
                if (onItemsClickListener != null) {
                    onItemsClickListener.onClick(position);
                }
            });
        }
    }
}
