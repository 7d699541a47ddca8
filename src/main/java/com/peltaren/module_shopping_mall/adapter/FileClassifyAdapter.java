/*
 * Binds top-level category entries as rounded labels that show each entry's name, styled by its
 * isSelect flag. A selected entry gets a light blue fill with blue text, and the rest get a light
 * grey fill with grey text. Taps send the bound position to the listener registered with
 * setOnItemsClickListener, which returns this adapter for chaining. Updating the flags and
 * refreshing the list is left to that caller.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnoto.entry.request.FileClassifyReq;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.module_shopping_mall.R;
import com.hjq.shape.view.ShapeTextView;

/**
 **********************
 * 一级分类菜单
 **********************
 */
public class FileClassifyAdapter extends AppAdapter<FileClassifyReq> {
    public OnItemsClickListener onItemsClickListener;

    public FileClassifyAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FileClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }
    public FileClassifyAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ShapeTextView tvShapeClassify;
        private ViewHolder() {
            super(R.layout.item_file_classify);
            initView();
        }
        @Override
        public void onBindView(int position) {
            FileClassifyReq classifyReq = getItem(position);
            tvShapeClassify.setText(classifyReq.getName());
            // Both branches rebuild the background through the shape builder and reset the text
            // colour, so a recycled row never keeps the previous item's look.
            if (classifyReq.isSelect()){
                tvShapeClassify.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#edf5ff")).intoBackground();
                tvShapeClassify.setTextColor(Color.parseColor("#0971FE"));
            }else {
                tvShapeClassify.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#f6f6f7")).intoBackground();
                tvShapeClassify.setTextColor(Color.parseColor("#81848F"));
            }

            // The position is captured at bind time; after inserts or removals without a rebind,
            // it may no longer match the item.
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            tvShapeClassify = findViewById(R.id.tv_shape_classify);
        }
    }
}
