/*
 * Lists Level3CityResp names in item_city_popup rows, drawing selected items in the accent colour
 * and others in textColor. Unlike AreaAdapter and CityAdapter, it sets no click handler of its
 * own.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.Level3CityResp;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

public class CityPopupAdapter extends AppAdapter<Level3CityResp> {

    public CityPopupAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }



    private final class ViewHolder extends AppAdapter.ViewHolder {
        private TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_city_popup);
            initView();
        }

        @Override
        public void onBindView(int position) {
            Level3CityResp level3City = getItem(position);
            tvTitle.setText(level3City.getName());
            // The colour is set on both branches, so rows reused for a different city show that
            // city's selection state.
            if (level3City.isSelect()) {
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            } else {
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.textColor));
            }
        }

        private void initView() {
            tvTitle = findViewById(R.id.tv_title);
        }
    }
}
