/*
 * Lists companies for selection. Each row shows the company name, the name from
 * getNamealegalperson, and a selected or unselected icon chosen by the item's select flag. Tapping
 * the row's more icon reports the row position through OnItemRightClickListener, so the owner must
 * set that listener before a row can be tapped.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.CompanyResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

/**
 *
 * 商保-投保列表-适配器
 *
 * **/
public final class BusinessInfoAdapter extends AppAdapter<CompanyResp> {

    public BusinessInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BusinessInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessInfoAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvTitle, tvPhone;
        ImageView imgSelect, imgPersonMore;
        LinearLayout lyItem;

        private ViewHolder() {
            super(R.layout.item_insured_buiness);
            tvTitle = findViewById(R.id.tv_title);
            tvPhone = findViewById(R.id.tv_phone);
            imgSelect = findViewById(R.id.img_select);
            lyItem = findViewById(R.id.ly_item);
            imgPersonMore = findViewById(R.id.img_person_more);
        }

        @Override
        public void onBindView(int position) {

            CompanyResp item = getItem(position);

            // The icon depends only on the item's flag, so changing the selection means updating
            // the item and rebinding the row.
            if (item.isSelect()) {
                imgSelect.setImageResource(R.mipmap.icon_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_unselect);
            }
            tvTitle.setText(item.getCompany());
            tvPhone.setText(item.getNamealegalperson());
            // The lambda captures the position at bind time and reads the listener field only when
            // the icon is tapped.
            imgPersonMore.setOnClickListener(v -> onItemRightClickListener.onItemRightClick(position));
        }
    }

    /**
     * Set through setOnItemRightClickListener. It is read at tap time, not at bind time, so it may
     * be set after the rows are bound.
     */
    private OnItemRightClickListener onItemRightClickListener;

    public void setOnItemRightClickListener(OnItemRightClickListener onItemRightClickListener) {
        this.onItemRightClickListener = onItemRightClickListener;
    }

    public interface OnItemRightClickListener {
        void onItemRightClick(int position);
    }
}
