/*
 * Shows a social-security order's make-up (补缴) details and routes to payment, summary and
 * participant screens. Two requests fill the screen and a shared SocialSecurityReq: getMakeUp
 * loads the make-up amount by uuid, and getData loads the order by orderNumber together with its
 * participants and payment state. Clicks go through SingleClickAspect: onClick builds a join point
 * and a closure over the static part made at class load, and the aspect runs onClick_aroundBody0,
 * which branches on the clicked view. The payment controls are hidden when the state extra or the
 * loaded payment state is "2".
 */
package com.peltaren.my.activity.order;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.OrderPaymentEntry;
import com.selnoto.entry.response.SocialSecurityOrderResp;
import com.selnoto.myapi.common.OrderPaymentDetailsApi;
import com.selnoto.myapi.my.SocialSecurityOrderListDetailsApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 *   补缴和退差
 */
public class MakeUpTheRefundDetailsActivity extends AppActivity implements StatusAction {

    /**
     * Caches onClick's SingleClick annotation, which is looked up by reflection on the first click
     * and reused after that.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick execution, built once during class initialisation and
     * passed to every join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private StatusLayout statusLayout;
    private LinearLayout lyDetailsControl;
    private TextView tvShowIsHide;
    private TextView tvOrderNumber;
    private TextView itemStartTimeOrItemEndTime;
    private TextView itemPeopleCount;
    private TextView tvLookDetails;
    private TextView tvBase;

    private TextView tvBjDesc;
    private TextView tvCity;
    private TextView tvBjFy;
    private TextView tvBjAllMoney;
    private TextView tvPayment;
    /**
     * Details panel toggle: 0 means collapsed with the label 展开, and 1 means expanded with the
     * label 收起. It starts at 0.
     */
    private int isShowHide = 0;
    /**
     * Request object shared by both network callbacks and the click handler and forwarded to the
     * payment and summary screens, so what it carries depends on which responses have arrived.
     */
    private SocialSecurityReq entry;
    /**
     * JSON array of the order's participants, set only after getData succeeds and passed to the
     * people-count screen.
     */
    private String insured_people;
    private LinearLayout lyControl;
    private TextView tvStatus;
    /**
     * Set once the make-up amount has arrived; getData then leaves entry's all-money alone.
     */
    private boolean makeUpLoaded;
    /**
     * Identifies the make-up order for getMakeUp, the payment screen and the order-number label.
     */
    @Autowired(name = "uuid")
    String uuid;

    /**
     * Used only by getData to load the order details.
     */
    @Autowired(name = "orderNumber")
    String orderNumber;

    /**
     * A value of "2" hides the payment controls before any data loads.
     */
    @Autowired(name = "state")
    String state;

