/*
 * Shows a list of plain strings, one per item_nature_dialog row, by writing each string into
 * tv_title; it sets no click handling of its own.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public class NatureDialogAdapter extends AppAdapter<String> {
    public NatureDialogAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Looked up in a field initializer, which runs after super has received the layout id.
         */
        private TextView tvTitle=findViewById(R.id.tv_title);
        private ViewHolder() {
            super(R.layout.item_nature_dialog);
        }

        @Override
        public void onBindView(int position) {
            String item = getItem(position);
            tvTitle.setText(item);
        }
    }
}
