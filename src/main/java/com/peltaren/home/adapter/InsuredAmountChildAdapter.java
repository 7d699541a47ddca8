/*
 * Renders the benefit cells inside each insured-amount card, one cell per InsuredAmountChildEntry.
 * Each cell puts the entry's classify name, money figure and unit text into three TextViews of
 * item_insured_amount_child. InsuredAmountAdapter creates one instance per card and fills it
 * through setData.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.InsuredAmountChildEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public class InsuredAmountChildAdapter extends AppAdapter<InsuredAmountChildEntry> {

    public InsuredAmountChildAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InsuredAmountChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsuredAmountChildAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvClassifyName;
        private TextView tvUnit;
        private TextView tvMonry;
        private LinearLayout lyItem;

        private ViewHolder() {
            super(R.layout.item_insured_amount_child);
            initView();
        }

        /**
         * Copies the three strings unchanged, so any formatting such as "万" or "元/天" must already
         * be in the entry. Money and unit are separate views, so the layout decides how they are
         * joined.
         */
        @Override
        public void onBindView(int position) {
            InsuredAmountChildEntry item = getItem(position);
            tvClassifyName.setText(item.getClassify());
            tvUnit.setText(item.getUnit());
            tvMonry.setText(item.getMoney());
        }

        /**
         * Runs from the constructor after super has inflated the layout, so every lookup finds its
         * view before the first bind.
         */
        private void initView() {
            tvClassifyName = findViewById(R.id.tv_classify_name);
            tvUnit = findViewById(R.id.tv_unit);
            tvMonry = findViewById(R.id.tv_monry);
            lyItem = findViewById(R.id.ly_item);
        }

    }
}
