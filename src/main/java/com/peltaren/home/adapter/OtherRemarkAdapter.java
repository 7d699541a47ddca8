/*
 * Inflates one item_other_remarks row per string item; onBindView sets nothing, so every row shows
 * the layout as inflated whatever its string.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class OtherRemarkAdapter extends AppAdapter<String> {
    public OtherRemarkAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ViewHolder() {
            super(R.layout.item_other_remarks);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
