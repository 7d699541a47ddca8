/*
 * Shows one social security and housing fund order. getData posts the order's uuid, copies the
 * reply into the shared entry request object and the setting rows, and sets the status text and
 * action buttons from the status code. Clicks route through ARouter using that entry, so the
 * detail, pay and repurchase pages see the data of the last successful reply. For a pending order
 * a countdown runs to the order's end time. When it finishes, or when the user confirms the cancel
 * dialog, escOrder posts the cancel, reloads the details and posts an event on the global bus.
 */
package com.peltaren.my.activity.order.onegold;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.OneGoldOrderResp;
import com.selnoto.myapi.common.OrderSbgjjDetailsApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.wrap.OneGoldOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

/**
 * 社保公积金订单详情
 */
public class OneGoldOrderDetailsActivity extends AppActivity {

    private StatusLayout statusLayout;
    private TextView tvStatus;
    private TextView tvTime;
    private TextView tvBjTips;

    private SettingBar itemSocialSecurityOrderDetails, itemCity, itemPeopleCount, itemRegisteredResidenceNature, itemType, itemNature, itemProportion, itemBase, itemBaseGold, itemMonthCount, itemStartTimeOrItemEndTime
            , itemPaymentOnBehalf, itemServiceMoney;
    private TextView itemPaymentOnBehalfAll;
    private TextView tvApplyInvoice;

    /**
     * 订单信息
     */
    private SocialSecurityReq entry;

