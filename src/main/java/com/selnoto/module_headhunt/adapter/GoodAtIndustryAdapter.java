/*
 * Shows each string in the list as the text of one ShapeTextView chip inflated from
 * item_good_at_industry. The headhunter list and collect adapters create a new instance for each
 * row and fill it with the industries split from a comma-separated field.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.hjq.shape.view.ShapeTextView;

public class GoodAtIndustryAdapter extends AppAdapter<String> {

    public GoodAtIndustryAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GoodAtIndustryAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ShapeTextView btnApply;

        private ViewHolder() {
            super(R.layout.item_good_at_industry);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // The chip text is the raw item string, with no trimming.
            btnApply.setText(getItem(position));
        }

        private void initView() {
            btnApply = findViewById(R.id.btn_apply);
        }
    }
}
