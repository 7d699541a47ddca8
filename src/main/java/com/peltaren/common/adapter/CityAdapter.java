/*
 * Lists Level3CityResp cities in item_province rows, with the name in the accent colour when the
 * item is selected and in textColor otherwise. Taps send the bound position to the listener set
 * through setOnItemsClickListener. Selection state is read from each item and never changed here.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.Level3CityResp;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

public final class CityAdapter extends AppAdapter<Level3CityResp> {
    public CityAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Each row's click handler calls this directly, so it has to be set before any row is tapped.
     */
    private OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public final class ViewHolder extends AppAdapter.ViewHolder {
        private TextView tvProvinceName;
        private LinearLayout lyItem;

        private ViewHolder() {
            super(R.layout.item_province);
            tvProvinceName = findViewById(R.id.tv_province_name);
            lyItem = findViewById(R.id.ly_item);
        }

        @Override
        public void onBindView(int position) {
            Level3CityResp city = getItem(position);
            tvProvinceName.setText(city.getName());
            // Both branches set a colour, so a recycled row never keeps the accent colour of an
            // earlier selected city.
            if (city.isSelect()) {
                tvProvinceName.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                tvProvinceName.setTextColor(getResources().getColor(R.color.textColor));
            }
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));

        }
    }
}
