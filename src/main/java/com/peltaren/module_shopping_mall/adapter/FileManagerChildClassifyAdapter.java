/*
 * Binds second-level categories as chips that show each entry's name. Selected entries get a solid
 * blue background with white text, and the rest get a transparent background with grey text. A tap
 * passes the bound position to the OnItemsClickListener set through setOnItemsClickListener, which
 * returns this adapter so the call can be chained. The adapter never changes isSelect itself, so
 * the caller updates the items and refreshes.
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
 * 文档管理二级文档适配器
 **********************
 */
public class FileManagerChildClassifyAdapter extends AppAdapter<FileClassifyReq> {


    public OnItemsClickListener onItemsClickListener;
    public FileManagerChildClassifyAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public FileManagerChildClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }
    public FileManagerChildClassifyAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ShapeTextView tvItem;
        private ViewHolder() {
            super(R.layout.item_file_manager_child_classify);
            initView();
        }
        @Override
        public void onBindView(int position) {
            FileClassifyReq classifyReq = getItem(position);
            if (classifyReq.isSelect()){
                tvItem.setTextColor(Color.parseColor("#ffffff"));
                tvItem.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#0971FE"))
                        .intoBackground();
            }else {
                tvItem.setTextColor(Color.parseColor("#767985"));
                // #000971FE has alpha 00 in ARGB, so the fill is transparent and the chip shows
                // its parent's background.
                tvItem.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#000971FE"))
                        .intoBackground();
            }
            tvItem.setText(classifyReq.getName());
            // This is set on each bind and replaces the previous lambda, so the outer listener
            // must already be set.
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            tvItem = findViewById(R.id.tv_item);
        }
    }
}
