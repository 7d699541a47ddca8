/*
 * Adapter over strings that inflates item_order_refund for each row. onBindView writes nothing, so
 * every row shows the layout's static contents whatever the string holds.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.my.R;

public final class RefundAdapter extends AppAdapter<String> {


    public RefundAdapter(Context context) {
        super(context);
    }

    @Override
    public RefundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_order_refund);
        }

        @Override
        public void onBindView(final int position) {

        }
    }
}
