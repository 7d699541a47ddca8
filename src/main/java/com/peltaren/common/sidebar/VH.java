/*
 * RecyclerView holder that looks up the tv_country_code TextView once, so binding reuses it;
 * tvName is null if the layout lacks that id.
 */
package com.peltaren.common.sidebar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.R;

/**
 * 国家码Holder
 *
 */
public class VH extends RecyclerView.ViewHolder {
    public TextView tvName;

    public VH(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_country_code);
    }
}
