/*
 * Shows the details of one recharge order, identified by the order number passed in through the
 * launching intent. start stores the number under the "orderNo" extra, initView reads it back
 * under the same key and finds the text views, and initData posts it to the details API. The
 * success handler copies the amount, creation time and order number into the views and picks the
 * recharge label from the pay type.
 */
package com.peltaren.wealth.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selnoto.entry.response.WealthRecordResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.wealth.R;
import com.peltaren.wealth.api.WealthRechargeRecordDetailsApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class RechargeRecordDetailsActivity extends AppActivity {
    private TextView tvMoney;
    private TextView tvPayStatus;
    private TextView tvTime;
    private TextView tvOrderNo;
    private TextView tvSource;
    private TextView tvRechargeType;
    private String orderNumber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record_details;
    }

    @Override
    protected void initView() {
        // The key must match the one written in start, otherwise orderNumber stays null.
        orderNumber = getIntent().getStringExtra("orderNo");
        tvMoney = findViewById(R.id.tv_money);
        tvPayStatus = findViewById(R.id.tv_pay_status);
        tvTime = findViewById(R.id.tv_time);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvSource = findViewById(R.id.tv_source);
        tvRechargeType = findViewById(R.id.tv_recharge_type);
    }

    /**
     * Callers such as RechargeRecordActivity pass the order number of the tapped record.
     */
    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, RechargeRecordDetailsActivity.class);
        intent.putExtra("orderNo", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * The request's only parameter is the orderNumber that initView read from the intent.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new WealthRechargeRecordDetailsApi().setParam(orderNumber))
                .request(new HttpCallback<HttpData<WealthRecordResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<WealthRecordResp> result) {
                        WealthRecordResp data = result.getData();
                        tvMoney.setText(data.getMoney());
                        tvTime.setText(data.getCreateTime());
                        tvOrderNo.setText(data.getOrderNumber());

                        // Pay type "1" selects the Alipay label, and any other value, including
                        // null, falls back to the WeChat label, the same rule
                        // RechargeRecordAdapter uses for list rows.
                        if ("1".equals(data.getPayType())) {
                            tvRechargeType.setText("支付宝充值");
                        } else {
                            tvRechargeType.setText("微信充值");
                        }


                    }
                });
    }
}
