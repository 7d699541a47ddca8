/*
 * Binds rows of an accumulation-fund order list and forwards button taps and row taps to one
 * OnItemClickListener that the owner sets. Each bind fills in the order number, the amount, the
 * order time and a coverage range in yyyy/MM form. It then chooses the status text, the control
 * bar and the countdown from the pay-status string "1", "2" or "-1". For an unpaid order it
 * computes the seconds left until the end time and calls onNoFeelingClick once fewer than one
 * second remains. The pay button's current text decides whether a tap means pay or purchase again.
 */
package com.peltaren.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.AccumulationFundResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;

public final class AccumulationOrderListAdapter extends AppAdapter<AccumulationFundResp> {
    /**
     * Binding and every click handler call this listener directly, so it must be set before rows
     * are bound.
     */
    private OnItemClickListener onItemClickListener;


    /**
     * Every callback receives the position that was captured when the row was bound.
     */
    public interface OnItemClickListener{
        /**
         * 去支付
         * @param position
         */
        void onPayClick(int position);

        /**
         * 取消订单
         * @param position
         */
        void onCancelClick(int position);

        /**
         * 再次购买
         * @param position
         */
        void onPurchaseClick(int position);

        /**
         * 无感续费
         * @param position
         */
        void onNoFeelingClick(int position);

        void onItemClick(int position);
    }

    public AccumulationOrderListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvServiceProject;
        private TextView orderStatus;
        private RelativeLayout lyControl;

        private TextView tvEscOrder;
        private TextView tvBtnPay;
        private TextView tvInsuredAmount;

        private TextView tvOrderNo;
        private TextView tvOrderMoney;
        private TextView tvTerm;
        private TextView tvOrderTime;
        private TextView tvTimeRemaining;

        private ViewHolder() {
            super(R.layout.item_order_list);
            tvServiceProject = findViewById(R.id.tv_service_project);
            orderStatus = findViewById(R.id.tv_order_status);
            lyControl = findViewById(R.id.ly_control);
            tvEscOrder = findViewById(R.id.tv_esc_order);
            tvBtnPay = findViewById(R.id.tv_btn_pay);
            tvInsuredAmount = findViewById(R.id.tv_insured_amount);
            tvOrderNo = findViewById(R.id.tv_order_no);
            tvOrderMoney = findViewById(R.id.tv_order_money);
            tvTerm = findViewById(R.id.tv_term);
            tvOrderTime = findViewById(R.id.tv_order_time);
            tvTimeRemaining = findViewById(R.id.tv_time_remaining);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // Service project and insured amount are hidden on every row, and this list fills
            // neither field.
            tvServiceProject.setVisibility(View.GONE);
            tvInsuredAmount.setVisibility(View.GONE);
            AccumulationFundResp entry = getItem(position);
            tvOrderNo.setText("订单号:"+entry.getOrderNumber());
            tvOrderMoney.setText("订单金额:"+entry.getOrderMoney()+"元");
            tvOrderTime.setText(entry.getOrderTime());
            // Both dates are reduced to year and month, so the range reads in the form
            // yyyy/MM-yyyy/MM.
            String start = TimeUtils.formatDate(entry.getInsuredStartDate(), "yyyy/MM");
            String end = TimeUtils.formatDate(entry.getInsuredEndDate(), "yyyy/MM");
            tvTerm.setText("参保期限:"+start+"-"+end);

            String orderPayStatus = entry.getOrderPayStatus();
            // 1待付款，2已付款 -1取消完成
            switch(orderPayStatus){
                case "1":
                    orderStatus.setText("待付款");
                    lyControl.setVisibility(View.VISIBLE);
                    tvTimeRemaining.setVisibility(View.VISIBLE);

                    // Both timestamps are cut to whole seconds before subtracting. For example, an
                    // end stamp of 1,000,500 ms and a current time of 995,200 ms give 1000 - 995 =
                    // 5 seconds, which is displayed via formatDuringStr(5000).
                    long endTime = DateUtils.timeToStamp(entry.getEndTime()) / 1000;
                    long currentTime = System.currentTimeMillis() / 1000;
                    Long remainingSeconds = endTime - currentTime;
                    Log.d("剩余毫秒数",remainingSeconds + "");
                    tvTimeRemaining.setText("还有"+ DateUtils.formatDuringStr(remainingSeconds*1000)+"失效");
                    // When zero or negative seconds remain, the bind itself notifies
                    // onNoFeelingClick for this position. It does this again on every later rebind
                    // of the expired row.
                    if (remainingSeconds < 1){
                        onItemClickListener.onNoFeelingClick(position);
                    }

                    // Case "1" restores the cancel button and the pay label, because case "2"
                    // hides the first and replaces the second on recycled rows.
                    tvEscOrder.setVisibility(View.VISIBLE);
                    tvBtnPay.setText("去支付");

                    break;
                case "2":
                    orderStatus.setText("已完成");
                    tvBtnPay.setText("再次购买");
                    tvEscOrder.setVisibility(View.GONE);
                    // The countdown is hidden here; case "1" shows it again explicitly for
                    // recycled rows.
                    tvTimeRemaining.setVisibility(View.GONE);
                    lyControl.setVisibility(View.VISIBLE);
                    break;
                // A cancelled order hides the whole control bar, so buttons and labels left over
                // from an earlier bind cannot be reached.
                case "-1":
                    orderStatus.setText("已取消");
                    lyControl.setVisibility(View.GONE);
                    break;
            }

            // The listeners are replaced on each bind so that a recycled holder reports its new
            // position.
            tvEscOrder.setOnClickListener(view -> onItemClickListener.onCancelClick(position));
            tvBtnPay.setOnClickListener(view -> {
                // The label set in the switch above picks the callback: 再次购买 triggers
                // onPurchaseClick, and any other label triggers onPayClick.
                if ("再次购买".equals(tvBtnPay.getText().toString().trim())){
                    onItemClickListener.onPurchaseClick(position);
                }else{
                    onItemClickListener.onPayClick(position);
                }
            });

            itemView.setOnClickListener(view -> onItemClickListener.onItemClick(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
