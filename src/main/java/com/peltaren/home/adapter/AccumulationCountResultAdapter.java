/*
 * Binds each fund calculation item into a row that shows its name, its base, and its employee and
 * employer fees rounded to two places, plus the personal and employer rates. Rows alternate
 * between white and a light grey by position. Tapping a row toggles its detail section between
 * shown and hidden. onBindView never sets the detail section's visibility, so the section keeps
 * the state the holder had for its previous row.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.entry.Calculation;

/**
 * 公积金说明 适配器
 *
 */
public final class AccumulationCountResultAdapter extends AppAdapter<Calculation.GongjijinBean.ItemsBeanX> {

    public AccumulationCountResultAdapter(Context context) {
        super(context);
    }

    @Override
    public AccumulationCountResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Inflates the result item layout and looks up its views once per holder, and onBindView
     * reuses them for every position the holder shows.
     */
    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private LinearLayout lyItem, lyChildControl;
        private TextView tvType, tvBase, tvPersonal, tvEnterprise, tvQy, tvGr;

        private ViewHolder() {
            super(R.layout.item_social_security_calculation_result);
            lyItem = findViewById(R.id.ly_item);
            lyChildControl = findViewById(R.id.ly_child_control);
            tvType = findViewById(R.id.tv_type);
            tvBase = findViewById(R.id.tv_base);
            tvPersonal = findViewById(R.id.tv_personal);
            tvEnterprise = findViewById(R.id.tv_enterprise);
            tvQy = findViewById(R.id.tv_qy);
            tvGr = findViewById(R.id.tv_gr);
        }

        @Override
        public void onBindView(int position) {
            Calculation.GongjijinBean.ItemsBeanX item = getItem(position);

            // Even positions (0, 2, 4) get white and odd ones get #F7F7F9, applied to both the row
            // and its detail section so the two always match.
            if (position % 2 == 0) {
                lyItem.setBackgroundColor(getResources().getColor(R.color.white));
                lyChildControl.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                lyItem.setBackgroundColor(Color.parseColor("#F7F7F9"));
                lyChildControl.setBackgroundColor(Color.parseColor("#F7F7F9"));
            }
            tvType.setText(item.getItemName());
            tvBase.setText(BigDecimalUtils.round(item.getBase(), 2));
            tvPersonal.setText(BigDecimalUtils.round(item.getEmpFee(), 2));
            tvEnterprise.setText(BigDecimalUtils.round(item.getOrgFee(), 2));

            // A personal rate such as "1000×12%" shows only the text after the first ×, here
            // "12%". A rate without × is shown unchanged.
            if (item.getEmpProp().contains("×")) {
                String[] split = item.getEmpProp().split("×");
                tvGr.setText(split[1]);
            } else {
                tvGr.setText(item.getEmpProp());
            }
            // The employer rate follows the same rule and fills tvQy, while the personal rate
            // fills tvGr.
            if (item.getOrgProp().contains("×")) {
                String[] split = item.getOrgProp().split("×");
                tvQy.setText(split[1]);
            } else {
                tvQy.setText(item.getOrgProp());
            }

            // The listener is set again on each bind, and the toggle only flips this holder's own
            // detail section between VISIBLE and GONE.
            lyItem.setOnClickListener(view -> {
                if (lyChildControl.getVisibility() == View.VISIBLE) {
                    lyChildControl.setVisibility(View.GONE);
                } else {
                    lyChildControl.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
