/*
 * Shows a list of AMap PoiItem results, one row per item with its title and snippet, and marks the
 * rows whose isIndoorMap flag is true as chosen. onCreateViewHolder builds a holder that inflates
 * item_inverse_geography, and onBindView fetches the item for the position from the AppAdapter
 * data and styles the row from that flag. A tap only reports the row position to the listener
 * given to setOnItemsClickListener. The listener is called without a null check, so set it before
 * rows can be tapped.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;

public final class InverseGeographyAdapter extends AppAdapter<PoiItem> {

    /**
     * Receives the tapped row position. The adapter never changes any item's flag on a click, so
     * the chosen styling only follows each item's isIndoorMap value at bind time.
     */
    private OnItemsClickListener onItemsClickListener;

    public InverseGeographyAdapter(Context context) {
        super(context);
    }

    @Override
    public InverseGeographyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InverseGeographyAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvTitle;
        private TextView tvAddress;
        private ImageView imgSelect;

        private ViewHolder() {
            super(R.layout.item_inverse_geography);
            tvTitle = findViewById(R.id.tv_title);
            tvAddress = findViewById(R.id.tv_address);
            imgSelect = findViewById(R.id.img_select);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            PoiItem data = getItem(position);
            tvTitle.setText(data.getTitle());
            tvAddress.setText(data.getSnippet());
            // isIndoorMap serves as the chosen marker here. Each branch sets the title color, the
            // check image's visibility and the left drawable, so a recycled row never keeps the
            // previous item's styling.
            if(data.isIndoorMap()){
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                imgSelect.setVisibility(View.VISIBLE);
                DrawableUtils.setDrawableLeft(getContext(),tvTitle,R.mipmap.icon_location_select);
            }else{
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.textColor));
                imgSelect.setVisibility(View.GONE);
                DrawableUtils.setDrawableLeft(getContext(),tvTitle,R.mipmap.icon_location_unselect);
            }
            // The lambda captures the position from this bind. A later bind of the same holder
            // replaces it with the new position.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
