/*
 * Shows problem categories as selectable chips: each entry's isSelect flag picks the text color
 * and background, and a tap forwards the row position to an OnItemsClickListener. The adapter only
 * reflects the selection stored in the entries, so the caller changes the flags and refreshes the
 * list to move the highlight.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.my.R;
import com.peltaren.my.entry.ProblemClassifyEntry;

/**
 * 问题分类
 */
public final class ProblemClassifyAdapter extends AppAdapter<ProblemClassifyEntry> {

    public ProblemClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    public ProblemClassifyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private RelativeLayout ryClassify = findViewById(R.id.ry_classify);
        private TextView tvClassify = findViewById(R.id.tv_classify);


        private ViewHolder() {
            super(R.layout.item_prolem_classify);
        }

        @Override
        public void onBindView(final int position) {
            ProblemClassifyEntry problemClassifyEntry = getItem(position);
            tvClassify.setText(problemClassifyEntry.getName());

            // Both branches set the color and the background, so a recycled holder never keeps the
            // previous row's highlight.
            if(problemClassifyEntry.isSelect()){
                tvClassify.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                ryClassify.setBackground(getResources().getDrawable(R.drawable.shape_prolem_classify_select));
            }else{
                tvClassify.setTextColor(Color.parseColor("#767985"));
                ryClassify.setBackground(getResources().getDrawable(R.drawable.shape_prolem_classify_unselect));
            }


            // The listener is called with no null check, so it must be set before the first tap.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }

    /**
     * 处理点击事件
     */
    public OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }



}
