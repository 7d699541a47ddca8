/*
 * Shows job-classification names as a selectable list. Each JobClassifyResp's select flag decides
 * whether its indicator view is visible and whether its title uses the accent colour or grey. Taps
 * are forwarded by position to an OnItemsClickListener, and the adapter does not change any select
 * flag itself.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.JobClassifyResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

public final class JobClassifyAdapter extends AppAdapter<JobClassifyResp> {

    /**
     * Read when a row is tapped, not when it is bound, so it can be set after the data.
     */
    private OnItemsClickListener onItemClickListener;

    public JobClassifyAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public JobClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JobClassifyAdapter.ViewHolder();
    }

    public void setOnItemClickListener(OnItemsClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Public, unlike most holders here.
     */
    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvTitle;
        private View view_xz;

        private ViewHolder() {
            super(R.layout.item_job_classify);
        }

        @Override
        public void onBindView(final int position) {
            JobClassifyResp item = getItem(position);
            // The views are looked up again on every bind instead of once in the constructor. That
            // gives the same result, because the holder's layout never changes.
            tvTitle = findViewById(R.id.tv_title);
            view_xz = findViewById(R.id.view_xz);
            tvTitle.setText(item.getName());
            itemView.setOnClickListener(view -> {
                onItemClickListener.onClick(position);
            });

            // INVISIBLE keeps the indicator's space, so the title does not shift when selection
            // changes. Both branches reset colour and visibility for recycled rows.
            if (item.isSelect()) {
                view_xz.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            } else {
                view_xz.setVisibility(View.INVISIBLE);
                tvTitle.setTextColor(Color.parseColor("#666666"));
            }
        }

    }
}
