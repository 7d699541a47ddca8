/*
 * Shows WithdrawalTypeEntry items as rows with an icon, a title and a right-hand marker for
 * whether the entry is selected. Each row passes its click position to the listener from
 * setOnItemsClickListener. The adapter never changes the selection itself, so the caller updates
 * isSelect and refreshes the list.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnoto.entry.response.WithdrawalTypeEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;

public class RechargeAdapter extends AppAdapter<WithdrawalTypeEntry> {

    public OnItemsClickListener onItemsClickListener;//条目点击事件监听器

    public RechargeAdapter(Context context) {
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

        /**
         * These lookups run as field initializers, which Java executes after the super(...) call
         * in the constructor, so they resolve against the layout given there.
         */
        private TextView tvClassify = findViewById(R.id.tv_title);
        private ImageView imgIcon = findViewById(R.id.img_icon);

        private ViewHolder() {
            super(R.layout.item_recharge_type);
        }

        @Override
        public void onBindView(int position) {
            WithdrawalTypeEntry withdrawalTypeEntry = getItem(position);
            imgIcon.setImageResource(withdrawalTypeEntry.getIcon());
            if (withdrawalTypeEntry.isSelect()){
                DrawableUtils.setDrawableRight(getContext(), tvClassify, R.mipmap.icon_select_dh);
            }else {
                DrawableUtils.setDrawableRight(getContext(), tvClassify, R.drawable.shape_unselect_dh);
            }
            tvClassify.setText(withdrawalTypeEntry.getTitle());
            // The listener is set again on each bind and reports the position bound here.
            // setOnItemsClickListener must be called before any row is clicked, because the field
            // is read directly.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
