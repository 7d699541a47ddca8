/*
 * Shows a review screen for a housing-fund order assembled on an earlier screen, prices it and
 * submits it. initView takes a SocialSecurityReq from the launching intent and binds the rows,
 * then initData fills the rows and works out the contribution total before asking the server for
 * the monthly service charge. The charge callback computes the remaining totals and writes them
 * back onto that same request object, which the commit path later reads to build the order call. A
 * successful order hands the updated object to PaymentOrderActivity, posts a list-refresh event
 * and closes both this screen and AccumulationActivity.
 */
package com.peltaren.home.activity.accumulation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.InsuredResp;
import com.selnoto.entry.response.ServiceChargeResp;
import com.selnoto.entry.response.SocialSecurityPlaceOrderResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.order.PaymentOrderActivity;
import com.peltaren.home.api.AccumulationFundPlaceOrderApi;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.wrap.AccumulationOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class AccumulationCommitOrderActivity extends AppActivity{
    private SettingBar itemPeopleCount;
    private SettingBar itemDetails;

    /**
     * Shared order state: read by every method here, filled in by the service-charge callback,
     * given the order number on success, then passed on to the payment screen.
     */
    private SocialSecurityReq entry;

    private AppCompatButton btnCommit;
    private SettingBar itemPaymentOnBehalf;
    private TextView itemServiceMoney;
    private SettingBar itemServiceAllMoney;
    private String serviceMoney;
    private String serviceAllMoney;
    /**
     * Grand total (service charge plus contributions); it stays null until the service-charge
     * request succeeds, so it also serves as the readiness flag for committing.
     */
    private String allMoney;
    private CheckBox checkBox;
    private SettingBar itemStartTimeOrItemEndTime;
    private String payCostMonth;
    private TextView itemPaymentOnBehalfAll;
    private SettingBar itemCity;
    private SettingBar itemNature;
    private SettingBar itemProportion;
    private SettingBar itemBase;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_accumulation_order;
    }


    @Override
    protected void initView() {
        // initData dereferences this object right away, so the launching screen must supply it
        // under this extra key.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemDetails = findViewById(R.id.item_details);
        itemCity = findViewById(R.id.item_city);
        itemNature = findViewById(R.id.item_nature);
        itemProportion = findViewById(R.id.item_proportion);
        itemBase = findViewById(R.id.item_base);
        btnCommit = findViewById(R.id.btn_next);
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemServiceMoney = findViewById(R.id.item_service_money);
        itemServiceAllMoney = findViewById(R.id.item_service_all_money);
        itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
        itemStartTimeOrItemEndTime = findViewById(R.id.item_start_time_or_item_end_time);
        itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);
        checkBox = findViewById(R.id.check);
        // Only the commit button and the two row items are routed to onClick.
        setOnClickListener(btnCommit, itemPeopleCount, itemDetails);
    }

    @Override
    protected void initData() {
        itemCity.setRightText(entry.getCity());
        itemBase.setRightText(entry.getBase());
        itemPeopleCount.setRightText(entry.getPeopleList().size() + "人");
        itemNature.setRightText(entry.getInsuredType());
        itemProportion.setRightText(entry.getProportion());
        itemStartTimeOrItemEndTime.setRightText(entry.getStartTime() + "\t至\t" + entry.getEndTime());

        // Contribution total is (enterprise + personal) × people × months, each step called with
        // scale 2; for example 300.00 + 200.00 = 500.00, × 3 people = 1500.00, × 12 months =
        // 18000.00.
        String money = BigDecimalUtils.add(entry.getEnterprise(), entry.getPersonal(), 2);
        String string = BigDecimalUtils.mul(money, String.valueOf(entry.getPeopleList().size()), 2);
        String s = BigDecimalUtils.mul(string, String.valueOf(entry.getMonthCount()), 2);

        // The contribution total is handed to the callback so it can show it and add it into the
        // grand total.
        getServiceCharge(s);


    }

    @SingleClick
    @Override
    public void onClick(View view) {

        // A commit tap before the service charge has loaded is ignored, because the entry does
        // not yet hold the order amounts.
        if (view == btnCommit) {
            if (allMoney == null) {
                return;
            }
            accumulationFundPlaceOrder();

        } else if (view == itemPeopleCount) {//参保人数（查看参保人）
            // The insured people travel to the detail page as a JSON array made with Gson.
            ARouter.getInstance().build("/module_my/numberDetails")
                    .withString("localOrNetWork", "0")
                    .withString("insured_people", new Gson().toJson(entry.getPeopleList()))
                    .navigation();

        } else if (view == itemDetails) {//订单缴费明细

            // The whole request object is passed as a Serializable extra so the payment-detail
            // page can show the same figures.
            ARouter.getInstance().build("/module_home/AccumulationOrderPayment")
                    .withSerializable("entry", entry)//页面传递实体类
                    .withInt("type", 0)//页面传递参数（0：通过创建订单）
                    .navigation();


        }
    }

    /**
     * 接口：获取服务费
     */
    private void getServiceCharge(String money) {
        EasyHttp.post(this).api(new ServiceChargeApi()).request(new HttpCallback<HttpData<ServiceChargeResp>>(this) {
            @Override
            public void onSucceed(HttpData<ServiceChargeResp> data) {
                ServiceChargeResp result = data.getData();
                itemPaymentOnBehalf.setRightText(money + "元");
                // Service total is the per-person monthly charge × months × people; with 50.00, 12
                // months and 3 people that is 600.00, then 1800.00.
                String f = BigDecimalUtils.mul(result.getGongjijin(), entry.getMonthCount(), 2);
                serviceAllMoney = BigDecimalUtils.mul(f, String.valueOf(entry.getPeopleList().size()), 2);
                serviceMoney = result.getGongjijin();

                // Recomputes the single-month enterprise-plus-personal amount, the same sum used
                // as the first step in initData.
                payCostMonth = BigDecimalUtils.add(entry.getEnterprise(), entry.getPersonal(), 2);

                itemServiceMoney.setText("服务费:" + result.getGongjijin() + "元(月/人)");
                itemServiceAllMoney.setRightText(serviceAllMoney + "元");
                // Grand total is service total plus contributions, e.g. 1800.00 + 18000.00 =
                // 19800.00; once assigned, the commit button stops being ignored.
                allMoney = BigDecimalUtils.add(serviceAllMoney, money, 2);
                itemPaymentOnBehalfAll.setText(allMoney + "元");

                // Results are stored on the shared object because the order request and the
                // payment screen read them from there, not from these fields.
                entry.setServiceMoney(serviceAllMoney);
                entry.setAllMoney(allMoney);
                entry.setPayCostMonth(payCostMonth);
                entry.setServiceChargMonth(serviceMoney);
                entry.setMoney(money);

            }
        });
    }


    /**
     * 接口：公积金下单
     */
    private void accumulationFundPlaceOrder() {
        // Builds a comma-separated list of insured-person ids with a trailing comma, which is
        // removed only when that list is actually used.
        StringBuffer strings = new StringBuffer();
        for (int i = 0; i < entry.getPeopleList().size(); i++) {
            InsuredResp insuredResp = entry.getPeopleList().get(i);
            strings.append(insuredResp.getId());
            strings.append(",");
        }
        // The stored month is padded to a full first-of-month timestamp so TimeUtils can parse it
        // and reformat it as yyyy/MM for the combined insured-date range.
        String startTime = TimeUtils.formatDate(entry.getStartTime() + "-" + "01 00:00:00", "yyyy/MM");
        String endTime = TimeUtils.formatDate(entry.getEndTime() + "-" + "01 00:00:00", "yyyy/MM");

        // A non-empty participant string from the request takes precedence over the built id list;
        // the deleteCharAt call runs only in the other branch, so the builder is trimmed just when
        // it is sent. The amounts come from the entry as set by the service-charge callback.
        EasyHttp.post(this)
                .api(new AccumulationFundPlaceOrderApi()
                        .setOrderMoney(entry.getAllMoney())//订单的实际金额
                        .setInsuredCity(entry.getCityId())//参保城区
                        .setInsuredPersons(TextUtils.isEmpty(entry.getParticipant()) ?
                                strings.deleteCharAt(strings.length() - 1).toString() :
                                entry.getParticipant())//参保人ID
                        .setInsuredNumber(String.valueOf(entry.getPeopleList().size()))//参保人数
                        .setInsuredType(entry.getInsuredType())//参保性质
                        .setInsuredBase(entry.getBase())//参保基数
                        .setInsuredStartDate(entry.getStartTime() + "-01 00:00:00")//参保开始时间
                        .setInsuredEndDate(entry.getEndTime() + "-01 00:00:00")//参保结束时间
                        .setInsuredMonth(entry.getMonthCount())//参保月份
                        .setPayCost(entry.getMoney())//代缴总额
                        .setServiceCharge(entry.getServiceMoney())//服务费总额
                        .setPaymentRatio(entry.getProportion())//缴费比例
                        .setInsuredDate(startTime + "-" + endTime)//参保时间（yyyy/MM-yyyy/MM）
                        .setGjjCode(entry.getGjjCode())//公积金编号
                        .setServiceChargMonth(entry.getServiceChargMonth())//每人每月服务费
                        .setPayCostMonth(entry.getPayCostMonth())//每月缴费金额（企业+个人）
                        .setHfDetail(entry.getOsDetail())
                )
        .request(new HttpCallback<HttpData<SocialSecurityPlaceOrderResp>>(this) {
            @Override
            public void onSucceed(HttpData<SocialSecurityPlaceOrderResp> data) {
                SocialSecurityPlaceOrderResp result = data.getData();
                // The order number and countdown end time are put on the request object so the
                // payment screen receives them with the rest of the order.
                entry.setOrderNumber(result.getOrderNumber());//订单编号
                entry.setCountDownTime(result.getEndTime());//倒计时

                Intent intent = new Intent(getContext(), PaymentOrderActivity.class);
                // The value 2 tells PaymentOrderActivity which screen started it.
                intent.putExtra("commitSocialSecurityOrder", 2);//判断从哪个页面传过来的
                intent.putExtra("SocialSecurityPlaceOrder", entry);//父页面传过来的实体类
                startActivity(intent);
                //刷新列表
                EventBusManager.getInstance().getGlobalEventBus().post(
                        AccumulationOrderWrap.getInstance(200));
                //移除父页面
                ActivityStackManager.getInstance().finishActivities(AccumulationActivity.class);
                // This screen is closed after the payment screen is started and the parent
                // activity is finished, so going back does not return to an order that has already
                // been submitted.
                finish();
            }
        });
    }

}
