/*
 * Shows file categories as menu entries, each one a text with a top icon chosen by matching the
 * category name against five fixed strings. A tap on an entry is sent by position to the common
 * OnItemsClickListener. This adapter's setter returns void, unlike the chaining setters of the
 * other adapters in this package.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.request.FileClassifyReq;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.module_shopping_mall.R;

public final class ShoppingMallMenuAdapter extends AppAdapter<FileClassifyReq> {

    /**
     * The click lambda reads this field only when a tap happens, so it has to be set before the
     * user taps an entry.
     */
    private OnItemsClickListener onItemsClickListener;

    public ShoppingMallMenuAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvMenu;

        private ViewHolder() {
            super(R.layout.item_home_menu);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FileClassifyReq item = getItem(position);
            // Java throws NullPointerException when a switch is given a null String, so every
            // category needs a name.
            tvMenu.setText(item.getName());
            // The match is exact and case-sensitive. A name that differs in any way, even by a
            // trailing space, takes the default branch and sets no top icon in this bind.
            switch (item.getName()) {
                case "PPT模板":
                    DrawableUtils.setDrawableTop(getContext(), tvMenu, R.mipmap.img_ppt);
                    break;
                case "WORD模板":
                    DrawableUtils.setDrawableTop(getContext(), tvMenu, R.mipmap.img_word_mb);
                    break;
                case "表格模板":
                    DrawableUtils.setDrawableTop(getContext(), tvMenu, R.mipmap.img_bgmb);
                    break;
                case "合同协议":
                    DrawableUtils.setDrawableTop(getContext(), tvMenu, R.mipmap.img_htxy);
                    break;
                case "简历模板":
                    DrawableUtils.setDrawableTop(getContext(), tvMenu, R.mipmap.img_jl_mb);
                    break;
                default:
                    break;
            }




            // The listener is set again on every bind so that the captured position stays current
            // in recycled rows.
            getItemView().setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });


        }

        private void initView(){
            tvMenu=findViewById(R.id.tv_menu);
        }
    }
}
