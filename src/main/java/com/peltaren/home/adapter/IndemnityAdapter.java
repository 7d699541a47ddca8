/*
 * Lists IndemnityEntry items, each in a SettingBar with the entry's name on the left and its
 * description on the right. The rows have no click handling.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;
import com.peltaren.home.entry.IndemnityEntry;
import com.peltaren.widget.layout.SettingBar;

public final class IndemnityAdapter extends AppAdapter<IndemnityEntry> {

    public IndemnityAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public IndemnityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private SettingBar itemSetting;

        private ViewHolder() {
            super(R.layout.item_indemnity);
            // Found once in the constructor, after item_indemnity is passed to super, and reused
            // for every bind of this holder.
            itemSetting = findViewById(R.id.item_setting);
        }

        @Override
        public void onBindView(int position) {
            IndemnityEntry entry = getItem(position);
            itemSetting.setLeftText(entry.getName());
            itemSetting.setRightText(entry.getDes());
        }
    }
}
