/*
 * Lists Level3CityResp entries by name in item_province rows. The selected one is drawn in the
 * accent color and the others in textColor, both taken from each item's isSelect at bind time. A
 * tap only passes the position to the listener from setOnItemsClickListener, which is invoked
 * without a null check.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.Level3CityResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

public final class ProvinceAdapter extends AppAdapter<Level3CityResp> {

    private OnItemsClickListener onItemsClickListener;

    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    public ProvinceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder{
        private TextView tvProvinceName;

        private ViewHolder(){
            super(R.layout.item_province);
            tvProvinceName = findViewById(R.id.tv_province_name);
        }

        @Override
        public void onBindView(int position) {
            Level3CityResp data = getItem(position);
            tvProvinceName.setText(data.getName());
            // The text color is set in both branches, so a reused row never keeps the previous
            // item's highlight.
            if(data.isSelect()){
                tvProvinceName.setTextColor(getResources().getColor(R.color.colorAccent));
            }else{
                tvProvinceName.setTextColor(getResources().getColor(R.color.textColor));
            }
            // The lambda holds the position from this bind. Rebinding the holder replaces it.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
