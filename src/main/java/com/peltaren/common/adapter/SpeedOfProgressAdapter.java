/*
 * Inflates item_speed_of_progress once per String item. Binding sets nothing, so every row looks
 * the same and the item values are never shown.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

public class SpeedOfProgressAdapter extends AppAdapter<String> {

    public SpeedOfProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_speed_of_progress);
        }

        /**
         * Empty on purpose, so rows do not vary with position or data.
         */
        @Override
        public void onBindView(int position) {

        }
    }
}
