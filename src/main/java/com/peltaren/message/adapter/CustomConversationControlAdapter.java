/*
 * Binds each CustomConversationControlReq to one grid cell. The ViewHolder finds the icon and
 * title views once, and onBindView fills them from the item and wires the tap. Taps are passed on
 * by position to onItemsClickListener, which the owner sets through setOnItemsClickListener or
 * directly, since the field is public.
 */
package com.peltaren.message.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnoto.entry.request.CustomConversationControlReq;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.message.R;

/**
 * Grid of action buttons under the chat input: an icon above a label. The enabled icon is shown
 * for items whose flag is set, the disabled one otherwise.
 */
public final class CustomConversationControlAdapter extends AppAdapter<CustomConversationControlReq> {

    public OnItemsClickListener onItemsClickListener;//条目点击事件监听器

    public CustomConversationControlAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Returns a new holder on every call; the view type argument is ignored because every cell
        // uses the same layout.
        return new ViewHolder();
    }

    /**
     * 设置条目点击事件的监听器
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        private final ImageView imgIcon;
        private final TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_custom_conversation_control);
            imgIcon = findViewById(R.id.img_icon);
            tvTitle = findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {
            CustomConversationControlReq item = getItem(position);
            imgIcon.setImageResource(item.isFlag() ? item.getEnableIcon() : item.getDisableIcon());
            tvTitle.setText(item.getTitle());
            // A tap before a listener is set does nothing.
            itemView.setOnClickListener(v -> {
                if (onItemsClickListener != null) {
                    // Only the position captured when the row was bound is passed on, so the
                    // listener must look up the item itself with getItem.
                    onItemsClickListener.onClick(position);
                }
            });
        }
    }
}
