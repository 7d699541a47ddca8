/*
 * Shows payment options from PaymentEntry items in item_payment_type rows. Each row holds a name,
 * an icon loaded from a URL, a selected or unselected image, and a recommend tag. Every bind sets
 * all four views from the current entry, so recycled rows carry nothing over. The adapter has no
 * click handling of its own.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.entry.PaymentEntry;

/**
 * 支付适配器
 */
public final class PaymentTypeAdapter extends AppAdapter<PaymentEntry> {

    public PaymentTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public PaymentTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentTypeAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        ImageView imgIcon;
        ImageView imgSelect;
        TextView tvTitle;
        TextView tvRecommend;

        private ViewHolder() {
            super(R.layout.item_payment_type);
            imgIcon = findViewById(R.id.img_icon);
            tvTitle = findViewById(R.id.tv_title);
            imgSelect = findViewById(R.id.img_select);
            tvRecommend = findViewById(R.id.tv_recommend);
        }

        @Override
        public void onBindView(int position) {
            PaymentEntry entry = getItem(position);
            tvTitle.setText(entry.getPayName());
            // Glide loads getPayIconPhone asynchronously into imgIcon, tied to the holder's
            // context.
            Glide.with(getContext()).load(entry.getPayIconPhone()).into(imgIcon);
            // Each branch sets an image resource, so the indicator always matches the current
            // entry.
            if (entry.isSelect()) {
                imgSelect.setImageResource(R.drawable.icon_select);
            } else {
                imgSelect.setImageResource(R.drawable.icon_unselect);
            }
            // Calling equals on the literal also covers a null value. Only the exact string "1"
            // shows the tag; null or any other value hides it.
            if("1".equals(entry.getIsRecommend())){
                tvRecommend.setVisibility(View.VISIBLE);
            }else{
                tvRecommend.setVisibility(View.GONE);
            }
        }
    }
}
