/*
 * Supplies item_induction_record rows for a list of strings, one row per item. Binding leaves each
 * row exactly as it was inflated, so the strings only decide how many rows appear.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;

public final class InductionRecordAdapter extends AppAdapter<String> {

    public InductionRecordAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_induction_record);
        }

        /**
         * No data for the position is applied.
         */
        @Override
        public void onBindView(int position) {

        }
    }

}
