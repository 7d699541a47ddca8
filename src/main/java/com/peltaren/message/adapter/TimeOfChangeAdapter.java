/*
 * Shows a list of strings, one per row, each placed in the single text view of its row; this class
 * adds no tap handling of its own.
 */
package com.peltaren.message.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.message.R;

/**
 * Plain text rows of TimeOfChangeDialog and ModeChangeDialog (candidate times or interview modes).
 */
public final class TimeOfChangeAdapter extends AppAdapter<String> {

    public TimeOfChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final TextView tvContent;

        private ViewHolder() {
            super(R.layout.item_time_of_change);
            tvContent = findViewById(R.id.tv_content);
        }

        @Override
        public void onBindView(int position) {
            // The string is shown unchanged, and a null entry leaves the row blank.
            tvContent.setText(getItem(position));
        }
    }
}
