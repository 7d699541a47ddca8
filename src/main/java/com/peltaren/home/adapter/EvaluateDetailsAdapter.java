/*
 * Inflates the fixed evaluation-details row layout once per String item but binds no data. The
 * items only set the number of rows shown.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

/**
 *    desc   : 评价详情
 */

public final class EvaluateDetailsAdapter extends AppAdapter<String> {

    public EvaluateDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_evaluate_details);

        }

        /**
         * Left empty, so each row shows its layout exactly as inflated and the item at this
         * position is not read.
         */
        @Override
        public void onBindView(int position) {

        }
    }
}