    /**
     * Order identifier that getData sends; nothing in this class assigns it, so it has to hold a
     * value before initData calls getData.
     */
    String uuid;
    /**
     * JSON of the reply's participant list, built with Gson in getData and handed to the
     * people-count page; null until the first reply arrives.
     */
    private String insured_people;
    private LinearLayout lyBjControl;
    private LinearLayout lyControl;
    private TextView tvEscOrder;
    private View viewLine;
    private TextView tvPayment;
    private TextView tvOrderNumber;
    /**
     * Numeric status parsed from the reply; it stays 0 until a reply arrives, and only 2 makes the
     * detail page open with type 1.
     */
    private int orderStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_order_details;
    }

    @Override
    protected void initView() {
        // The request object is created once here; each reply overwrites its fields rather than
        // replacing it, so pages opened later see the latest values.
        entry = new SocialSecurityReq();
        statusLayout = findViewById(R.id.status_layout);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        tvBjTips = findViewById(R.id.tv_bj_tips);
        itemSocialSecurityOrderDetails = findViewById(R.id.item_social_security_order_details);
        itemCity = findViewById(R.id.item_city);
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemRegisteredResidenceNature = findViewById(R.id.item_registered_residence_nature);
        itemType = findViewById(R.id.item_type);
        itemNature = findViewById(R.id.item_nature);
        itemProportion = findViewById(R.id.item_proportion);
        itemBase = findViewById(R.id.item_base);
        itemBaseGold = findViewById(R.id.item_base_gold);
        itemStartTimeOrItemEndTime = findViewById(R.id.item_start_time_or_item_end_time);
        itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
        itemServiceMoney = findViewById(R.id.item_service_money);
        itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);
        tvApplyInvoice = findViewById(R.id.tv_apply_invoice);

        lyBjControl = findViewById(R.id.ly_bj_control);
        lyControl = findViewById(R.id.ly_control);
        tvEscOrder = findViewById(R.id.tv_esc_order);
        viewLine = findViewById(R.id.view_line);
        tvPayment = findViewById(R.id.tv_payment);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        itemMonthCount = findViewById(R.id.item_month_count);
        setOnClickListener(itemPeopleCount, itemSocialSecurityOrderDetails, tvPayment, tvEscOrder);
    }

    @Override
    protected void initData() {

        // Loading starts here once; escOrder runs getData again after a cancel succeeds.
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v == itemPeopleCount) {
            ARouter.getInstance().build("/module_my/numberDetails")
                    .withString("localOrNetWork", "1")//0表示本地数据  1表示网络数据
                    .withString("insured_people", insured_people)//联网数据通过Json传
                    .navigation();
        } else if (v == itemSocialSecurityOrderDetails) {
            // Type is 1 only for a completed order (status 2); a pending order (status 1) or a
            // cancelled one (-1) opens it with type 0.
            ARouter.getInstance().build("/module_home/OneGoldDetails")
                    .withSerializable("entry", entry)
                    .withInt("type", orderStatus == 2 ? 1 : 0)
                    .navigation();
        } else if (v == tvPayment) {
            // The button text picks the action: getData sets the repurchase label only for status
            // 2. A completed order therefore reopens the form with its order number, and otherwise
            // the full entry goes to the payment page.
            if ("再次购买".equals(tvPayment.getText().toString().trim())) {

                ARouter.getInstance().build("/module_home/OneGoldForm")
                        .withString("orderNo", entry.getOrderNumber())
                        .navigation();
            } else {
                ARouter.getInstance().build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder", 6)
                        .withSerializable("SocialSecurityPlaceOrder", entry)
                        .navigation();
            }
        } else if (v == tvEscOrder) {
            showEscOrderDialog();
        }
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new OrderSbgjjDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<OneGoldOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<OneGoldOrderResp> data) {
                        // Cancelling the old timer first keeps a single countdown alive when the
                        // details reload, for example after escOrder.
                        if (timer != null) {
                            timer.cancel();
                        }
                        OneGoldOrderResp order = data.getData();
                        itemCity.setRightText(order.getCity());
                        // The reply is copied into entry so the payment and detail pages get the
                        // same figures shown here; the end time stored as CountDownTime drives
                        // countDown.
                        entry.setOrderNumber(order.getOrderNumber());
                        entry.setAllMoney(order.getCost());
                        entry.setSbCode(order.getSbcode());
                        entry.setGjjBase(order.getGinsengBase());
                        entry.setSbBase(order.getAttackBase());
                        entry.setMonthCount(order.getInsuredMonth());
                        entry.setOsDetail(order.getDetail());
                        entry.setStartTime(order.getInsuredDateStart());
                        entry.setEndTime(order.getInsuredDateEnd());
                        entry.setCountDownTime(order.getEndTime());
                        entry.setMoney(order.getAmount());
                        entry.setServicePrice(order.getServiceCost());
                        // Parses the same string the switch below matches; a non-numeric status
                        // throws NumberFormatException here, before any row is filled.
                        orderStatus = Integer.parseInt(order.getStatus());
                        tvOrderNumber.setText("订单号：" + entry.getOrderNumber());
                        // A status other than 1, 2 or -1 matches no case, leaving the status text
                        // and button visibility as the layout or an earlier reply set them.
                        switch (order.getStatus()) {
                            case "1":
                                tvStatus.setText("待付款");
                                lyControl.setVisibility(View.VISIBLE);
                                tvTime.setVisibility(View.VISIBLE);
                                // Only the pending-payment state starts the countdown. Each reply
                                // for a pending order starts a new timer; the old one is cancelled
                                // above.
                                countDown();
                                break;
                            case "2":
                                tvStatus.setText("已完成");
                                lyControl.setVisibility(View.VISIBLE);
                                // Relabelling the pay button is what makes onClick treat it as
                                // repurchase instead of payment.
                                tvPayment.setText("再次购买");
                                tvEscOrder.setVisibility(View.GONE);
                                tvTime.setVisibility(View.GONE);
                                viewLine.setVisibility(View.GONE);
                                break;
                            case "-1":
                                tvStatus.setText("已取消");
                                // A cancelled order hides the whole action bar, so neither pay nor
                                // cancel can be clicked.
                                lyControl.setVisibility(View.GONE);
                                tvTime.setVisibility(View.GONE);
                                break;
                        }

                        itemCity.setRightText(order.getCity());
                        // The shown count is the participant list size, so three entries give
                        // "3人".
                        itemPeopleCount.setRightText(order.getParticipantList().size() + "人");
                        itemNature.setRightText(order.getSocialsecurityType());
                        itemBase.setRightText(order.getAttackBase() + "元");
                        itemBaseGold.setRightText(order.getGinsengBase() + "元");
                        String star = TimeUtils.formatDate(order.getInsuredDateStart(), "yyyy/MM");
                        String end = TimeUtils.formatDate(order.getInsuredDateEnd(), "yyyy/MM");
                        itemStartTimeOrItemEndTime.setRightText(star + "-" + end);
                        // Both ends are formatted to yyyy/MM before the difference is taken, and
                        // one is added so the start and end months are both counted.
                        int monthDiff = DateUtils.getMonthDiff(star, end);
                        itemMonthCount.setRightText(monthDiff + 1 + "月");
                        itemPaymentOnBehalf.setRightText(order.getCost() + "元");
                        itemServiceMoney.setRightText(order.getServiceCost() + "元");
                        itemPaymentOnBehalfAll.setText(order.getAmount() + "元");
                        itemProportion.setRightText(order.getProportion());
                        itemRegisteredResidenceNature.setRightText(order.getHouseholdRegister());

                        // The people-count page receives the participants as this JSON string
                        // rather than as objects.
                        insured_people = new Gson().toJson(order.getParticipantList());

                        entry.setPeopleList(order.getParticipantList());
                        entry.setServiceMoney(order.getServiceCost());
                        entry.setServiceChargMonth(order.getServiceCostMonth());
                    }
                });
    }

    /**
     * 倒计时
     */
    private void countDown() {

        // Seconds left are the end time in seconds minus now in seconds. The end time is divided
        // by 1000 like currentTimeMillis, so an end 90,000 ms ahead gives 90 and a 90-second
        // timer. Integer division drops the sub-second parts.
        Long ss = DateUtils.timeToStamp(entry.getCountDownTime()) / 1000 - System.currentTimeMillis() / 1000;

        Log.d("倒计时", ss + "----" + entry.getCountDownTime() + "----" + System.currentTimeMillis() / 1000);
        // CountDownTimer calls onFinish at once when the duration is zero or negative, so an order
        // whose end time has passed is cancelled as soon as it loads.
        timer = new CountDownTimer(ss * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(DateUtils.formatDuringStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Expiry cancels the order on the server; that request's success reloads the page,
                // which then shows the new status.
                escOrder();
                timer.cancel();
            }
        };

        timer.start();
    }

    private CountDownTimer timer;

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot call escOrder or update views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 显示取消订单弹窗
     */
    private void showEscOrderDialog() {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new MessageDialog.Builder(this)
                .setTitle("取消订单")
                .setMessage("确认要取消社保公积金订单吗?")
                // 确定按钮文本
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The dialog closes right away; the outcome arrives later through
                        // escOrder's callback.
                        escOrder();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //取消订单
    private void escOrder() {
        // Only the success path is overridden. It reloads this page through getData and posts
        // OneGoldOrderWrap with 200 on the global bus so listeners elsewhere can react.
        EasyHttp.post(this)
                .api(new CancelOrderApi().setParam(entry.getOrderNumber(), "6"))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        getData();
                        EventBusManager.getInstance().getGlobalEventBus().post(
                                OneGoldOrderWrap.getInstance(200));
                    }
                });
    }
}
