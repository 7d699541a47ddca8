/*
 * Shows ReportEntry options as rows holding a name and a radio icon, choosing the selected or
 * unselected icon from each entry's isSelect flag. It sets no click listener, so a row's icon
 * changes only when the row is rebound with a different isSelect value.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;
import com.peltaren.home.entry.ReportEntry;

public final class ReportAdapter extends AppAdapter<ReportEntry> {


    public ReportAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView imgSelect=findViewById(R.id.img_select);
        private TextView tvName=findViewById(R.id.tv_name);
        private ViewHolder() {
            super(R.layout.item_report);

        }

        @Override
        public void onBindView(int position) {
            ReportEntry item = getItem(position);
            // Both branches set an icon, so a recycled row never keeps the previous entry's radio
            // state.
            if (item.isSelect()){
                imgSelect.setImageResource(R.mipmap.icon_radio_select);
            }else {
                imgSelect.setImageResource(R.mipmap.icon_radio_unselect);
            }
            tvName.setText(item.getName());
        }
    }
}