    static {
        // Must run before any click, since onClick reads ajc$tjp_0.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MakeUpTheRefundDetailsActivity.java", MakeUpTheRefundDetailsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.my.activity.order.MakeUpTheRefundDetailsActivity",
                        "android.view.View", "view", "", "void"), 101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_up_the_refund_details;
    }

    @Override
    protected void initView() {
        entry = new SocialSecurityReq();
        lyDetailsControl = findViewById(R.id.ly_details_control);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        statusLayout = findViewById(R.id.status_layout);
        tvBjFy = findViewById(R.id.tv_bj_fy);
        tvBjAllMoney = findViewById(R.id.tv_bj_all_money);
        tvPayment = findViewById(R.id.tv_payment);
        tvShowIsHide = findViewById(R.id.tv_show_is_hide);
        itemPeopleCount = findViewById(R.id.item_people_count);
        tvLookDetails = findViewById(R.id.tv_look_details);
        itemStartTimeOrItemEndTime = findViewById(R.id.itemStartTimeOrItemEndTime);
        tvBase = findViewById(R.id.tv_base);
        tvCity = findViewById(R.id.tv_city);
        tvBjDesc = findViewById(R.id.tv_bj_desc);
        lyControl = findViewById(R.id.ly_control);
        tvStatus = findViewById(R.id.tv_status);
        setOnClickListener(tvShowIsHide,tvPayment,tvLookDetails,itemPeopleCount);

        // The label shows uuid, not orderNumber.
        tvOrderNumber.setText("订单编号:"+uuid);
        showLoading();

        // This sets the initial visibility only; getData may change it once the payment state
        // arrives.
        if("2".equals(state)){
            lyControl.setVisibility(View.GONE);
        }else {
            lyControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click body run by the aspect. View identity picks the branch, and a view not listed here
     * does nothing.
     */
    static final void onClick_aroundBody0(MakeUpTheRefundDetailsActivity activity, View view, JoinPoint point) {
        if(view == activity.tvShowIsHide){
            if(activity.isShowHide == 1){
                activity.tvShowIsHide.setText("展开");
                activity.lyDetailsControl.setVisibility(View.GONE);
                activity.isShowHide = 0;
            }else {
                activity.tvShowIsHide.setText("收起");
                activity.lyDetailsControl.setVisibility(View.VISIBLE);
                activity.isShowHide = 1;
            }

        }else if (view == activity.tvPayment){
            // Replaces the order number that getData stored with uuid and blanks the countdown
            // before handing entry to the payment screen with mode 4.
            activity.entry.setOrderNumber(activity.uuid);
            activity.entry.setCountDownTime("");
            ARouter.getInstance().build("/module_home/PaymentOrder")
                    .withInt("commitSocialSecurityOrder",4)
                    .withSerializable("SocialSecurityPlaceOrder",activity.entry)
                    .navigation();
        }else if (view == activity.tvLookDetails){
            // Opens the summary with whatever entry holds now; until getData succeeds, the fields
            // it fills are still unset.
            ARouter.getInstance().build("/module_home/SocialSecurityOrderPayment")
                    .withSerializable("entry",activity.entry)
                    .withInt("type",1)
                    .navigation();
        }else if (view == activity.itemPeopleCount){
            // localOrNetWork is "1" here, and insured_people stays null until getData has
            // succeeded.
            ARouter.getInstance().build("/module_my/numberDetails")
                    .withString("localOrNetWork","1")
                    .withString("insured_people",activity.insured_people)
                    .navigation();
        }
    }

    /**
     *  Passes the click body through SingleClickAspect so repeated clicks are dropped
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // The join point records this activity as both this and target, with view as its one
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // The array order {activity, view, joinPoint} must match what AjcClosure1.run reads.
            ProceedingJoinPoint closurePoint = new AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MakeUpTheRefundDetailsActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether to proceed into the closure, which then runs
            // onClick_aroundBody0.
            aspect.aroundJoinPoint(closurePoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow$ throws the original Throwable unchanged, so checked exceptions leave
            // onClick without wrapping; the outer throw only marks that the line never returns.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected void initData() {
        // Both requests run at once. getMakeUp and getData each set entry's all-money, and
        // the make-up amount is kept once it has arrived.
        getMakeUp();
        getData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     *  获取信息
     */
    private void getData(){
        EasyHttp.post(this)
                .api(new SocialSecurityOrderListDetailsApi().setParam(orderNumber))
                .request(new HttpCallback<HttpData<SocialSecurityOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityOrderResp> result) {
                        // Clears the loading state shown in initView, on the success path only.
                        showComplete();
                        SocialSecurityOrderResp data = result.getData();
                        entry.setOrderNumber(data.getOrderNumber());
                        // Example: if the make-up response with an amount of 300 arrived first,
                        // the order money is skipped and 300 stays. If this response comes first,
                        // the order money is set here and later replaced by 300.
                        if (!makeUpLoaded) {
                            entry.setAllMoney(data.getOrderMoney());
                        }
                        entry.setSbCode(data.getSbcode());
                        entry.setBase(data.getInsuredBase());
                        entry.setMonthCount(data.getInsuredMonth());
                        entry.setOsDetail(data.getOsDetail());
                        entry.setStartTime(data.getInsuredStartDate());
                        entry.setEndTime(data.getInsuredEndDate());
                        // The countdown stored here is blanked again by the payment click.
                        entry.setCountDownTime(data.getEndTime());


                        // Both dates are cut to year and month, then joined with a hyphen in the
                        // period label.
                        String startTime = TimeUtils.formatDate(data.getInsuredStartDate(),"yyyy/MM");
                        String endTime = TimeUtils.formatDate(data.getInsuredEndDate(),"yyyy/MM");

                        entry.setPeopleList(data.getParticipantList());
                        entry.setServiceMoney(data.getServiceCharg());
                        entry.setServiceChargMonth(data.getServiceChargMonth());

                        itemStartTimeOrItemEndTime.setText(startTime+"-"+endTime);
                        // The count label reads the participant list's size; for example, three
                        // participants show as 3人.
                        itemPeopleCount.setText(data.getParticipantList().size()+"人");
                        tvBase.setText(data.getInsuredBase());
                        tvCity.setText(data.getInsuredCity());
                        // Serialised here so the count screen can rebuild the list from a string
                        // extra.
                        insured_people = new Gson().toJson(data.getParticipantList());
                        // With no payment record, the description, the status text and the control
                        // visibility keep their earlier state.
                        if(data.getOrderPayment() != null){
                            if(!TextUtils.isEmpty(data.getOrderPayment().getEbook())){
                                // The ebook text is rendered as HTML; an empty one hides the
                                // description instead.
                                tvBjDesc.setText(Html.fromHtml(data.getOrderPayment().getEbook()));
                            }else {
                                tvBjDesc.setVisibility(View.GONE);
                            }
                            // This payment state overrides the visibility set from the state extra
                            // in initView.
                            if("2".equals(data.getOrderPayment().getState())){
                                lyControl.setVisibility(View.GONE);
                                tvStatus.setText("社保已补缴");
                            }else {
                                lyControl.setVisibility(View.VISIBLE);
                                tvStatus.setText("社保待补缴");
                            }
                        }


                    }
                });
    }

    /**
     *    获取补缴
     */
    private void getMakeUp(){
        EasyHttp.post(this)
                .api(new OrderPaymentDetailsApi().setOrderNumber(uuid))
                .request(new HttpCallback<HttpData<OrderPaymentEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderPaymentEntry> result) {
                        OrderPaymentEntry data = result.getData();
                        // The same amount fills both labels and entry's all-money.
                        tvBjFy.setText(data.getAmount()+"元");
                        tvBjAllMoney.setText("补交总费用：￥"+ data.getAmount()+"元");
                        entry.setAllMoney(data.getAmount());
                        // Set after all-money is stored, so a later getData callback keeps this
                        // amount.
                        makeUpLoaded = true;
                    }
                });
    }

    /**
     * Casts to an unchecked type parameter so any Throwable, checked or not, is thrown as it is;
     * the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure holding the click arguments so the aspect can proceed into the click body.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Uses the arguments captured at construction ({activity, view, joinPoint}) and ignores
            // args. Their order must match the Object[] built in onClick.
            Object[] state = this.state;
            MakeUpTheRefundDetailsActivity.onClick_aroundBody0((MakeUpTheRefundDetailsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
