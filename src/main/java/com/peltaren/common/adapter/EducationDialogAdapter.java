/*
 * Binds each string in the adapter's data to a single text view, with one holder per row and no
 * click handling.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;

/**
 * Plain text rows of a picker wheel, e.g. the experience, education and salary options.
 */
public final class EducationDialogAdapter extends AppAdapter<String> {

    public EducationDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public EducationDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new EducationDialogAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private final TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_education_dialog);
            tvTitle = findViewById(R.id.tv_education_title);
        }

        @Override
        public void onBindView(int position) {
            // Reads the string at the bound position on every bind, so a recycled row always shows
            // its new item.
            tvTitle.setText(getItem(position));
        }
    }
}
