/*
 * Shows RequirementTitleResp items as rows with a name, a subtitle and an underline view, and
 * highlights the selected item in the accent colour. Selection flags live in the data items and
 * are read on each bind. Clicks are passed by position to the listener from
 * setOnItemsClickListener.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.RequirementTitleResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

public final class RequirementTitleAdapter extends AppAdapter<RequirementTitleResp> {


    public OnItemsClickListener onItemsClickListener;//条目点击事件监听器

    public RequirementTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    /**
     * 设置条目点击事件的监听器
     * @param onItemsClickListener
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        public TextView  tvTitle = findViewById(R.id.tv_title);
        public TextView  tvSubtitle = findViewById(R.id.tv_sub_title);
        /**
         * Acts as the selection indicator bar: it gets an accent background when its item is
         * selected and a transparent one otherwise.
         */
        public View tv_line = findViewById(R.id.tv_line);

        private ViewHolder() {
            super(R.layout.item_requirement_title);
        }

        @Override
        public void onBindView(int position) {
            RequirementTitleResp requirementTitleResp = getItem(position);
            tvTitle.setText(requirementTitleResp.getName());
            tvSubtitle.setText(requirementTitleResp.getSubtitle());
            // Both branches set the title colour and the line background, so a recycled holder
            // does not keep the previous item's highlight.
            if (requirementTitleResp.isSelect()) {
                tvTitle.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_line.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.textColor));
                tv_line.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            // Reports the bound position. The listener must be set before the first click, since
            // the field is read without a check.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
