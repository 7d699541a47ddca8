/*
 * Loads one social security order by uuid, shows its status and detail rows, and keeps a
 * SocialSecurityReq copy in entry that is handed to the payment, rebuy and order-details screens.
 * initView binds the views and registers on the global EventBus, and initData then fetches the
 * order. A pending order (status "1") starts a countdown to its deadline and cancels the order
 * when the countdown ends. A cancel from the timer or the dialog posts a code-200 wrap on the
 * global bus, and this activity also listens for that code and reloads. onDestroy stops the timer
 * and unregisters from the bus.
 */
package com.peltaren.my.activity.order.socialsecurity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.SocialSecurityOrderResp;
import com.selnoto.myapi.my.SocialSecurityOrderListDetailsApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.my.activity.invoice.InvoiceActivity;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.wrap.SocialSecurityOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_my/socialSecurityDetails")
public class SocialSecurityOrderDetailsActivity extends AppActivity implements StatusAction {

    private StatusLayout statusLayout;
    private SettingBar itemSocialSecurityOrderDetails;
    private TextView tvApplyInvoice;
    private SettingBar itemCity;
    private SettingBar itemNature;
    private SettingBar itemBase;
    private SettingBar itemPeopleCount;
    private SettingBar itemServiceMoney;
    private SettingBar itemPaymentOnBehalf;
    private View viewLine;
    private SettingBar itemStartTimeOrItemEndTime;
    private TextView itemPaymentOnBehalfAll;
    private LinearLayout lyBjControl;
    private TextView tvStatus;
    private TextView tvTime;
    private LinearLayout lyControl;
    private TextView tvPayment;
    private TextView tvEscOrder;
    private TextView tvBjTips;
    private TextView tvOrderNumber;
    private SettingBar itemType;
    private SettingBar itemMonthCount;
    /**
     * JSON of the participant list from the last load, passed as a string to the member-count
     * screen.
     */
    private String insured_people;
    /**
     * Rebuilt field by field on each successful load and passed as a Serializable to the payment
     * and order-detail screens.
     */
    private SocialSecurityReq entry;
    /**
     * Only created for pending orders; cancelled on every successful reload and in onDestroy.
     */
    private CountDownTimer timer;
    private int orderStatus;// 1 待付款 2 已完成 -1 已取消
    @Autowired(name = "uuid")
    String uuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_security_order_details;
    }

    @Override
    protected void initView() {

        // Created before any request so the click handlers never see a null entry, although its
        // fields stay unset until getData succeeds.
        entry = new SocialSecurityReq();

        statusLayout = findViewById(R.id.status_layout);
        itemSocialSecurityOrderDetails = findViewById(R.id.item_social_security_order_details);
        tvApplyInvoice = findViewById(R.id.tv_apply_invoice);
        itemCity = findViewById(R.id.item_city);
        itemNature = findViewById(R.id.item_nature);
        itemBase = findViewById(R.id.item_base);
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemServiceMoney = findViewById(R.id.item_service_money);
        itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
        viewLine = findViewById(R.id.view_line);
        itemStartTimeOrItemEndTime = findViewById(R.id.item_start_time_or_item_end_time);
        itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);
        lyBjControl = findViewById(R.id.ly_bj_control);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        lyControl = findViewById(R.id.ly_control);
        tvPayment = findViewById(R.id.tv_payment);
        tvEscOrder = findViewById(R.id.tv_esc_order);
        tvBjTips = findViewById(R.id.tv_bj_tips);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        itemType = findViewById(R.id.item_type);
        itemMonthCount = findViewById(R.id.item_month_count);

        // All five views share onClick, which tells them apart by identity.
        setOnClickListener(itemPeopleCount, itemSocialSecurityOrderDetails, tvEscOrder, tvPayment, tvApplyInvoice);

        // The loading state stays until getData's success callback calls showComplete.
        showLoading();

        // The isRegistered check keeps a second initView call from registering the same subscriber
        // twice.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(SocialSecurityOrderDetailsActivity.this))
            EventBusManager.getInstance().getGlobalEventBus().register(SocialSecurityOrderDetailsActivity.this);

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new SocialSecurityOrderListDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<SocialSecurityOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityOrderResp> data) {
                        showComplete();
                        // A reload can follow a cancel or a bus event while a countdown is
                        // running, so the old timer is stopped first to keep it from ticking on
                        // and calling escOrder again.
                        if (timer != null) {
                            timer.cancel();
                        }
                        SocialSecurityOrderResp orderResp = data.getData();

                        entry.setOrderNumber(orderResp.getOrderNumber());
                        entry.setAllMoney(orderResp.getOrderMoney());
                        entry.setSbCode(orderResp.getSbcode());
                        entry.setBase(orderResp.getInsuredBase());
                        entry.setMonthCount(orderResp.getInsuredMonth());
                        entry.setOsDetail(orderResp.getOsDetail());
                        entry.setStartTime(orderResp.getInsuredStartDate());
                        entry.setEndTime(orderResp.getInsuredEndDate());
                        entry.setCountDownTime(orderResp.getEndTime());
                        // The status string must be numeric, or parseInt throws; onClick later
                        // reads the stored value to choose the details screen type.
                        orderStatus = Integer.parseInt(orderResp.getOrderPayStatus());

                        tvOrderNumber.setText("订单编号：" + entry.getOrderNumber());
                        itemMonthCount.setRightText(orderResp.getInsuredMonth() + "月");
                        // Only "1", "2" and "-1" change the controls; any other status leaves them
                        // as the layout set them.
                        switch (orderResp.getOrderPayStatus()) {
                            case "1":
                                tvStatus.setText("待付款");
                                lyControl.setVisibility(View.VISIBLE);
                                tvTime.setVisibility(View.VISIBLE);
                                countDown();
                                break;
                            case "2":
                                tvStatus.setText("已完成");
                                lyControl.setVisibility(View.VISIBLE);
                                // This label is what onClick compares against to choose rebuy over
                                // payment.
                                tvPayment.setText("再次购买");
                                tvEscOrder.setVisibility(View.GONE);
                                tvTime.setVisibility(View.GONE);
                                viewLine.setVisibility(View.GONE);
                                break;
                            case "-1":
                                tvStatus.setText("已取消");
                                lyControl.setVisibility(View.GONE);
                                tvTime.setVisibility(View.GONE);
                                break;
                        }

                        itemCity.setRightText(orderResp.getInsuredCity());
                        // Assumes the participant list is non-null; its size is shown as the
                        // people count.
                        itemPeopleCount.setRightText(orderResp.getParticipantList().size() + "人");
                        itemNature.setRightText(orderResp.getInsuredType());
                        itemBase.setRightText(orderResp.getInsuredBase() + "元");

                        // Both insured dates are reduced to a year/month pattern and joined with a
                        // hyphen into one range.
                        String startTime = TimeUtils.formatDate(orderResp.getInsuredStartDate(), "yyyy/MM");
                        String endTime = TimeUtils.formatDate(orderResp.getInsuredEndDate(), "yyyy/MM");
                        itemStartTimeOrItemEndTime.setRightText(startTime + "-" + endTime);

                        itemPaymentOnBehalf.setRightText(orderResp.getPayCost() + "元");
                        itemServiceMoney.setRightText(orderResp.getServiceCharg() + "元");

                        itemPaymentOnBehalfAll.setText(orderResp.getOrderMoney() + "元");

                        insured_people = new Gson().toJson(orderResp.getParticipantList());
                        entry.setPeopleList(orderResp.getParticipantList());
                        entry.setServiceMoney(orderResp.getServiceCharg());
                        entry.setServiceChargMonth(orderResp.getServiceChargMonth());

                        // Only whether a payment record exists is used here; when it does, the
                        // lyBjControl block is shown, otherwise it keeps its layout visibility.
                        if (orderResp.getOrderPayment() != null) {
                            lyBjControl.setVisibility(View.VISIBLE);
                            orderResp.getOrderPayment();
                        }


                    }
                });
    }


    @SingleClick
    @Override
    public void onClick(View view) {

        // Opens the member list with localOrNetWork "1" and the participant JSON from the last
        // load, which is null if no load has succeeded yet.
        if (view == itemPeopleCount) {
            ARouter.getInstance()
                    .build("/module_my/numberDetails")
                    .withString("localOrNetWork", "1")
                    .withString("insured_people", insured_people)
                    .navigation();
        } else if (view == itemSocialSecurityOrderDetails) {
            // type is 1 only for completed orders (orderStatus 2); pending and cancelled orders
            // both send 0.
            ARouter.getInstance()
                    .build("/module_home/SocialSecurityOrderPayment")
                    .withSerializable("entry", entry)
                    .withInt("type", orderStatus == 2 ? 1 : 0)
                    .navigation();
        } else if (view == tvPayment) {
            // The branch is chosen from the button label set in getData: a completed order shows
            // "再次购买" and goes to a new purchase with this order number, and any other label goes
            // to payment of this order.
            if ("再次购买".equals(tvPayment.getText().toString().trim())){
                ARouter.getInstance()
                        .build("/module_home/SocialSecurity")
                        .withString("orderNo",entry.getOrderNumber())
                        .navigation();
            }else{
                // Pays the pending order by passing the whole entry together with
                // commitSocialSecurityOrder 1.
                ARouter.getInstance()
                        .build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder", 1)
                        .withSerializable("SocialSecurityPlaceOrder", entry)
                        .navigation();
            }

        } else if (view == tvEscOrder) {
            showEscOrderDialog();

        } else if (view == tvApplyInvoice) {

            // Opens the invoice screen with invoiceType 1.
            Intent intent = new Intent(SocialSecurityOrderDetailsActivity.this, InvoiceActivity.class);
            intent.putExtra("invoiceType", 1);
            startActivity(intent);
        }
    }

    /**
     * A confirmation dialog that cannot be dismissed by cancel, so only its two buttons close it.
     * Confirm starts the cancel request and closes the dialog at once, without waiting for the
     * response.
     */
    private void showEscOrderDialog() {
        new MessageDialog.Builder(this)
                .setTitle("取消订单")
                .setMessage("确认要取消社保订单吗?")
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        escOrder();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    /**
     * Remaining whole seconds are the deadline minus now, both converted from milliseconds to
     * seconds, and the timer ticks once a second. For example, a deadline stamp of 1,000,900,000
     * ms and a current time of 1,000,000,000 ms give 1,000,900 − 1,000,000 = 900 s, so the timer
     * runs 900,000 ms.
     */
    private void countDown() {
        long currentTime = System.currentTimeMillis() / 1000;
        long endTime = DateUtils.timeToStamp(entry.getCountDownTime()) / 1000;
        long l = endTime - currentTime;
        Log.d("倒计时", l + "----" + entry.getCountDownTime() + "----" + System.currentTimeMillis() / 1000);
        timer = new CountDownTimer(1000 * l, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished counts down from 1000 × l and is reformatted on every tick.
                tvTime.setText(DateUtils.formatDuringStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the order is cancelled through the same request the
                // cancel dialog uses.
                escOrder();
                timer.cancel();
            }
        }.start();
    }

    /**
     * Sends the order number from the last load together with "1". On success the details are
     * reloaded, and a code-200 wrap is posted so that other subscribers can refresh; this
     * activity's own subscriber also receives it and calls getData again.
     */
    private void escOrder() {
        EasyHttp.post(this)
                .api(new CancelOrderApi()
                        .setParam(entry.getOrderNumber(), "1"))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        getData();
                        EventBusManager.getInstance().getGlobalEventBus().
                                post(SocialSecurityOrderWrap.getInstance(200));
                    }
                });
    }

    /**
     * Stopping the timer keeps onFinish from cancelling the order after the screen is gone, and
     * unregistering stops bus events from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(SocialSecurityOrderDetailsActivity.this))
            EventBusManager.getInstance().getGlobalEventBus().unregister(SocialSecurityOrderDetailsActivity.this);
    }

    /**
     * Runs on the main thread because getData's callback updates views; codes other than 200 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSocialSecurityOrderWrap(SocialSecurityOrderWrap OrderWrap) {
        switch (OrderWrap.code) {
            case 200:
                getData();
                break;
        }
    }
}
