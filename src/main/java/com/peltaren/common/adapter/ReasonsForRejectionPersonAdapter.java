/*
 * Lists rejection reasons from ReasonsForRejectionPersonResp as tag-like rows in
 * item_reasons_for_rejection_person. A selected row uses the btn_shape_yjs_bg background with the
 * accent text color, and any other row uses btn_shape_not_yjs_bg with a fixed hex color. A tap
 * passes only the position to onItemsClickListener, so whatever updates isSelect has to do so
 * there and then refresh the list.
 */
package com.peltaren.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.ReasonsForRejectionPersonResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

@SuppressLint("SetTextI18n")
public class ReasonsForRejectionPersonAdapter extends AppAdapter<ReasonsForRejectionPersonResp> {

    /**
     * Public, and also settable through setOnItemsClickListener. It is called without a null check
     * on each tap.
     */
    public OnItemsClickListener onItemsClickListener;

    public ReasonsForRejectionPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public ReasonsForRejectionPersonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonsForRejectionPersonAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener){
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder{

        TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_reasons_for_rejection_person);
            tvTitle = findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {
            ReasonsForRejectionPersonResp data = getItem(position);
            tvTitle.setText(data.getName());
            // Each branch sets both the background and the text color, so a recycled row always
            // matches the current item's state. The hex color is parsed again on every bind.
            if(data.isSelect()){
                tvTitle.setBackgroundResource(R.drawable.btn_shape_yjs_bg);
                tvTitle.setTextColor(getResources().getColor(R.color.colorAccent));
            }else{
                tvTitle.setBackgroundResource(R.drawable.btn_shape_not_yjs_bg);
                tvTitle.setTextColor(Color.parseColor("#81848F"));
            }
            // Passes the position from this bind. A rebind of the holder installs a new lambda.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
