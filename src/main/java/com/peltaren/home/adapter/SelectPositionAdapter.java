/*
 * Shows JobRecruitDetailsResp positions as rows of item_select_positon, with job name, salary,
 * required experience and city. The constructor passes the layout to the superclass and then calls
 * initView to look up the four text views once. onBindView fills them from the item at each
 * position. A row tap passes that row's position to the OnItemsClickListener.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

/**
 * 选择岗位
 */
public class SelectPositionAdapter extends AppAdapter<JobRecruitDetailsResp> {

    public OnItemsClickListener onItemsClickListener;

    public SelectPositionAdapter(Context context) {
        super(context);
    }

    @Override
    public SelectPositionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectPositionAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvJobName;

        private TextView tvXiZi;

        private TextView tvYq;
        private TextView tvAddress;

        private ViewHolder() {
            super(R.layout.item_select_positon);
            // initView has to run after super(...) so that findViewById searches the row layout;
            // the four text fields are null until it does.
            initView();
        }

        @Override
        public void onBindView(int position) {
            JobRecruitDetailsResp item = getItem(position);
            tvJobName.setText(item.getWorkName());
            tvXiZi.setText(item.getSalary());
            tvYq.setText(item.getExperience());
            tvAddress.setText(item.getCity());
            // Replaced on each bind so the position in the callback matches the item now shown in
            // this recycled holder.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            tvJobName = findViewById(R.id.tv_job_name);
            tvXiZi = findViewById(R.id.tv_xi_zi);
            tvYq = findViewById(R.id.tv_yq);
            tvAddress = findViewById(R.id.tv_address);
        }

    }
}
