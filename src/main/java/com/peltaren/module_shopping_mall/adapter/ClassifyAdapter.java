/*
 * Supplies item_classify rows for a list of strings. Each row holder finds its single text view
 * once, when it is created, so binding never has to repeat the lookup.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.common.base.AppAdapter;
import com.peltaren.module_shopping_mall.R;
import com.hjq.shape.view.ShapeTextView;

/**
 **********************
 * 分类左侧侧滑菜单适配器
 **********************
 */
public final class ClassifyAdapter extends AppAdapter<String> {
    public ClassifyAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ShapeTextView tvChildTitle;
        private ViewHolder() {
            super(R.layout.item_classify);
            initView();
        }
        @Override
        public void onBindView(int position) {
        }

        /**
         * Runs from the constructor after super has inflated the layout, so findViewById has a
         * view tree to search.
         */
        private void initView() {
            tvChildTitle = findViewById(R.id.tv_child_title);
        }
    }
}
