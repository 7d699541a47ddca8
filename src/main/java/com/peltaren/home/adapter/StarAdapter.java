/*
 * Shows a list of strings as item_star rows, putting the string at each position into the row's
 * title, with no click handling.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class StarAdapter extends AppAdapter<String> {

    public StarAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        /**
         * Runs once the superclass constructor call in ViewHolder() has returned, so the lookup
         * searches item_star.
         */
        private TextView tvTitle = findViewById(R.id.tv_title);

        private ViewHolder() {
            super(R.layout.item_star);
        }

        @Override
        public void onBindView(int position) {
            tvTitle.setText(getItem(position));
        }
    }
}
