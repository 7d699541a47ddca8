/*
 * Shows one housing-fund order, loaded by uuid through AccumulationOrderDetailsApi, and lets the
 * user pay for it, buy again, view participants or cancel it. Each successful load copies the
 * response into a fresh SocialSecurityReq held in entry, which the click handlers and the
 * countdown read. The pay status picks the status text and buttons. For an unpaid order it also
 * starts a CountDownTimer that cancels the order when the deadline is reached. A cancellation
 * reloads the page and posts an AccumulationOrderWrap on the global EventBus, and this activity's
 * own subscriber reloads again when that event carries code 200. initView registers with the bus,
 * and onDestroy stops the timer and unregisters.
 */
package com.peltaren.my.activity.order.accumulation;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.AccumulationFundResp;
import com.selnoto.myapi.my.AccumulationOrderDetailsApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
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
import com.peltaren.wrap.AccumulationOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.internal.AroundClosure;

public class AccumulationOrderDetailsActivity extends AppActivity implements StatusAction {

    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick execution, built once in ajc$preClinit and used to make
     * each click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private StatusLayout statusLayout;
    private SettingBar itemPeopleCount, itemDetails, itemCity, itemNature, itemProportion, itemBase;
    private SettingBar itemServiceMoney, itemPaymentOnBehalf, itemStartTimeOrItemEndTime;
    private TextView itemPaymentOnBehalfAll;
    private TextView tvStatus, tvTime, tvPayment, tvEscOrder;
    private LinearLayout lyControl;
    private View viewLine;
    /**
     * Filled from the "uuid" Intent extra by the ARouter injector, and used as the only parameter
     * of the detail request.
     */
    @Autowired
    String uuid;
    /**
     * Null until getData first succeeds; it is replaced, not updated, on every reload.
     */
    private SocialSecurityReq entry;
    /**
     * JSON of the participant list, handed to the participant-count route.
     */
    private String insured_people;
    /**
     * Parsed pay status, where -1 means cancelled, 1 unpaid and 2 completed, following the
     * response values handled in getData.
     */
    private int orderStatus;
    /**
     * Non-null only while an unpaid order's countdown runs.
     */
    private CountDownTimer timer;

    static {
        ajc$preClinit();
    }

