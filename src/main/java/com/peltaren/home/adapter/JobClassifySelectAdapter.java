/*
 * Lists job-classification names for picking. Each JobClassifyResp name fills
 * item_industry_classify, and a tap on the row's tips container reports the position through an
 * OnItemsClickListener. It shows no selection state.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.JobClassifyResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

public final class JobClassifySelectAdapter extends AppAdapter<JobClassifyResp> {

    /**
     * Public and also settable through setOnItemsClickListener. Either way, the value present at
     * tap time is the one invoked.
     */
    public OnItemsClickListener onItemsClickListener;

    public JobClassifySelectAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public JobClassifySelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JobClassifySelectAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Both lookups run after the super constructor inflates the layout.
         */
        TextView tvTitle = findViewById(R.id.tv_tips);
        RelativeLayout ryTips = findViewById(R.id.ry_tips);

        private ViewHolder() {
            super(R.layout.item_industry_classify);
        }

        @Override
        public void onBindView(final int position) {
            JobClassifyResp item = getItem(position);
            tvTitle.setText(item.getName());

            // Only the ry_tips container receives the listener, so a tap elsewhere in the row item
            // does nothing.
            ryTips.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });

        }

    }

}
