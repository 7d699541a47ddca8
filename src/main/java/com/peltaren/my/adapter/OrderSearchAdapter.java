/*
 * Binds order-search results into item_order_search rows for one order type fixed at construction.
 * Several values have two source getters: orderMoney or amount, insuredStartDate or
 * insuredDateStart, insuredEndDate or insuredDateEnd, and orderPayStatus or status. The first
 * getter is used when non-empty, otherwise the second, so either field naming fills the row. The
 * chosen status sets the control row and the countdown, orderType decides whether the profession
 * and insured-amount lines show, and taps go to the OnItemClickListener.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.OrderSearchResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;

/**
 * 订单搜索结果列表
 */
public final class OrderSearchAdapter extends AppAdapter<OrderSearchResp> {

    /**
     * 订单类型(1:社会保障,2:一金,3:意外险,6:一金和人身意外险)
     */
    private int orderType;

    /**
     * orderType stays fixed for the adapter's lifetime and applies to every row; its values are
     * the ones in the field's doc.
     */
    public OrderSearchAdapter(Context context, int orderType) {
        super(context);
        this.orderType = orderType;
    }

    @Override
    public OrderSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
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
            super(R.layout.item_order_search);
        }

        @Override
        public void onBindView(final int position) {
            OrderSearchResp orderSearchResp = getItem(position);

            tvOrderNo.setText("订单号:" + orderSearchResp.getOrderNumber());

            String orderMoney;
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to getAmount.
            if (TextUtils.isEmpty(orderSearchResp.getOrderMoney())) {
                orderMoney = orderSearchResp.getAmount();
            } else {
                orderMoney = orderSearchResp.getOrderMoney();
            }

            tvOrderMoney.setText("订单金额:" + orderMoney + "元");
            tvOrderTime.setText(orderSearchResp.getOrderTime());

            //设置参保期限
            String orderInsuredDateStart;
            if (TextUtils.isEmpty(orderSearchResp.getInsuredStartDate())) {
                orderInsuredDateStart = orderSearchResp.getInsuredDateStart();
            } else {
                orderInsuredDateStart = orderSearchResp.getInsuredStartDate();
            }
            // The start and end dates are each picked with the same non-empty fallback, then cut
            // to year/month.
            String insuredStartTime = TimeUtils.formatDate(orderInsuredDateStart, "yyyy/MM");
            String orderInsuredDateEnd;
            if (TextUtils.isEmpty(orderSearchResp.getInsuredEndDate())) {
                orderInsuredDateEnd = orderSearchResp.getInsuredDateEnd();
            } else {
                orderInsuredDateEnd = orderSearchResp.getInsuredEndDate();
            }
            String insuredEndTime = TimeUtils.formatDate(orderInsuredDateEnd, "yyyy/MM");

            tvTerm.setText("参保期限:" +insuredStartTime+"-"+insuredEndTime );

            //订单状态判断:
            String payStatus;
            // For example, with orderPayStatus "" and status "2", payStatus becomes "2" and the
            // row is shown as completed.
            if (TextUtils.isEmpty(orderSearchResp.getOrderPayStatus())) {
                payStatus = orderSearchResp.getStatus();
            } else {
                payStatus = orderSearchResp.getOrderPayStatus();
            }
            // A status outside the three cases leaves the recycled holder's views unchanged; a
            // null payStatus throws NullPointerException.
            switch (payStatus) {
                case "1"://待支付
                    orderStatus.setText("待付款");
                    lyControl.setVisibility(View.VISIBLE);
                    //时间倒计时
                    //距离多少时间后关闭订单
                    Long endTime = DateUtils.timeToStamp(orderSearchResp.getEndTime()) / 1000;//结束时间
                    Long currentTime = System.currentTimeMillis() / 1000;//现在时间

                    // Both times are in whole seconds; a deadline 90 s ahead gives 90, passed on
                    // as 90000 ms.
                    Long remainingSeconds = endTime - currentTime;
                    // The countdown text is written before the expiry check, so it is set for
                    // every pending row, including one whose remainingSeconds is zero or negative.
                    String remainingText = DateUtils.formatDuringStr(remainingSeconds * 1000);
                    tvTimeRemaining.setText("还有" + remainingText + "失效");
                    if (remainingSeconds < 1) {
                        // onItemClickListener is declared later in the outer class. The inner
                        // class can still reach it, but it must be set before binding, because an
                        // expired pending order calls it here.
                        onItemClickListener.onNoFeelingClick(position);
                    }
                    break;

                case "2"://已支付
                    orderStatus.setText("已完成");
                    lyControl.setVisibility(View.GONE);


                    break;

                case "-1"://订单关闭
                    orderStatus.setText("已取消");
                    lyControl.setVisibility(View.GONE);
                    break;
            }

            // Only type 3 shows the profession and insured-amount lines; types 1, 2 and 6 hide
            // them, and any other value leaves their visibility as it was.
            switch (orderType){
                case 1://(1:社会保障)
                    tvServiceProject.setVisibility(View.GONE);
                    tvInsuredAmount.setVisibility(View.GONE);
                    break;
                case 2://(2:一金)
                    tvServiceProject.setVisibility(View.GONE);
                    tvInsuredAmount.setVisibility(View.GONE);
                    break;

                case 3://(3:意外险)
                    tvServiceProject.setVisibility(View.VISIBLE);
                    tvInsuredAmount.setVisibility(View.VISIBLE);
                    break;
                case 6://(6:一金和人身意外险)
                    tvServiceProject.setVisibility(View.GONE);
                    tvInsuredAmount.setVisibility(View.GONE);
                    break;

            }
            tvTerm.setText("参保期限:" +insuredStartTime+"-"+insuredEndTime );

            // Both texts are set whatever their visibility, so switching a holder's type later
            // needs no rebind of these fields; the amount is suffixed with 万.
            tvInsuredAmount.setText("保额:" + orderSearchResp.getLiabilityAmount() + "万");
            tvServiceProject.setText("职业:" +orderSearchResp.getProfession());


            tvEscOrder.setOnClickListener(v -> onItemClickListener.onCancelClick(position));
            // Unlike the list adapters, the pay button here always calls onPayClick, and this
            // interface has no purchase callback.
            tvBtnPay.setOnClickListener(v -> onItemClickListener.onPayClick(position));

            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));

        }
    }

    /**
     * 处理点击事件
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onNoFeelingClick is raised during binding for an expired pending order; the other three
     * methods are raised by taps.
     */
    public interface OnItemClickListener {
        void onCancelClick(int position);

        void onPayClick(int position);

        void onNoFeelingClick(int position);//无感的

        void onItemClick(int position);
    }


}
