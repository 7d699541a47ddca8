/*
 * Lists RevisionTimeResp names in item_reason_for_cancellation rows. The selected row shows a
 * check icon on the right, and the others show a transparent shape. Clicks report their position
 * to the listener from setOnItemsClickListener. The adapter does not change isSelect itself.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.RevisionTimeResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;

public final class RevisionTimeAdapter extends AppAdapter<RevisionTimeResp> {

    public OnItemsClickListener onItemsClickListener;//条目点击事件监听器

    public RevisionTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    /**
     * 设置条目点击事件的监听器
     *
     * @param onItemsClickListener
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvContent = findViewById(R.id.tv_content);

        private ViewHolder() {
            super(R.layout.item_reason_for_cancellation);
        }

        @Override
        public void onBindView(int position) {
            RevisionTimeResp revisionTimeResp = getItem(position);
            if (revisionTimeResp.isSelect()) {
                DrawableUtils.setDrawableRight(getContext(), tvContent, R.mipmap.icon_select_dh);
            } else {
                // Unselected rows still get a right drawable, which replaces any check icon left
                // from an earlier bind of this recycled view.
                DrawableUtils.setDrawableRight(getContext(), tvContent, R.drawable.shape_transparent);
            }
            tvContent.setText(revisionTimeResp.getName());
            // The listener must be set before rows are clicked. The position passed is the one
            // bound in this call.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
