/*
 * Shows the payment result screen for the order type code and order number passed in by
 * PaymentOrderActivity. On creation it posts a wrap object with code 200 on the global event bus
 * for types 1, 2, 3, 4 and 6. The query button then routes to the matching order-detail page and
 * closes this screen.
 */
package com.peltaren.home.activity.order;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.AccumulationOrderWrap;
import com.peltaren.wrap.InsuredOrderWrap;
import com.peltaren.wrap.MakeUpWrap;
import com.peltaren.wrap.OneGoldWrap;
import com.peltaren.wrap.SocialSecurityOrderWrap;

public class PaymentSuccessActivity extends AppActivity {

    private TextView tvQueryOrder, tvComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void initView() {
        // A missing type gives 0 and a missing order number gives null. Types such as 0 or 5 post
        // nothing, and the query button does nothing for them.
        type = getIntent().getIntExtra("commitSocialSecurityOrder", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        tvQueryOrder = findViewById(R.id.tv_query_order);
        tvComplete = findViewById(R.id.tv_complete);
        setOnClickListener(tvQueryOrder, tvComplete);

        // Each supported type posts its own wrap with code 200 once per initView, so subscribers
        // to that wrap type receive it.
        if (type == 1) { // 提交社保订单
            EventBusManager.getInstance().getGlobalEventBus().post(SocialSecurityOrderWrap.getInstance(200));
        } else if (type == 2) { // 提交公积金订单
            EventBusManager.getInstance().getGlobalEventBus().post(AccumulationOrderWrap.getInstance(200));
        } else if (type == 3) {
            EventBusManager.getInstance().getGlobalEventBus().post(InsuredOrderWrap.getInstance(200));
        } else if (type == 4) { // 提交补缴订单
            EventBusManager.getInstance().getGlobalEventBus().post(MakeUpWrap.getInstance(200));
        } else if (type == 6) {
            EventBusManager.getInstance().getGlobalEventBus().post(OneGoldWrap.getInstance(200));
        } else if (type == 7) { // 支付猎头保证金
            // Type 7 has no detail route in onClick, so the query button is hidden.
            tvQueryOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Set from the intent in initView and read again by onClick.
     */
    private int type;
    private String orderNo;

    @Override
    public void onClick(View v) {
        if (v == tvQueryOrder) {
            // Each detail route gets orderStatus 1 and the order number as uuid, and this screen
            // is finished after navigating.
            if (type == 1) {
                ARouter.getInstance().build("/module_my/socialSecurityOrderDetails")
                        .withInt("orderStatus", 1)
                        .withString("uuid", orderNo)
                        .navigation();
                finish();
            } else if (type == 2) {
                ARouter.getInstance().build("/module_my/accumulationOrderDetails")
                        .withInt("orderStatus", 1)
                        .withString("uuid", orderNo)
                        .navigation();
                finish();
            } else if (type == 3) {
                ARouter.getInstance().build("/module_my/insuredOrderDetails")
                        .withInt("orderStatus", 1)
                        .withString("uuid", orderNo)
                        .navigation();
                finish();
            } else if (type == 4) {
                // The make-up detail page also receives the same number as orderNumber.
                ARouter.getInstance().build("/module_my/MakeUpDetails")
                        .withInt("orderStatus", 1)
                        .withString("uuid", orderNo)
                        .withString("orderNumber", orderNo)
                        .navigation();
                finish();
            } else if (type == 6) {
                ARouter.getInstance().build("/module_my/OneGoldOrderDetails")
                        .withInt("orderStatus", 1)
                        .withString("uuid", orderNo)
                        .navigation();
                finish();
            }
        } else if (v == tvComplete) {
            // Closing only finishes this screen; the events were already posted in initView.
            finish();
        }
    }
}
