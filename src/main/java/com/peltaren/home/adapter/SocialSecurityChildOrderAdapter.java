/*
 * Shows the same social-security item type as the calculation result list, here in
 * item_social_security_order as read-only rows with no tap action. Each bind stripes the row by
 * position parity and fills in item name, base, personal fee and company fee. The amounts are
 * rounded to two decimals by BigDecimalUtils. Each rate is shown either whole or trimmed to the
 * text after its multiplication sign.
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

public final class SocialSecurityChildOrderAdapter extends AppAdapter<Calculation.ShebaoBean.ItemsBean> {

    public SocialSecurityChildOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private LinearLayout lyItem;

        private TextView tvType;

        private TextView tvBase;

        private TextView tvPersonal;

        private TextView tvEnterprise;

        private TextView tvQy;

        private TextView tvGr;

        /**
         * All views are found once here after the layout goes to the superclass; binds only change
         * their content.
         */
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
          // Even positions take the first background and odd positions the second, so rows 0, 2, 4
          // match. Setting both branches keeps recycled rows from showing a stale stripe.
          if (position % 2==0) {
                lyItem.setBackgroundColor(Color.parseColor("#F4F5F7"));
            } else {
              lyItem.setBackgroundColor(Color.parseColor("#ffffff"));
          }
          Calculation.ShebaoBean.ItemsBean item = getItem(position);
          tvType.setText(item.getItemName());
          // Base and both fees are rounded to 2 decimal places before display.
          tvBase.setText(BigDecimalUtils.round(item.getBase(),2));
          tvPersonal.setText(BigDecimalUtils.round(item.getEmpFee(),2));
          tvEnterprise.setText(BigDecimalUtils.round(item.getOrgFee(),2));
          // A rate with the multiplication sign is split on it and the second piece shown, so
          // "3000×2%" displays "2%". Otherwise the rate text appears unchanged; the company rate
          // below follows the same rule.
          if (item.getEmpProp().contains("×")) {
              String [] strings = item.getEmpProp().split("×");
              tvGr.setText(strings[1]);
          } else {
              tvGr.setText(item.getEmpProp());
          }
          if (item.getOrgProp().contains("×")) {
              String [] strings = item.getOrgProp().split("×");
              tvQy.setText(strings[1]);
          } else {
              tvQy.setText(item.getOrgProp());
          }

        }

    }


}
