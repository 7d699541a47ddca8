/*
 * List adapter for integral tasks, where each row shows a task's title and its score after a
 * points label. The holder inflates item_task through the base constructor and looks up its two
 * text views once. It then fills both views on every bind from the item at that position.
 */
package com.peltaren.integral.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.IntegralTaskListEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.integral.R;

public final class IntegerTaskAdapter extends AppAdapter<IntegralTaskListEntry> {
    public IntegerTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private TextView tvTaskName;
        private TextView tvScore;

        private ViewHolder() {
            super(R.layout.item_task);
            // The views can only be looked up after super has inflated the layout.
            initView();
        }

        @Override
        public void onBindView(int position) {
            IntegralTaskListEntry item = getItem(position);
            tvTaskName.setText(item.getTitle());
            tvScore.setText("积分："+item.getScore());
        }

        private void initView(){
            tvTaskName = findViewById(R.id.tv_task_name);
            tvScore = findViewById(R.id.tv_score);
        }
    }
}
