/*
 * Lists insured persons from InsuredResp items, showing a name, a phone number and a select icon
 * that mirrors each item's select flag. The adapter only reads that flag. Taps on the
 * img_person_more icon go to the nested OnItemRightClickListener with the row's position, leaving
 * any change of selection to the listener's owner.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.InsuredResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class InsuredAdapter extends AppAdapter<InsuredResp> {
    private OnItemRightClickListener onItemRightClickListener;

    public InsuredAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InsuredAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Set this before any row is shown and tapped, since the click lambda calls the listener
     * without a null check.
     */
    public void setOnItemRightClickListener(OnItemRightClickListener onItemRightClickListener) {
        this.onItemRightClickListener = onItemRightClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        /**
         * Initialized right after super(R.layout.item_insured) returns, so each lookup runs
         * against this holder's layout.
         */
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvPhone = findViewById(R.id.tv_phone);
        ImageView imgSelect = findViewById(R.id.img_select);
        LinearLayout lyItem = findViewById(R.id.ly_item);
        ImageView imgPersonMore = findViewById(R.id.img_person_more);

        private ViewHolder() {
            super(R.layout.item_insured);
        }

        @Override
        public void onBindView(int position) {
            InsuredResp resp = getItem(position);
            // Both branches set the icon, so a recycled holder never keeps the previous row's
            // selection state.
            if (resp.isSelect()) {
                imgSelect.setImageResource(R.mipmap.icon_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_unselect);
            }
            tvTitle.setText(resp.getInsuredName());
            tvPhone.setText(resp.getInsuredPhonenumber());
            imgPersonMore.setOnClickListener(v -> {
                onItemRightClickListener.onItemRightClick(position);
            });
        }
    }

    public interface OnItemRightClickListener {
        void onItemRightClick(int position);
    }
}
