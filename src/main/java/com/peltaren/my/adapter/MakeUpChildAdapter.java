/*
 * Lists supplementary social-insurance payment orders. Each row shows the order time, order
 * number, insured term, order amount and the extra fee owed. State "2" marks an order as paid and
 * hides its pay controls, and any other state shows them with a red status. The adapter defines
 * its own OnItemClickListener with a row click and a pay click, and each holder forwards both with
 * the row position.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.MakeUpChildResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;

public final class MakeUpChildAdapter extends AppAdapter<MakeUpChildResp> {

    /**
     * Read when a click happens, not when the row is bound, so setting it after binding still
     * takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public MakeUpChildAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both methods receive the position the row was last bound to.
     */
    public interface OnItemClickListener {
        /**
         * 列表点击事件
         */
        void onClick(int position);

        /**
         * 列表立即支付点击事件
         */
        void onPayClick(int position);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView tvOrderTime;
        private TextView tvOrderNo;
        private TextView tvTerm;
        private TextView tvOrderMoney;
        private TextView tvMarkUpMoney;
        private TextView tvBtnPay;
        private RelativeLayout ryControl;
        private TextView tvOrderStatus;

        private ViewHolder() {
            super(R.layout.item_order_make_up);
            tvOrderTime = findViewById(R.id.tv_order_time);
            tvOrderNo = findViewById(R.id.tv_order_no);
            tvTerm = findViewById(R.id.tv_term);
            tvOrderMoney = findViewById(R.id.tv_order_money);
            tvMarkUpMoney = findViewById(R.id.tv_mark_up_money);
            tvBtnPay = findViewById(R.id.tv_btn_pay);
            ryControl = findViewById(R.id.ly_control);
            tvOrderStatus = findViewById(R.id.tv_order_status);
        }


        @Override
        public void onBindView(int position) {
            MakeUpChildResp entry = getItem(position);

            tvOrderTime.setText(entry.getCreateTime());
            tvOrderNo.setText("订单号:" + entry.getReplenishOrderNumber());

            // The start and end dates are each formatted as yyyy/MM and joined with a hyphen after
            // the label.
            String termS = TimeUtils
                    .formatDate(entry.getInsuredStartDate(), "yyyy/MM");
            String termE = TimeUtils.formatDate(entry.getInsuredEndDate(),
                    "yyyy/MM");

            tvTerm.setText("参保期限:" + termS + "-" + termE);
            // The amount is appended as returned, followed by the yuan sign, without rounding or
            // formatting.
            tvMarkUpMoney.setText("因政策法规发生变动需补交费用：" + entry.getAmount() + "元");

            tvOrderMoney.setText("订单金额:￥" + entry.getOrderMoney());

            tvBtnPay.setOnClickListener(v -> onItemClickListener.onPayClick(position));

            // Because the check uses "2".equals(...), a null state falls to the pending branch and
            // shows the pay controls.
            if ("2".equals(entry.getState())) {//已补交
                ryControl.setVisibility(View.GONE);
                tvOrderStatus.setText("社保已补交");
                tvOrderStatus.setTextColor(Color.parseColor("#767985"));
            } else {
                ryControl.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("社保待补交");
                tvOrderStatus.setTextColor(Color.parseColor("#FF4646"));
            }

            itemView.setOnClickListener(v -> onItemClickListener.onClick(position));
        }
    }
}
