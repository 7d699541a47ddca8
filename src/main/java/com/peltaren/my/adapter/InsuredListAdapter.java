/*
 * Binds OrderListEntry items into item_order_list rows. Each holder inflates the layout and keeps
 * the service-project text view.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.my.R;
import com.peltaren.my.entry.OrderListEntry;

/**
 *     desc   : 我的保险
 */
public final class InsuredListAdapter extends AppAdapter<OrderListEntry> {

    public InsuredListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvServiceProject;

        private ViewHolder() {
            super(R.layout.item_order_list);
            tvServiceProject = findViewById(R.id.tv_service_project);
        }

        @Override
        public void onBindView(int position) {
            // Reads the item at this position and writes nothing to the views from it.
            OrderListEntry orderListEntry=getItem(position);
        }
    }
}
