/*
 * Lists industry categories as plain title rows. A tap on the ry_tips area of a row reports its
 * position to the OnItemsClickListener set through setOnItemsClickListener.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.IndustryClassifyResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;

public final class IndustryClassifySelectAdapter extends AppAdapter<IndustryClassifyResp> {
    public OnItemsClickListener onItemsClickListener;

    public IndustryClassifySelectAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public IndustryClassifySelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Must be called before any row is tapped, since the click lambda calls the listener without a
     * check.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvTitle;
        RelativeLayout ryTips;

        private ViewHolder() {
            super(R.layout.item_industry_classify);
            tvTitle = findViewById(R.id.tv_tips);
            ryTips = findViewById(R.id.ry_tips);
        }

        @Override
        public void onBindView(int position) {
            IndustryClassifyResp itemInfo = getItem(position);
            tvTitle.setText(itemInfo.getName());
            // The listener sits on ry_tips rather than the whole item view. It is replaced on each
            // bind, so it reports the position this holder now shows.
            ryTips.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }
    }
}
