/*
 * Shows the amount of an order passed in the intent, loads the payment methods from the server and
 * pays the order through Alipay or WeChat Pay. initView reads the extras, wires up the
 * single-choice list and the pay button, and registers on the global event bus. When the order
 * carries a deadline, it also starts a countdown; initData then fills the list and ends the
 * loading state. Both payment paths first ask the server for payment data and hand it to
 * PayHelper. They then report the outcome back to the server and open PaymentSuccessActivity with
 * the same type code. When the countdown expires, paying is disabled and the order is cancelled on
 * the server.
 */
package com.peltaren.home.activity.order;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.AliPayResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.PaymentTypeAdapter;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.api.pay.AliPayApi;
import com.peltaren.common.api.pay.AliPayCallBackApi;
import com.peltaren.common.api.pay.PaymentTypeApi;
import com.peltaren.common.api.pay.WeChatCallBackApi;
import com.peltaren.common.api.pay.WeChatPayApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.entry.PaymentEntry;
import com.peltaren.common.helper.PayHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.entry.WeChatOrderEntry;
import com.peltaren.home.R;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.WeChatPayWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentOrderActivity extends AppActivity implements StatusAction {

    /**
     * Order type code sent to the pay, cancel and success-screen calls; 7 also picks the deposit
     * title when there is no deadline. It is package-visible so the generated injector can assign
     * it.
     */
    int commitSocialSecurityOrder;
    /**
     * Order being paid; initView dereferences it without a check, so the launching intent must
     * carry it under the key read there.
     */
    SocialSecurityReq entry;

    private RecyclerView recyclerView;
    private TextView tvOrderMoney;
    private StatusLayout statusLayout;
    private TextView tvTimeTips, tvTime;
    private AppCompatButton btnPay;

    /**
     * Created only when the order has a deadline; cancelled and cleared in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_order;
    }

    @Override
    protected void initView() {
        // These assignments replace any earlier value of both fields; a missing type code defaults
        // to 0.
        commitSocialSecurityOrder = getIntent().getIntExtra("commitSocialSecurityOrder", 0);
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        recyclerView = findViewById(R.id.recyclerView);
        tvOrderMoney = findViewById(R.id.tv_order_money);

        statusLayout = findViewById(R.id.status_layout);

        tvTimeTips = findViewById(R.id.tv_time_tips);
        tvTime = findViewById(R.id.tv_time);

        btnPay = findViewById(R.id.btn_pay);

        // Only the countdown text view uses this font.
        Typeface tfInterBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GoogleSans-Medium.ttf");
        tvTime.setTypeface(tfInterBold);

        adapter = new PaymentTypeAdapter(this);
        // Keeps exactly one item selected: the tapped position is marked and stored in
        // checkPosition, every other item is cleared, and the whole list is redrawn.
        adapter.setOnItemClickListener((recyclerView1, itemView, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    checkPosition = position;

                    adapter.getData().get(i).setSelect(true);
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);

        // The amount is built as HTML so that Html.fromHtml applies the colours, with the yuan
        // unit appended.
        String str = "<font color='#161616'>订单金额：</font><font color='#161616'>" + entry.getAllMoney() + "元</font>";
        tvOrderMoney.setText(Html.fromHtml(str));
        btnPay.setOnClickListener(v -> {
            // A tap before the payment list has loaded does nothing. A recommended item preselected
            // by initData also moves checkPosition to that item.
            if (checkPosition >= adapter.getData().size()) return;
            String id = adapter.getData().get(checkPosition).getId();
            // Maps the selected item's server id to a payment path: "1" starts Alipay and "2"
            // starts WeChat Pay; "3" and any other id do nothing.
            switch (id) {
                case "1":
                    aliPay();
                    break;
                case "2":
                    weChatPay();
                    break;
                case "3":

                    break;
            }
        });

        // onWeChatPayWrap only receives the WeChat result while this screen is registered; the
        // check keeps a repeated initView from registering twice, and onDestroy undoes the
        // registration.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this))
            EventBusManager.getInstance().getGlobalEventBus().register(this);

        // The status layout stays in its loading state until initData's request succeeds and calls
        // showComplete.
        showLoading();

        // An order with a deadline shows a live countdown. Otherwise the tip is hidden and the
        // time view shows a fixed title: a deposit title for type 7 and a make-up payment title
        // for any other type.
        if (!TextUtils.isEmpty(entry.getCountDownTime())) {
            countDown();
        } else {
            tvTimeTips.setVisibility(View.GONE);
            if (commitSocialSecurityOrder == 7)
                tvTime.setText("猎头保证金缴纳");
            else
                tvTime.setText("社保订单补交支付");
        }
    }

    /**
     * Created in initView and filled by initData; the click handlers index into its data.
     */
    private PaymentTypeAdapter adapter;

    @Override
    protected void initData() {
        // Fetches the payment methods; the list is only filled and shown when the request
        // succeeds.
        EasyHttp.post(this)
                .api(new PaymentTypeApi())
                .request(new HttpCallback<HttpData<List<PaymentEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<PaymentEntry>> result) {
                        showComplete();
                        List<PaymentEntry> data = result.getData();
                        // Preselects methods before display. Each item flagged recommended ("1")
                        // is marked and moves checkPosition, so the last flagged item wins. If
                        // none is flagged, item 0 is marked and checkPosition keeps its value,
                        // which is 0 unless a tap has already changed it.
                        for (int i = 0; i < data.size(); i++) {
                            if ("1".equals(data.get(i).getIsRecommend())) {
                                if ("1".equals(data.get(i).getIsRecommend())) {
                                    checkPosition = i;
                                    data.get(i).setSelect(true);
                                } else {
                                    data.get(i).setSelect(false);
                                }
                            } else {
                                if (i == 0) {
                                    data.get(i).setSelect(true);
                                } else {
                                    data.get(i).setSelect(false);
                                }
                            }
                        }

                        adapter.setData(data);
                    }
                });
    }

    /**
     * 显示余额不足提示窗
     */
    private void showBalanceInsufficientDialog() {
        // Both buttons only dismiss the dialog; setCancelable(false) makes them the only way to
        // close it.
        new MessageDialog.Builder(this)
                .setTitle("财富金不足")
                .setMessage("财富金不足，是否去充值财富金?")
                .setConfirm("去充值")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The toolbar's left button and the system back key both ask for confirmation before leaving.
     */
    @Override
    public void onLeftClick(View view) {
        showEscPayDialog();
    }

    /**
     * 取消支付提示弹窗
     */
    private void showEscPayDialog() {
        new MessageDialog.Builder(this)
                .setTitle("取消支付")
                .setMessage("确认取消订单支付吗？")
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming only closes this screen; unlike the countdown expiry, it
                        // sends no cancel request.
                        PaymentOrderActivity.this.finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 支付宝支付
     */
    public void aliPay() {
        // Asks the server for an Alipay order string for this order number and type code, then
        // hands it to PayHelper, which reports the outcome through the listener set right after.
        EasyHttp.post(this)
                .api(new AliPayApi().setParam(entry.getOrderNumber(), String.valueOf(commitSocialSecurityOrder)))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        PayHelper.getInstance().AliPay(getActivity(), result.getData());
                        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                            @Override
                            public void onSuccess(String body) {
                                // The raw result body goes to the server first. The same body is
                                // then parsed for out_trade_no, which becomes the order number
                                // passed to the success screen; the WeChat path passes entry's
                                // order number instead.
                                aliPayCallBack(body);

                                Log.d("同步支付会掉", body);

                                AliPayResp resp = new Gson().fromJson(body, AliPayResp.class);

                                Intent intent = new Intent(PaymentOrderActivity.this, PaymentSuccessActivity.class);
                                intent.putExtra("commitSocialSecurityOrder", commitSocialSecurityOrder);
                                intent.putExtra("orderNo", resp.getAlipay_trade_app_pay_response().getOut_trade_no());
                                startActivity(intent);
                                // Finishing removes this screen, so going back from the success
                                // screen does not return to the paid order.
                                finish();
                            }

                            @Override
                            public void onFail() {
                                toast("支付失败");
                            }
                        });
                    }
                });
    }

    private void aliPayCallBack(String body) {
        // Reports the Alipay result body without waiting on it; the response is ignored.
        EasyHttp.post(this)
                .api(new AliPayCallBackApi().setParam(body))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        showEscPayDialog();
    }

    /**
     * 微信支付
     */
    private void weChatPay() {
        // Only starts the payment; the outcome arrives later as a WeChatPayWrap on the global
        // event bus and is handled by onWeChatPayWrap.
        EasyHttp.post(this)
                .api(new WeChatPayApi().setParam(entry.getOrderNumber(), String.valueOf(commitSocialSecurityOrder)))
                .request(new HttpCallback<HttpData<WeChatOrderEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<WeChatOrderEntry> result) {
                        PayHelper.getInstance().WeChatPay(result.getData());
                    }
                });
    }

    /**
     * Delivered on the main thread, so it can start activities and show toasts directly. On
     * success it reports the code to the server, opens the success screen with entry's order
     * number and closes this one. A user cancel or any other code only shows a toast and leaves
     * the order payable again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayWrap(WeChatPayWrap wrap) {
        if (wrap.payCode == BaseResp.ErrCode.ERR_OK) {
            weChatCallBack(wrap.payCode);
            Intent intent = new Intent(this, PaymentSuccessActivity.class);
            intent.putExtra("commitSocialSecurityOrder", commitSocialSecurityOrder);
            intent.putExtra("orderNo", entry.getOrderNumber());
            startActivity(intent);
            finish();
        } else if (wrap.payCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            toast("取消支付");
        } else {
            toast("支付失败");
        }
    }

    private void weChatCallBack(int code) {
        // Reports the WeChat result code together with the order number; the response is ignored.
        EasyHttp.post(this)
                .api(new WeChatCallBackApi()
                        .setParam(code, entry.getOrderNumber()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops WeChat results from reaching a destroyed screen. Cancelling the
        // timer keeps onTick and onFinish from touching views or cancelling the order after
        // destruction.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this))
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void countDown() {
        // 相差秒数
        Long seconds = DateUtils.timeToStamp(entry.getCountDownTime()) / 1000 - System.currentTimeMillis() / 1000;
        Log.d("倒计时", seconds + "----" + entry.getCountDownTime() + "----" + (System.currentTimeMillis() / 1000));

        timer = new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished counts down from the full length; formatDuringStr turns it
                // into the displayed remaining time.
                tvTime.setText(DateUtils.formatDuringStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // On expiry, paying is blocked here and the order is cancelled on the server; this
                // runs only if onDestroy has not cancelled the timer first.
                btnPay.setEnabled(false);
                btnPay.setText("订单支付超时，请重新下单");
                escOrder();
            }
        };
        timer.start();
    }

    private void escOrder() {
        // Cancels by order number and type code; the response is ignored, so the disabled button
        // is the only local effect.
        EasyHttp.post(this)
                .api(new CancelOrderApi()
                        .setParam(entry.getOrderNumber(), String.valueOf(commitSocialSecurityOrder)))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {

                    }
                });

    }

    /**
     * Index into the adapter data of the method the pay button uses. It is set by item taps and by
     * initData, and it is checked against the data size before use because the list may still be
     * empty.
     */
    private int checkPosition = 0;

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that the StatusAction loading and complete states work on.
        return statusLayout;
    }
}