    // AspectJ join point for the @SingleClick advice on onClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("AccumulationOrderDetailsActivity.java",
                AccumulationOrderDetailsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.peltaren.my.activity.order.accumulation.AccumulationOrderDetailsActivity",
                        "android.view.View", "view", "", "void"), 105);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumlation_order_details;
    }

    @Override
    protected void initView() {
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemDetails = findViewById(R.id.item_details);
        itemCity = findViewById(R.id.item_city);
        itemNature = findViewById(R.id.item_nature);
        itemProportion = findViewById(R.id.item_proportion);
        itemBase = findViewById(R.id.item_base);
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemServiceMoney = findViewById(R.id.item_service_money);
        itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
        itemStartTimeOrItemEndTime = findViewById(R.id.item_start_time_or_item_end_time);
        itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        lyControl = findViewById(R.id.ly_control);
        tvPayment = findViewById(R.id.tv_payment);
        tvEscOrder = findViewById(R.id.tv_esc_order);
        statusLayout = findViewById(R.id.status_layout);
        viewLine = findViewById(R.id.view_line);
        // Only these four views reach onClick; the other rows are display-only.
        setOnClickListener(itemPeopleCount, itemDetails, tvEscOrder, tvPayment);
        // Stays in the loading state until getData's onSucceed calls showComplete.
        showLoading();
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // checked first.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * The real click handling, run by AjcClosure1 when SingleClickAspect lets the click proceed.
     * Views are matched by identity against the activity's fields.
     */
    static final void onClick_aroundBody0(AccumulationOrderDetailsActivity activity, View view, JoinPoint point) {
        if (view == activity.itemPeopleCount) {
            ARouter.getInstance().build("/module_my/numberDetails")
                    .withString("localOrNetWork", "1")
                    .withString("insured_people", activity.insured_people)
                    .navigation();
        } else if (view == activity.itemDetails) {
            // Completed orders (orderStatus 2) open the payment screen with type 1, and every
            // other status uses 0. For example, -1 gives 0.
            ARouter.getInstance().build("/module_home/AccumulationOrderPayment")
                    .withSerializable("entry", activity.entry)
                    .withInt("type", activity.orderStatus == 2 ? 1 : 0)
                    .navigation();
        } else if (view == activity.tvPayment) {
            // The label decides the branch: getData sets "再次购买" only for completed orders, so
            // unpaid orders go to PaymentOrder with the current entry.
            if ("再次购买".equals(activity.tvPayment.getText().toString().trim())) {
                //公积金下单
                ARouter.getInstance().build("/module_home/Accumulation")
                        .withString("orderNo", activity.entry.getOrderNumber())
                        .navigation();
            } else {
                ARouter.getInstance().build("/module_home/PaymentOrder")
                        .withInt("commitSocialSecurityOrder", 2)
                        .withSerializable("SocialSecurityPlaceOrder", activity.entry)
                        .navigation();
            }
        } else if (view == activity.tvEscOrder) {
            activity.showEscOrderDialog();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Wraps the click in a ProceedingJoinPoint whose closure carries the activity, view and
        // join point. aroundJoinPoint decides whether onClick_aroundBody0 runs.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = AccumulationOrderDetailsActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice leave onClick unchanged and unwrapped, even
            // though onClick declares no checked exceptions.
            throw rethrow$(throwable);
        }
    }

    /**
     * setCancelable(false) keeps the dialog open until a button is pressed. Confirm starts the
     * cancel request and dismisses at once, without waiting for the response.
     */
    private void showEscOrderDialog() {
        new MessageDialog.Builder(this)
                .setTitle("取消订单")
                .setMessage("确认要取消公积金订单吗?")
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
                })
                .show();
    }

    /**
     * Reloads the whole page. It is called on start, after a successful cancel and on each
     * code-200 AccumulationOrderWrap event.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new AccumulationOrderDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<AccumulationFundResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AccumulationFundResp> data) {
                        showComplete();
                        // Stops any earlier countdown before the views are rebuilt, so that a
                        // reload does not leave a second timer that could call escOrder again.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        AccumulationFundResp accumulation = data.getData();
                        // Several response fields are renamed here: gjjcode becomes sbCode,
                        // hfDetail becomes osDetail, and endTime becomes the countdown deadline.
                        entry = new SocialSecurityReq();
                        entry.setOrderNumber(accumulation.getOrderNumber());
                        entry.setAllMoney(accumulation.getOrderMoney());
                        entry.setSbCode(accumulation.getGjjcode());
                        entry.setBase(accumulation.getInsuredBase());
                        entry.setMonthCount(accumulation.getInsuredMonth());
                        entry.setOsDetail(accumulation.getHfDetail());
                        entry.setStartTime(accumulation.getInsuredStartDate());
                        entry.setEndTime(accumulation.getInsuredEndDate());
                        entry.setCountDownTime(accumulation.getEndTime());
                        entry.setPeopleList(accumulation.getParticipantList());
                        entry.setServiceChargMonth(accumulation.getServiceChargMonth());
                        entry.setPayCostMonth(accumulation.getPayCostMonth());
                        // A non-numeric status throws NumberFormatException here, before any view
                        // is updated.
                        orderStatus = Integer.parseInt(accumulation.getOrderPayStatus());
                        //-1取消 1待付款 2完成
                        switch (accumulation.getOrderPayStatus()) {
                            case "1":
                                tvStatus.setText("待付款");
                                lyControl.setVisibility(View.VISIBLE);
                                tvTime.setVisibility(View.VISIBLE);
                                // Only unpaid orders get a countdown, and it reads entry's
                                // deadline, which was set just above.
                                countDown();
                                break;
                            case "2":
                                tvStatus.setText("已完成");
                                lyControl.setVisibility(View.VISIBLE);
                                // This label switches onClick's tvPayment branch to the buy-again
                                // route.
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
                        itemCity.setRightText(accumulation.getInsuredCity());
                        // For example, 3 insured people shows "3人".
                        itemPeopleCount.setRightText(accumulation.getInsuredNumber() + "人");
                        itemNature.setRightText(accumulation.getInsuredType());
                        itemBase.setRightText(accumulation.getInsuredBase());
                        itemProportion.setRightText(accumulation.getPaymentRatio());
                        // Both dates are shortened to year and month and joined with "-" into one
                        // range label.
                        String startTime = TimeUtils.formatDate(accumulation.getInsuredStartDate(), "yyyy/MM");
                        String endTime = TimeUtils.formatDate(accumulation.getInsuredEndDate(), "yyyy/MM");
                        itemStartTimeOrItemEndTime.setRightText(startTime + "-" + endTime);
                        itemPaymentOnBehalf.setRightText(accumulation.getPayCost());
                        itemServiceMoney.setRightText(accumulation.getServiceCharge());
                        itemPaymentOnBehalfAll.setText(accumulation.getOrderMoney());
                        // Serialised so the list can travel as a string extra to the numberDetails
                        // route.
                        insured_people = new Gson().toJson(accumulation.getParticipantList());
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Remaining time is computed in whole seconds, as the deadline's epoch seconds minus the
     * current epoch seconds. For example, a deadline 600 s ahead gives a 600000 ms timer that
     * ticks every 1000 ms.
     */
    private void countDown() {
        long time = DateUtils.timeToStamp(entry.getCountDownTime()) / 1000;
        long nowTime = System.currentTimeMillis() / 1000;
        time = time - nowTime;
        Log.d("倒计时", time + "----" + entry.getCountDownTime() + "----" + (System.currentTimeMillis() / 1000));
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining milliseconds as formatted by DateUtils.formatDuringStr.
                tvTime.setText(DateUtils.formatDuringStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the timer expires, the order is cancelled through the same request the
                // dialog uses.
                escOrder();
                timer.cancel();
            }
        }.start();
    }

    /**
     * 取消订单
     */
    private void escOrder() {
        // Sends the order number with the literal "2" to CancelOrderApi. On success it reloads,
        // then posts the response code. This activity also receives that post, so with code 200
        // getData runs a second time.
        EasyHttp.post(this)
                .api(new CancelOrderApi().setParam(entry.getOrderNumber(), "2"))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        getData();
                        EventBusManager.getInstance().getGlobalEventBus().post(AccumulationOrderWrap.getInstance(data.getCode()));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onFinish from sending a cancel after the screen is gone, and
        // unregistering stops reloads from later events.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAccumulationOrderWrap(AccumulationOrderWrap orderWrap) {
        // Only code 200 triggers a reload. Events may come from this screen's cancel or from any
        // other poster on the global bus.
        if (orderWrap.code == 200) {
            getData();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure that onClick hands to the aspect. run ignores its argument and calls
     * onClick_aroundBody0 with the activity, view and join point stored in state, returning null.
     */
    public static class AjcClosure1 extends AroundClosure {
      public AjcClosure1(Object[] args) {
        super(args);
      }

      public Object run(Object[] args) {
        Object[] state = this.state;
        AccumulationOrderDetailsActivity.onClick_aroundBody0(((AccumulationOrderDetailsActivity) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
      }
    }
}
