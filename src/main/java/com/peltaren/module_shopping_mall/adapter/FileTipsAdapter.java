/*
 * Shows a list of strings as tags in a ShapeTextView, with every row styled by one type held by
 * the adapter. setType stores that type, and each ViewHolder reads it when it binds, so a row's
 * look depends on the type at bind time rather than on its own item. The setter returns the
 * adapter so calls can be chained.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.module_shopping_mall.R;
import com.hjq.shape.view.ShapeTextView;

public final class FileTipsAdapter extends AppAdapter<String> {
    /**
     * Picks the style for all rows: 0, 1 and 2 each select a background drawable and a text color.
     * An int field starts at 0, so the type-0 style applies until setType is called.
     */
    private int type;

    public FileTipsAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * setType calls no notify method, so rows already on screen keep their style until they are
     * bound again.
     */
    public FileTipsAdapter setType(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public FileTipsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileTipsAdapter.ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ShapeTextView tvTipsTitle;

        private ViewHolder() {
            super(R.layout.item_file_tips);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // The text is set for every type, but only types 0, 1 and 2 also set a background and
            // a color; any other type sets just the text.
            tvTipsTitle.setText(getItem(position));
            if (type==0){
                tvTipsTitle.setBackground(getContext().getResources().getDrawable(R.drawable.shape_ppt_bg));
                tvTipsTitle.setTextColor(Color.parseColor("#FF8252"));
            }else if (type==1){
                tvTipsTitle.setTextColor(Color.parseColor("#7395FA"));
                tvTipsTitle.setBackground(getContext().getResources().getDrawable(R.drawable.shape_word_bg));
            }else if (type==2){
                tvTipsTitle.setTextColor(Color.parseColor("#67E0B4"));
                tvTipsTitle.setBackground(getContext().getResources().getDrawable(R.drawable.shape_xlsx_bg));
            }
        }

        private void initView(){
             tvTipsTitle=findViewById(R.id.tv_tips_title);

        }
    }
}
