/*
 * Binds subcategory entries as selectable chips that show each entry's name. The entry's isSelect
 * flag picks either a filled blue chip with white text or a transparent chip with grey text. Taps
 * are forwarded as positions to the OnItemsClickListener given to setOnItemsClickListener. The
 * adapter never changes selection itself, so the caller must update the flags and refresh the
 * list.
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
 * 分类子菜单
 **********************
 */
public class ClassifySubclassAdapter extends AppAdapter<FileClassifyReq> {
    public OnItemsClickListener onItemsClickListener;

    public ClassifySubclassAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClassifySubclassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public ClassifySubclassAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ShapeTextView tvClassify;
        private ViewHolder() {
            super(R.layout.item_classify_subclass);
            initView();
        }
        @Override
        public void onBindView(int position) {
            FileClassifyReq classifyReq = getItem(position);
            tvClassify.setText(classifyReq.getName());
            // Both branches set the text colour and the background, because a recycled holder may
            // still carry the other state's colours.
            if (classifyReq.isSelect()){
                tvClassify.setTextColor(Color.parseColor("#ffffff"));
                tvClassify.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#0971FE")).intoBackground();
            }else {
                tvClassify.setTextColor(Color.parseColor("#767985"));
                // The 8-digit form is ARGB with alpha 00, so the chip background is fully
                // transparent.
                tvClassify.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#000971FE")).intoBackground();
            }

            // The listener must be set before a row can be tapped, and the position passed is the
            // one captured at bind time.
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            tvClassify = findViewById(R.id.tv_classify);
        }
    }
}
