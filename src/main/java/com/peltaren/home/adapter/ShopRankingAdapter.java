/*
 * Adapter over a list of strings that inflates one item_shop_ranking row per item; onBindView
 * reads no item, so each row shows only the layout's own content.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class ShopRankingAdapter extends AppAdapter<String> {

    public ShopRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Returns the superclass's view type for each position unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_shop_ranking);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
