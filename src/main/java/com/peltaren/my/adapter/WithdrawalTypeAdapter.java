/*
 * Binds each WithdrawalTypeEntry to a channel row with its icon and title, and draws a marker to
 * the right of the title that depends on the entry's select flag. Taps are passed on by position
 * to the listener; the adapter itself never changes the flag.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.WithdrawalTypeEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.my.R;

/**
 * Withdrawal channels (Alipay, WeChat...); the selected one shows a check mark right of its title.
 */
public class WithdrawalTypeAdapter extends AppAdapter<WithdrawalTypeEntry> {

    private OnItemsClickListener onItemsClickListener;

    public WithdrawalTypeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Must be set before the first tap; the click does not check for null.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView imgIcon;
        private TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_withdrawal_type);
            imgIcon = findViewById(R.id.img_icon);
            tvTitle = findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {
            WithdrawalTypeEntry entry = getItem(position);
            // getIcon is used directly as a drawable resource id.
            imgIcon.setImageResource(entry.getIcon());
            tvTitle.setText(entry.getTitle());
            // Both branches set the right-hand drawable, either the check icon or the unselected
            // shape, so a recycled row never keeps the other state's marker.
            if (entry.isSelect()) {
                DrawableUtils.setDrawableRight(getContext(), tvTitle, R.mipmap.icon_select_dh);
            } else {
                DrawableUtils.setDrawableRight(getContext(), tvTitle, R.drawable.shape_unselect_dh);
            }
            // Only the bound position goes out; moving the selection and refreshing the rows is up
            // to whoever handles the tap.
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }
    }
}
