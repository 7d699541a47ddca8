/*
 * Lists EvaluationTypeReq items as single-choice rows, one name per row in item_single_choice,
 * with a selected or unselected left icon taken from each item's isSelect flag. A tap only passes
 * the position to onItemsClickListener. That field is public and can also be set through
 * setOnItemsClickListener, and it is invoked without a null check.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.request.EvaluationTypeReq;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.DrawableUtils;

public final class ItemSingleChoiceAdapter extends AppAdapter<EvaluationTypeReq> {

    @SuppressLint("SetTextI18n")
    public OnItemsClickListener onItemsClickListener;

    public ItemSingleChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemSingleChoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemSingleChoiceAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }


    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_single_choice);
            tvTitle = findViewById(R.id.tv_title);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            EvaluationTypeReq data = getItem(position);
            tvTitle.setText(data.getName());
            // Each branch sets the left drawable, so a recycled row always shows the icon for the
            // current item rather than the last one.
            if(data.isSelect()){
                DrawableUtils.setDrawableLeft(getContext(),tvTitle,R.mipmap.icon_pj_select);
            }else{
                DrawableUtils.setDrawableLeft(getContext(),tvTitle,R.mipmap.icon_pj_unselect);
            }
            // Toggling the selection and refreshing the list are left to the listener; this holder
            // only reports the position.
            itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
        }
    }
}
