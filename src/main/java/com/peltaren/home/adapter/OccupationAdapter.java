/*
 * Lists IndustryResp entries in item_occupation rows, styling each title by its isSelect flag.
 * Selected titles are bold; the others have normal weight and a fixed color. The type passed to
 * the constructor picks the selected color: textColor for type 1, colorAccent for any other value.
 * Taps report the row position through the nested OnItemClickListener, which must be set before a
 * row is tapped.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.IndustryResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class OccupationAdapter extends AppAdapter<IndustryResp> {

    /**
     * Fixed at construction; only the value 1 is tested, and every other value, including 0, takes
     * the colorAccent branch.
     */
    private  int type;
    private OnItemClickListener onItemClickListener;
    public OccupationAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvTitle;

        private ViewHolder() {
            super(R.layout.item_occupation);
            tvTitle=findViewById(R.id.tv_title);
        }

        @Override
        public void onBindView(int position) {
            IndustryResp item = getItem(position);
            tvTitle.setText(item.getName());
            // Every branch sets both color and typeface, so a recycled row never keeps the
            // previous item's style.
            if (type==1){
                if (item.isSelect()){
                    tvTitle.setTextColor(getResources().getColor(R.color.textColor));
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvTitle.setTextColor(Color.parseColor("#767985"));
                }
            }else {
                if (item.isSelect()){
                    tvTitle.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    tvTitle.setTextColor(Color.parseColor("#767985"));
                    tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            // The lambda captures this bind's position and reads onItemClickListener only when
            // tapped.
            itemView.setOnClickListener(v -> {
                onItemClickListener.onClick(position);
            });

        }
    }

    /**
     * Receives only the position bound to the tapped row; no item is passed.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
