/*
 * Binds social-security orders into item_order_list rows; unpaid and completed orders share this
 * view. Money, order time, insured start/end (cut to year/month), pay status and pay deadline come
 * from SocialSecurityOrderResp. Status "1" shows a countdown and a pay button, "2" shows
 * buy-again, and "-1" hides the control row. Taps reach OnItemClickListener, where the button's
 * label decides between purchase and pay.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.SocialSecurityOrderResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.my.R;

/**
 * 社保订单列表(未支付和已完成共用展示界面)
 */
public final class SocialSecurityOrderListAdapter extends AppAdapter<SocialSecurityOrderResp> {

    public SocialSecurityOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public SocialSecurityOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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


        /**
         * The profession and insured-amount lines are hidden once per holder, not per bind;
         * nothing in this adapter shows them again, so they stay hidden when the holder is reused.
         */
        private ViewHolder() {
            super(R.layout.item_order_list);

            //隐藏职业
            tvServiceProject.setVisibility(View.GONE);
            //隐藏保额
            tvInsuredAmount.setVisibility(View.GONE);

        }

        @Override
        public void onBindView(final int position) {
            SocialSecurityOrderResp socialSecurityOrderResp = getItem(position);

            tvOrderNo.setText("订单号:" + socialSecurityOrderResp.getOrderNumber());
            tvOrderMoney.setText("订单金额:" + socialSecurityOrderResp.getOrderMoney() + "元");
            tvOrderTime.setText(socialSecurityOrderResp.getOrderTime());

            //设置参保期限
            String insuredDateStart = socialSecurityOrderResp.getInsuredStartDate() ;
            String insuredDateEnd = socialSecurityOrderResp.getInsuredEndDate() ;
            String insuredDateStartTemp = TimeUtils.formatDate(insuredDateStart, "yyyy/MM");
            String insuredDateEndTemp = TimeUtils.formatDate(insuredDateEnd, "yyyy/MM");
            tvTerm.setText("参保期限:" + insuredDateStartTemp + "-" + insuredDateEndTemp);

            //订单状态判断:
            String payStatus = socialSecurityOrderResp.getOrderPayStatus();
            // A status outside the three cases leaves the holder's earlier state in place; a null
            // status throws NullPointerException.
            switch (payStatus) {
                case "1"://待支付
                    orderStatus.setText("待付款");

                    lyControl.setVisibility(View.VISIBLE);
                    tvTimeRemaining.setVisibility(View.VISIBLE);
                    //时间倒计时
                    //距离多少时间后关闭订单
                    Long endTime = DateUtils.timeToStamp(socialSecurityOrderResp.getEndTime()) / 1000;//结束时间
                    Long currentTime = System.currentTimeMillis() / 1000;//现在时间

                    // Seconds until the pay deadline; for example, 100 s left gives 100, then
                    // 100000 ms for formatDuringStr.
                    Long remainingSeconds = endTime - currentTime;
                    String remainingText = DateUtils.formatDuringStr(remainingSeconds * 1000);
                    tvTimeRemaining.setText("还有" + remainingText + "失效");
                    // At zero or below, the countdown text stays visible and onNoFeelingClick
                    // fires from binding, so rebinding the row fires it again.
                    if (remainingSeconds < 1) {
                        onItemClickListener.onNoFeelingClick(position);
                    }

                    tvEscOrder.setVisibility(View.VISIBLE);
                    tvBtnPay.setText("去支付");
                    break;

                case "2"://已支付
                    orderStatus.setText("已完成");
                    // The control row stays visible so the buy-again button can be tapped; the
                    // cancel button and the countdown are hidden.
                    lyControl.setVisibility(View.VISIBLE);
                    tvTimeRemaining.setVisibility(View.GONE);
                    tvEscOrder.setVisibility(View.GONE);
                    tvBtnPay.setText("再次购买");

                    break;

                case "-1"://订单关闭
                    orderStatus.setText("已取消");
                    lyControl.setVisibility(View.GONE);
                    break;
            }


            // The label set in the switch routes the tap: "再次购买" goes to onPurchaseClick, and
            // anything else, such as "去支付", goes to onPayClick.
            tvBtnPay.setOnClickListener(v -> {
                //再次购买,新增订单
                if ("再次购买".equals(tvBtnPay.getText().toString().trim())){
                    onItemClickListener.onPurchaseClick(position);
                }else {//支付
                    onItemClickListener.onPayClick(position);
                }
            });

            tvEscOrder.setOnClickListener(v -> {
                onItemClickListener.onCancelClick(position);
            });

            itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(position);
            });

        }
    }

    /**
     * 处理点击事件
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 处理点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener( OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onNoFeelingClick is raised by binding for an expired pending order, not by a tap.
     */
    public interface OnItemClickListener {
        //取消订单
        void onCancelClick(int position);

        //支付
        void onPayClick(int position);

        //再次购买
        void onPurchaseClick(int position);

        //失效
        void onNoFeelingClick(int position);//无感的

        //订单详情
        void onItemClick(int position);
    }


}
