/*
 * Binds task entries into rows that show the task title and its wealth gold reward score. Each
 * ViewHolder inflates the task item layout and then finds its two text views in initView, so
 * onBindView only has to set text.
 */
package com.peltaren.wealth.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.IntegralTaskListEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.wealth.R;

/**
* @describe 财富页面任务
 */

public final class WealTaskAdapter extends AppAdapter<IntegralTaskListEntry> {

    public WealTaskAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WealTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WealTaskAdapter.ViewHolder();
    }



    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvTaskName;
        private TextView tvMoney;

        private ViewHolder() {
            super(R.layout.item_weal_task);
            // This runs after super has inflated the item layout, so findViewById can locate the
            // text views.
            initView();
        }

        @Override
        public void onBindView(int position) {
            IntegralTaskListEntry entry = getItem(position);
            tvTaskName.setText(entry.getTitle());
            // For example, a score of 10 shows as "财富金：10".
            tvMoney.setText("财富金："+entry.getScore());


        }

        private void initView(){
            tvTaskName = findViewById(R.id.tv_task_name);
            tvMoney = findViewById(R.id.tv_money);
        }
    }
}
