/*
 * Lists plain strings, one per row, each shown in the single TextView of the tip layout. The view
 * is found once in the holder constructor, and each bind only replaces its text.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

/**
 *    desc   : 提示内容
 */

public final class EnterpriseTipsAdapter extends AppAdapter<String> {

    public EnterpriseTipsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tv_tip;

        private ViewHolder() {
            super(R.layout.item_textview_company_details_tip);

            tv_tip = findViewById(R.id.tv_tip);
        }

        @Override
        public void onBindView(int position) {

            String item = getItem(position);

            // The row text is the string item itself; no formatting or trimming is applied.
            tv_tip.setText(item);
        }
    }
}
