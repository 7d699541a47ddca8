/*
 * Binds fund calculation items into plain rows that show the item name, the base, and the employee
 * and employer fees rounded to two places, plus the two rates. The binding matches
 * AccumulationCountResultAdapter, but the rows have no expandable detail section and no click
 * handling. The stripe colours also start the other way round.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.entry.Calculation;

/**
 * 公积金说明计算结果 适配器
 *
 */
public final class AccumulationFundChildAdapter extends AppAdapter<Calculation.GongjijinBean.ItemsBeanX> {

    public AccumulationFundChildAdapter(Context context) {
        super(context);
    }

    @Override
    public AccumulationFundChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private LinearLayout lyItem;
        private TextView tvType, tvBase, tvPersonal, tvEnterprise, tvQy, tvGr;

        private ViewHolder() {
            super(R.layout.item_social_security_order);
            lyItem = findViewById(R.id.ly_item);
            tvType = findViewById(R.id.tv_type);
            tvBase = findViewById(R.id.tv_base);
            tvPersonal = findViewById(R.id.tv_personal);
            tvEnterprise = findViewById(R.id.tv_enterprise);
            tvQy = findViewById(R.id.tv_qy);
            tvGr = findViewById(R.id.tv_gr);
        }

        @Override
        public void onBindView(int position) {
            // Even positions get #F4F5F7 and odd ones white, so row 0 is grey and row 1 is white.
            if (position % 2 == 0) {
                lyItem.setBackgroundColor(Color.parseColor("#F4F5F7"));
            } else {
                lyItem.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            Calculation.GongjijinBean.ItemsBeanX item = getItem(position);


            tvType.setText(item.getItemName());
            tvBase.setText(BigDecimalUtils.round(item.getBase(), 2));
            tvPersonal.setText(BigDecimalUtils.round(item.getEmpFee(), 2));
            tvEnterprise.setText(BigDecimalUtils.round(item.getOrgFee(), 2));

            // A personal rate containing ×, such as "1000×12%", shows the part after it, "12%".
            // Other rates are shown unchanged.
            if (item.getEmpProp().contains("×")) {
                String[] split = item.getEmpProp().split("×");
                tvGr.setText(split[1]);
            } else {
                tvGr.setText(item.getEmpProp());
            }
            // The employer rate goes through the same rule into tvQy, while the personal rate goes
            // into tvGr.
            if (item.getOrgProp().contains("×")) {
                String[] split = item.getOrgProp().split("×");
                tvQy.setText(split[1]);
            } else {
                tvQy.setText(item.getOrgProp());
            }
        }
    }
}
