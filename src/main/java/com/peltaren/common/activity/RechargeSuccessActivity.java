/*
 * Confirmation screen shown after a recharge. It receives an order number through start() and
 * closes itself when the complete view is tapped.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;

public class RechargeSuccessActivity extends AppActivity {

    private TextView tvQueryOrder;
    private TextView tvComplete;
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView() {
        // The order number comes from the "orderNo" extra set by start(). It is null if the screen
        // is opened without that extra.
        orderNo = getIntent().getStringExtra("orderNo");
        tvQueryOrder = findViewById(R.id.tv_query_order);
        tvComplete = findViewById(R.id.tv_complete);

        setOnClickListener(tvQueryOrder, tvComplete);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only the complete view has a branch, so a tap on the query-order view does nothing here.
        if (view == tvComplete) {
            finish();
        }
    }

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }
}
