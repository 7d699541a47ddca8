/*
 * Runs a recharge in three requests: place the order to get its number, ask the server for the
 * payment data of the chosen channel, then hand that data to PayHelper. Alipay reports back
 * through an IPayListener set just before paying. WeChat reports through a WeChatPayWrap on the
 * global event bus, which this screen joins in initView and leaves in onDestroy. Both success
 * paths send the outcome to the server without waiting for the answer, then move on to
 * RechargeSuccessActivity. orderNumber is the state shared by every step after the order is
 * placed.
 */
package com.peltaren.wealth.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.activity.RechargeSuccessActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.pay.AliPayApi;
import com.peltaren.common.api.pay.AliPayCallBackApi;
import com.peltaren.common.api.pay.WeChatCallBackApi;
import com.peltaren.common.api.pay.WeChatPayApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.helper.PayHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.common.utils.EditTextUtil;
import com.peltaren.entry.WeChatOrderEntry;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wealth.R;
import com.peltaren.wealth.api.RechargePlaceOrderApi;
import com.peltaren.wealth.dialog.RechargeDialog;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.wrap.WeChatPayWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wealth-gold recharge: the amount is typed in, the payment channel is picked in RechargeDialog,
 * then the order is placed with RechargePlaceOrderApi and paid through PayHelper. A paid order
 * opens RechargeSuccessActivity; the title bar's right text opens the recharge records.
 */
public class RechargeActivity extends AppActivity {

    /**
     * Order type sent with the pay requests for a wealth-gold recharge.
     */
    private static final String ORDER_TYPE = "4";

    private ClearEditText edMoney;
    private AppCompatButton btnRecharge;
    /**
     * Order number of the last placed order; null until an order is placed.
     */
    private String orderNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        edMoney = findViewById(R.id.ed_money);
        btnRecharge = findViewById(R.id.btn_recharge);
        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformats the field on each change so the amount keeps at most two decimals;
                // because this runs inside onTextChanged, any edit it makes fires this watcher
                // again.
                EditTextUtil.keepTwoDecimals(edMoney, 7);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The button is enabled only while an amount is typed in.
        InputTextManager.with(this)
                .addView(edMoney)
                .setMain(btnRecharge)
                .build();
        setOnClickListener(btnRecharge);

        // The WeChat Pay result comes back as a WeChatPayWrap on the global event bus.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // Opens the record list without closing this screen.
        startActivity(RechargeRecordActivity.class);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnRecharge) {
            // keepTwoDecimals leaves only digits with at most one dot, so the text parses.
            String money = edMoney.getText().toString().trim();
            // Rejects empty text and amounts such as 0 or 0.00; an amount like 0.01 passes, and
            // the order is placed with the trimmed text as typed, not with the parsed double.
            if (TextUtils.isEmpty(money) || Double.parseDouble(money) <= 0) {
                toast("请输入充值金额");
                return;
            }
            // RechargeDialog lists Alipay at position 0 and WeChat at 1; their pay types are "1"
            // and "2".
            new RechargeDialog.Builder(this)
                    .setListener(position -> placeOrder(money, position == 0 ? "1" : "2"))
                    .show();
        }
    }

    /**
     * Places the recharge order, then pays it with the chosen channel ("1" Alipay, "2" WeChat).
     */
    private void placeOrder(String money, String payType) {
        EasyHttp.post(this)
                .api(new RechargePlaceOrderApi().setParam(money))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Stored before paying so both result paths and paySucceed use this
                        // order's number; a later order replaces it.
                        orderNumber = result.getData();
                        // Any pay type other than "1" goes to WeChat.
                        if ("1".equals(payType)) {
                            aliPay();
                        } else {
                            weChatPay();
                        }
                    }
                });
    }

    private void aliPay() {
        EasyHttp.post(this)
                .api(new AliPayApi().setParam(orderNumber, ORDER_TYPE))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // The listener is set on the shared PayHelper instance right before
                        // payment starts, so it replaces whatever listener was set earlier.
                        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                            @Override
                            public void onSuccess(String body) {
                                // The result body is sent on to the server and the success screen
                                // opens at once, without waiting for that request to finish.
                                aliPayCallBack(body);
                                paySucceed();
                            }

                            @Override
                            public void onFail() {
                                toast("支付失败");
                            }
                        });
                        // The payment data the server returned for this order is passed to the
                        // Alipay flow unchanged.
                        PayHelper.getInstance().AliPay(getActivity(), result.getData());
                    }
                });
    }

    private void aliPayCallBack(String body) {
        EasyHttp.post(this)
                .api(new AliPayCallBackApi().setParam(body))
                .request(new HttpCallback<HttpData<String>>(this) {
                    // The reply carries nothing this screen uses.
                    @Override
                    public void onSucceed(HttpData<String> result) {

                    }
                });
    }

    private void weChatPay() {
        EasyHttp.post(this)
                .api(new WeChatPayApi().setParam(orderNumber, ORDER_TYPE))
                .request(new HttpCallback<HttpData<WeChatOrderEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<WeChatOrderEntry> result) {
                        // WeChat Pay is only launched here; its outcome arrives later as a
                        // WeChatPayWrap handled in onWeChatPayWrap.
                        PayHelper.getInstance().WeChatPay(result.getData());
                    }
                });
    }

    /**
     * WeChat result codes: 0 paid, -2 cancelled by the user, anything else failed. Ignored while
     * no order has been placed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayWrap(WeChatPayWrap wrap) {
        if (orderNumber == null) {
            return;
        }
        // Only code 0 reports to the server, sending the code and the order number, before moving
        // on.
        if (wrap.payCode == 0) {
            EasyHttp.post(this)
                    .api(new WeChatCallBackApi().setParam(wrap.payCode, orderNumber))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> result) {

                        }
                    });
            // paySucceed runs without waiting for the server's answer to that report.
            paySucceed();
        } else if (wrap.payCode == -2) {
            toast("取消支付");
        } else {
            toast("支付失败");
        }
    }

    private void paySucceed() {
        // Hands the order number to the success screen and closes this one, so going back does not
        // return to the filled-in form.
        RechargeSuccessActivity.start(this, orderNumber);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in initView; without it, the bus would keep holding this
        // destroyed activity and would still deliver pay results to it.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }
}
