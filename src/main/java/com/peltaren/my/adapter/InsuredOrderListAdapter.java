/*
 * Binds each InsuredOrderResp into an item_order_list row. The order status string picks the
 * status label, the control bar, the buttons and the countdown. The order number, amount, creation
 * time, coverage period, insured amount and profession are then filled in for every row. All taps
 * go through the one OnItemClickListener set by setOnItemClickListener. It must be set before
 * binding, because a pending order whose end time has passed calls it during onBindView itself.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.InsuredOrderResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;

/**
 * 我的保险适配器
 */
public final class InsuredOrderListAdapter extends AppAdapter<InsuredOrderResp> {
    /**
     * Receives every callback for every row, keyed by adapter position.
     */
    private OnItemClickListener onItemClickListener;

    public InsuredOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public InsuredOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsuredOrderListAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvServiceProject, tvTerm, tvInsuredAmount, tvOrderNo, tvOrderMoney, orderStatus, tvBtnPay, tvEscOrder,tvTimeRemaining, tvOrderTime;
        private RelativeLayout lyControl;

        /**
         * The service-project and insured-amount views are made visible once, when the holder is
         * created, not on each bind.
         */
        private ViewHolder() {
            super(R.layout.item_order_list);
            tvServiceProject = findViewById(R.id.tv_service_project);
            tvServiceProject.setVisibility(View.VISIBLE);
            tvInsuredAmount = findViewById(R.id.tv_insured_amount);
            tvInsuredAmount.setVisibility(View.VISIBLE);
            tvOrderNo = findViewById(R.id.tv_order_no);
            tvOrderMoney = findViewById(R.id.tv_order_money);
            tvTerm = findViewById(R.id.tv_term);
            tvOrderTime = findViewById(R.id.tv_order_time);
            orderStatus = findViewById(R.id.tv_order_status);
            lyControl = findViewById(R.id.ly_control);
            tvEscOrder = findViewById(R.id.tv_esc_order);
            tvBtnPay = findViewById(R.id.tv_btn_pay);
            tvTimeRemaining=findViewById(R.id.tv_time_remaining);

        }

        @Override
        public void onBindView(int position) {
            InsuredOrderResp insuredOrderResp = getItem(position);

            // States other than "2", "1" and "-1" set no label or visibility, so a recycled row
            // keeps what its previous order set.
            switch (insuredOrderResp.getOrderStatus()) {
                case "2":
                    orderStatus.setText("已完成");
                    lyControl.setVisibility(View.VISIBLE);
                    tvEscOrder.setVisibility(View.GONE);
                    tvBtnPay.setVisibility(View.VISIBLE);
                    // The label doubles as the click switch: the pay button later treats 再次购买 as a
                    // repurchase.
                    tvBtnPay.setText("再次购买");
                    tvTimeRemaining.setVisibility(View.GONE);
                    break;
                case "1":
                    orderStatus.setText("待付款");
                    lyControl.setVisibility(View.VISIBLE);
                    // Both times are reduced to whole seconds before subtracting. An end time 90
                    // seconds away gives diff 90, which is shown as the duration of 90000 ms.
                    long diff=(DateUtils.timeToStamp(insuredOrderResp.getEndTime())/1000)-(System.currentTimeMillis() / 1000);
                    tvTimeRemaining.setVisibility(View.VISIBLE);
                    tvTimeRemaining.setText("还有"+DateUtils.formatDuringStr(diff*1000)+"失效");
                    // When diff is 0 or negative the order is past its end time, and the listener
                    // is told during binding, on each bind of that row.
                    if (diff<1){
                        onItemClickListener.onNoFeelingClick(position);
                    }
                    tvEscOrder.setVisibility(View.VISIBLE);
                    tvBtnPay.setText("去支付");
                    break;
                case "-1":
                    orderStatus.setText("已取消");
                    // Only the control bar is hidden, and the buttons inside it disappear with it.
                    lyControl.setVisibility(View.GONE);
                    break;
            }
            tvOrderNo.setText("订单号:"+insuredOrderResp.getOrderNumber());
            tvOrderMoney.setText( "订单金额:"+insuredOrderResp.getMoney() + "元");
            tvOrderTime.setText(insuredOrderResp.getCreateTime());

            // The liability dates are shown as year and month only, joined with a dash into the
            // term text.
            String startDate = TimeUtils.formatDate(insuredOrderResp.getLiabilityStartDate(), "yyyy/MM");
            String endDate = TimeUtils.formatDate(insuredOrderResp.getLiabilityEndDate(), "yyyy/MM");
            tvTerm.setText("参保期限:" + startDate + "-" + endDate);
            // The amount is shown with 万 appended.
            tvInsuredAmount.setText("保额:" + insuredOrderResp.getLiabilityAmount() + "万");
            tvServiceProject.setText("职业:"+insuredOrderResp.getProfession());

            tvBtnPay.setOnClickListener(view -> {
                // State "2" sets 再次购买, which leads to onPurchaseClick; the 去支付 label from state
                // "1" leads to onPayClick.
                if ("再次购买".equals(tvBtnPay.getText().toString().trim())) {
                    onItemClickListener.onPurchaseClick(position);
                } else {
                    onItemClickListener.onPayClick(position);
                }
            });

            //取消订单
            tvEscOrder.setOnClickListener(view -> {
                onItemClickListener.onCancelClick(position);
            });

            itemView.setOnClickListener(view -> {
                onItemClickListener.onItemClick(position);
            });
        }
    }

    /**
     * Each callback receives the adapter position of the row that triggered it.
     */
    public interface OnItemClickListener {
        void onCancelClick(int position);
        void onPayClick(int position);
        void onNoFeelingClick(int position);
        void onPurchaseClick(int position);
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
