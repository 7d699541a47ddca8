/*
 * Lists companies, each with its logo, salary and name, plus a label showing whether the entry
 * still waits for an evaluation. Item taps go to the listener by position, which must be set
 * before the first tap.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.MeToCompanyEntry;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.widget.view.RoundAngleImageView;

public final class MeToCompanyAdapter extends AppAdapter<MeToCompanyEntry> {

    public OnItemsClickListener onItemsClickListener;

    public MeToCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvEvaluate;
        private RoundAngleImageView imageView;
        private TextView tv_data;
        private TextView tv_money;
        private TextView tv_company_name;
        private ViewHolder() {
            super(R.layout.item_me_to_company);
            tvEvaluate=findViewById(R.id.tv_evaluate);
            imageView=findViewById(R.id.img_cover);
            tv_data=findViewById(R.id.tv_data);
            tv_money=findViewById(R.id.tv_money);
            tv_company_name=findViewById(R.id.tv_company_name);
        }
        @Override
        public void onBindView(int position) {
            MeToCompanyEntry item = getItem(position);
            // The logo is loaded from its URL through GlideUtils into the rounded image view.
            GlideUtils.setImageUrl(getContext(),imageView,item.getLogo());
            tv_money.setText(item.getSalary());
            tv_company_name.setText(item.getCompanyName());
            // State 1 shows an accented evaluate button with a background; any other value,
            // including null, shows a grey evaluated label with no background. Both branches set
            // color, background and text, so a recycled holder never keeps the previous row's
            // look.
            if ("1".equals(item.getState())){
                tvEvaluate.setTextColor(getResources().getColor(R.color.colorAccent));
                tvEvaluate.setBackground(getResources().getDrawable(R.drawable.shape_dh_bg));
                tvEvaluate.setText("评价");
            }else {
                tvEvaluate.setTextColor(Color.parseColor("#767985"));
                tvEvaluate.setBackground(null);
                tvEvaluate.setText("已评价");
            }

            // The position passed on tap is the one captured when this row was bound.
            itemView.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }
    }
}
