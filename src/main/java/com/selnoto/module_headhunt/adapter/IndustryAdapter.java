/*
 * Shows each string in the list as the title of one ShapeTextView row inflated from item_industry.
 * The holder looks up the view once when it is created, and each bind only replaces its text.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnoto.module_headhunt.R;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.hjq.shape.view.ShapeTextView;

public final class IndustryAdapter extends AppAdapter<String> {

    public IndustryAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ShapeTextView itemTitle;

        private ViewHolder() {
            super(R.layout.item_industry);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // The text comes straight from the list at this position.
            itemTitle.setText(getItem(position));
        }

        private void initView() {
            itemTitle = findViewById(R.id.item_title);
        }
    }

}
