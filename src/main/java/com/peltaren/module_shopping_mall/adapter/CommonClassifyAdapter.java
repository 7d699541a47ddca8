/*
 * Renders category headers as text tabs with an underline. The selected entry gets a visible line
 * and blue text, while the others keep the line's space hidden and use dark text. Clicks report
 * the bound position to the listener given to setOnItemsClickListener. Selection lives in the
 * FileClassifyReq items, so the caller decides which one is selected and rebinds.
 */
package com.peltaren.module_shopping_mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.request.FileClassifyReq;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.module_shopping_mall.R;
import com.hjq.shape.view.ShapeView;

/**
 **********************
 * 全部评论分类头
 **********************
 */
public class CommonClassifyAdapter extends AppAdapter<FileClassifyReq> {
    public OnItemsClickListener onItemsClickListener;
    public CommonClassifyAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CommonClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }
    public CommonClassifyAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ShapeView viewLine;
        private TextView tvClassify;
        private ViewHolder() {
            super(R.layout.item_common_classify_menu);
            initView();
        }
        @Override
        public void onBindView(int position) {
            FileClassifyReq classifyReq = getItem(position);
            if (classifyReq.isSelect()){
                viewLine.setVisibility(View.VISIBLE);
                tvClassify.setTextColor(Color.parseColor("#0971FE"));
            }else {
                // INVISIBLE rather than GONE keeps the line's space, so the tab height does not
                // jump when the selection moves.
                viewLine.setVisibility(View.INVISIBLE);
                tvClassify.setTextColor(Color.parseColor("#161616"));
            }
            tvClassify.setText(classifyReq.getName());
            // This replaces any listener from an earlier bind and calls the outer listener without
            // a null check, so the listener must be set before the list is shown.
            itemView.setOnClickListener(view -> {
                   onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            viewLine = findViewById(R.id.view_line);
            tvClassify = findViewById(R.id.tv_classify);
        }
    }
}
