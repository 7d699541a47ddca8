/*
 * Lists Level3CityResp areas by name, drawing selected items in the accent colour with the icon_dh
 * drawable on the right. Unselected items get textColor and a transparent drawable. Taps report
 * the bound position through the OnItemsClickListener given to setOnItemsClickListener. Selection
 * is only read from each item here, never changed.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.Level3CityResp;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;

public final class AreaAdapter extends AppAdapter<Level3CityResp> {
    public AreaAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Every row's click handler calls this directly, so it has to be set before a row can be
     * tapped.
     */
    private OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public final class ViewHolder extends AppAdapter.ViewHolder {
        private TextView tvProvinceName;

        private ViewHolder() {
            super(R.layout.item_area);
            tvProvinceName = findViewById(R.id.tv_province_name);
        }

        @Override
        public void onBindView(int position) {
            Level3CityResp area = getItem(position);
            tvProvinceName.setText(area.getName());
            if (area.isSelect()) {
                tvProvinceName.setTextColor(getResources().getColor(R.color.colorAccent));
                DrawableUtils.setDrawableRight(getContext(), tvProvinceName, R.mipmap.icon_dh);
            } else {
                tvProvinceName.setTextColor(getResources().getColor(R.color.textColor));
                // Setting a transparent drawable, rather than leaving the old one, removes the
                // icon that a recycled row may still carry from a selected item.
                DrawableUtils.setDrawableRight(getContext(), tvProvinceName, R.drawable.transparent_bg);
            }
            // Passes the position captured at bind time, not one looked up at click time.
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }
    }
}
