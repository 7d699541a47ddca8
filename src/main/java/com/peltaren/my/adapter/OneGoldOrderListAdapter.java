/*
 * Binds one-gold orders (OneGoldOrderResp) into rows of the shared item_order_list layout. Each
 * row shows the order number, amount, creation time and an insured term with both dates cut to
 * year/month. The status string picks the row state: "1" shows a countdown to the pay deadline and
 * a pay button, "2" shows a buy-again button, and "-1" hides the control row. Taps on cancel, on
 * the pay/buy button and on the whole row go, with the adapter position, to the one
 * OnItemClickListener, which must be set before any row is bound.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.OneGoldOrderResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;

/**
 * 一金的订单
 */
public final class OneGoldOrderListAdapter extends AppAdapter<OneGoldOrderResp> {

    /**
     * Sole receiver of every row callback. The bind code and the click lambdas use it with no null
     * check, and an expired pending order calls it during binding, not only on a tap.
     */
    private OnItemClickListener onItemClickListener;

    public OneGoldOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public OneGoldOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Field initializers run after the super constructor call, so the findViewById lookups see the
     * view the base holder built from R.layout.item_order_list.
     */
    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvServiceProject = findViewById(R.id.tv_service_project);
        private TextView orderStatus = findViewById(R.id.tv_order_status);
        private RelativeLayout lyControl = findViewById(R.id.ly_control);
        private TextView tvEscOrder = findViewById(R.id.tv_esc_order);
        private TextView tvBtnPay = findViewById(R.id.tv_btn_pay);

        private TextView tvInsuredAmount = findViewById(R.id.tv_insured_amount);
        private TextView tvOrderNo = findViewById(R.id.tv_order_no);
        private TextView tvOrderMoney = findViewById(R.id.tv_order_money);
        private TextView tvTerm = findViewById(R.id.tv_term);
        private TextView tvOrderTime = findViewById(R.id.tv_order_time);
        private TextView tvTimeRemaining = findViewById(R.id.tv_time_remaining);


        private ViewHolder() {
            super(R.layout.item_order_list);
        }

        /**
         * Holders are recycled, so each status branch sets again the visibilities and labels it
         * relies on instead of trusting the previous row's state.
         */
        @Override
        public void onBindView(final int position) {
            // Reset on every bind because one-gold orders carry no profession or insured amount.
            tvServiceProject.setVisibility(View.GONE);
            tvInsuredAmount.setVisibility(View.GONE);

            OneGoldOrderResp oneGoldOrderResp = getItem(position);

            tvOrderNo.setText("订单号:" + oneGoldOrderResp.getOrderNumber());
            tvOrderMoney.setText("订单金额:" + oneGoldOrderResp.getAmount() + "元");
            tvOrderTime.setText(oneGoldOrderResp.getCreateTime());


            //设置参保期限
            String insuredDateStart = oneGoldOrderResp.getInsuredDateStart() ;
            String insuredDateEnd = oneGoldOrderResp.getInsuredDateEnd() ;
            // The start and end dates are reformatted to year/month by TimeUtils and joined with
            // "-" into a single term line.
            String insuredDateStartTemp = TimeUtils.formatDate(insuredDateStart, "yyyy/MM");
            String insuredDateEndTemp = TimeUtils.formatDate(insuredDateEnd, "yyyy/MM");
            tvTerm.setText("参保期限:" + insuredDateStartTemp + "-" + insuredDateEndTemp);

            //订单状态判断:
            String payStatus = oneGoldOrderResp.getStatus();
            // A status outside "1", "2" and "-1" matches no case and leaves the views as the
            // recycled holder had them; switching on a null String throws NullPointerException.
            switch (payStatus) {
                case "1"://待支付
                    orderStatus.setText("待付款");

                    lyControl.setVisibility(View.VISIBLE);
                    tvTimeRemaining.setVisibility(View.VISIBLE);
                    //时间倒计时
                    //距离多少时间后关闭订单
                    Long endTime = DateUtils.timeToStamp(oneGoldOrderResp.getPayEndTime()) / 1000;//结束时间
                    Long currentTime = System.currentTimeMillis() / 1000;//现在时间

                    // Both times are first cut to whole seconds; for example, a deadline 125 s
                    // ahead gives remainingSeconds = 125.
                    Long remainingSeconds = endTime - currentTime;
                    Log.d("剩余毫秒数", remainingSeconds + "");
                    // Zero or negative seconds count as expired: the countdown is hidden and
                    // onNoFeelingClick fires from inside binding, so it fires again each time this
                    // row is rebound.
                    if (remainingSeconds < 1) {
                        tvTimeRemaining.setVisibility(View.GONE);
                        onItemClickListener.onNoFeelingClick(position);
                    } else {
                        // Converted back to milliseconds for formatDuringStr, for example 125 s
                        // becomes 125000.
                        String remainingText = DateUtils.formatDuringStr(remainingSeconds * 1000);
                        tvTimeRemaining.setText("还有" + remainingText + "失效");
                    }
                    
                    // The cancel button is shown only for pending orders; case "2" hides it again
                    // for reused holders.
                    tvEscOrder.setVisibility(View.VISIBLE);
                    tvBtnPay.setText("去支付");
                    break;

                case "2"://已支付
                    orderStatus.setText("已完成");
                    tvBtnPay.setText("再次购买");
                    tvEscOrder.setVisibility(View.GONE);
                    tvTimeRemaining.setVisibility(View.GONE);
                    lyControl.setVisibility(View.VISIBLE);
                    break;

                case "-1"://订单关闭
                    orderStatus.setText("已取消");
                    // The control row and the countdown are hidden for a closed order.
                    lyControl.setVisibility(View.GONE);
                    tvTimeRemaining.setVisibility(View.GONE);
                    break;
            }


            // Listeners are reassigned on each bind so the captured position matches the row now
            // shown.
            tvEscOrder.setOnClickListener(v -> onItemClickListener.onCancelClick(position));
            tvBtnPay.setOnClickListener(v -> {
                //再次购买,新增订单
                if ("再次购买".equals(tvBtnPay.getText().toString().trim())) {
                    onItemClickListener.onPurchaseClick(position);
                } else {//支付
                    onItemClickListener.onPayClick(position);
                }
            });

            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));

        }
    }

    /**
     * 处理点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onNoFeelingClick is raised by binding when a pending order's deadline has passed; the other
     * four methods are raised by taps.
     */
    public interface OnItemClickListener {
        void onCancelClick(int position);

        void onPayClick(int position);

        void onPurchaseClick(int position);

        void onNoFeelingClick(int position);//无感的

        void onItemClick(int position);
    }

}
