/*
 * Shows a summary of an insurance order prepared on the previous screen and submits it. initData
 * reads the SocialSecurityReq extra, fills the summary rows, derives the monthly and total cost,
 * and writes them back into that same request object. commitOrder then sends the request's fields
 * to the place-order API. On success the object gains the order number and countdown and is passed
 * to PaymentOrderActivity; an order event is posted, and InsuredActivity and this screen are
 * finished. The request object is the one piece of state that every step reads and updates.
 */
package com.peltaren.home.activity.insured;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.peltaren.home.api.InsuredPlaceOrderApi;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.wrap.InsuredOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

@SuppressLint("NonConstantResourceId")
public class InsuredCommitOrderActivity extends AppActivity {

    private SettingBar itemInsuredOrderDetails;
    private SettingBar itemOne;
    private SettingBar itemTwo;
    private SettingBar itemThree;
    private SettingBar itemFour;
    private TextView itemServiceMoney;
    private SettingBar itemServiceAllMoney;
    private SettingBar itemPaymentOnBehalf;
    private TextView itemPaymentOnBehalfAll;
    private SettingBar itemMonthCount;
    private SettingBar itemCompanyData;
    private AppCompatButton btnCommit;

    /**
     * Order request received under the "SocialSecurityPlaceOrder" extra, carrying the people list,
     * dates, amounts and ids; it also receives the computed totals, so later steps read them from
     * here.
     */
    private SocialSecurityReq entry;
    private String allMoney;
    private String payCostMonth;
    private String serviceAllMoney;
    private String serviceMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_commit_order;
    }

    @Override
    protected void initView() {
        btnCommit = findViewById(R.id.btn_commit);
        itemMonthCount = findViewById(R.id.item_month_count);
    }

    @Override
    protected void initData() {
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        itemInsuredOrderDetails = findViewById(R.id.item_insured_order_details);
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        itemFour = findViewById(R.id.item_four);
        // btnCommit is the field assigned in initView; the other two views are looked up just
        // above.
        setOnClickListener(btnCommit, itemInsuredOrderDetails, itemOne);

        itemOne.setRightText(entry.getPeopleList().size() + "人");
        itemFour.setRightText(entry.getStartTime() + "\t至\t" + entry.getEndTime());
        itemThree.setRightText(entry.getInsuredAmount() + "万");
        itemTwo.setRightText(entry.getOccupation());

        itemServiceMoney = findViewById(R.id.item_service_money);
        itemServiceAllMoney = findViewById(R.id.item_service_all_money);
        itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
        itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);
        itemCompanyData = findViewById(R.id.item_company_data);
        itemCompanyData.setRightText(entry.getCompanyName());

        itemMonthCount.setRightText(entry.getMonthCount() + "月");
        //支出费用（元/月）
        String allPayCost = BigDecimalUtils.mul(entry.getUnitPrice(), String.valueOf(entry.getPeopleList().size()), 2);
        payCostMonth = entry.getUnitPrice();
        itemPaymentOnBehalf.setLeftText("缴纳费用(月/人)");
        itemPaymentOnBehalf.setRightText(payCostMonth + "元");
        // The service total falls back to "0" when the string is null or empty.
        itemServiceAllMoney.setRightText((!TextUtils.isEmpty(serviceAllMoney) ? serviceAllMoney : "0") + "元");
        // allPayCost is the unit price times the head count, and allMoney multiplies that by the
        // month count, both through BigDecimalUtils.mul with scale argument 2; e.g. 100 per
        // person, 3 people and 6 months give 300 a month and 1800 in total.
        allMoney = BigDecimalUtils.mul(allPayCost, entry.getMonthCount(), 2);
        itemPaymentOnBehalfAll.setText(allMoney + "元");

        // Storing the derived values on entry lets commitOrder and the payment screen read them
        // without recomputing: allMoney is sent as the order total and allPayCost as the monthly
        // cost.
        entry.setAllMoney(allMoney);
        entry.setPayCostMonth(payCostMonth);
        //服务费
        entry.setServiceChargMonth(serviceMoney);
        entry.setMoney(allPayCost);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnCommit) {
            commitOrder();
        } else if (view == itemInsuredOrderDetails) {
            // Opens the order detail route with the whole request object; type 0 is passed as-is
            // to that route.
            ARouter.getInstance().build("/module_home/InsuredOrderPayment")
                    .withSerializable("entry", entry)
                    .withInt("type", 0)
                    .navigation();
        } else if (view == itemOne) {
            // The people list is serialized to JSON with Gson because the route takes it as a
            // string extra.
            ARouter.getInstance().build("/module_my/numberDetails")
                    .withString("localOrNetWork", "0")
                    .withString("insured_people", new Gson().toJson(entry.getPeopleList()))
                    .navigation();
        }
    }

    private void getServiceCharge(String price) {
        EasyHttp.post(this)
                .api(new ServiceChargeApi())
                .request(new HttpCallback<HttpData<ServiceChargeResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServiceChargeResp> data) {
                        ServiceChargeResp chargeResp = data.getData();
                    }
                });
    }

    private void commitOrder() {
        // Joins the ids of all insured people with commas; the trailing comma is removed when the
        // participant parameter is set below. The people list therefore must hold at least one
        // entry, or deleteCharAt gets index -1 and throws.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < entry.getPeopleList().size(); i++) {
            InsuredResp resp = entry.getPeopleList().get(i);
            buffer.append(resp.getId()).append(",");
        }
        String startTime = TimeUtils.formatDate(entry.getStartTime() + "-01 00:00:00", "yyyy/MM");
        String endTime = TimeUtils.formatDate(entry.getEndTime() + "-01 00:00:00", "yyyy/MM");
        // Start and end are month strings in yyyy-MM form, so "-01 00:00:00" is appended to send
        // midnight on the first day of each month. The service charge total is sent as the literal
        // "0", and the monthly service charge falls back to "0" when empty.
        EasyHttp.post(this)
                .api(new InsuredPlaceOrderApi()
                        .setProgramEliId(entry.getInsuredAmountId())//保险id
                        .setParticipant(buffer.deleteCharAt(buffer.length() - 1).toString())//参保人员id
                        .setCategory(entry.getCategory())//类别名称
                        .setProfession(entry.getOccupation())//工种名称
                        .setLiabilityAmount(entry.getInsuredAmount())//保险金额（单位）
                        .setPayCost(entry.getMoney())//支出费用（元/月)
                        .setMoney(entry.getAllMoney())//所有费用
                        .setLiabilityMonth(entry.getMonthCount())//投保月数
                        .setLiabilityStartDate(entry.getStartTime() + "-01 00:00:00")//开始日期
                        .setLiabilityEndDate(entry.getEndTime() + "-01 00:00:00")//结束日期
                        .setServiceCharge("0")
                        .setPayCostMonth(entry.getPayCostMonth())//缴纳费用（元/月）
                        .setServiceChargMonth((!TextUtils.isEmpty(entry.getServiceChargMonth())) ? entry.getServiceChargMonth() : "0")//服务费（元/月）
                        .setEliEimId(entry.getCompanyId())
                )
                .request(new HttpCallback<HttpData<SocialSecurityPlaceOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityPlaceOrderResp> data) {
                        SocialSecurityPlaceOrderResp result = data.getData();
                        // The order number and countdown end time are copied onto entry before it
                        // goes to the payment screen. That screen receives it under the same extra
                        // key this activity read it from, along with 3 under
                        // "commitSocialSecurityOrder".
                        entry.setOrderNumber(result.getOrderNumber());
                        entry.setCountDownTime(result.getEndTime());
                        Intent intent = new Intent(getContext(), PaymentOrderActivity.class);
                        intent.putExtra("commitSocialSecurityOrder", 3);
                        intent.putExtra("SocialSecurityPlaceOrder", entry);
                        startActivity(intent);
                        //发送投保订单事件
                        EventBusManager.getInstance().getGlobalEventBus().post(InsuredOrderWrap.getInstance(200));
                        //关闭被保人页面
                        ActivityStackManager.getInstance().finishActivities(InsuredActivity.class);
                        // After the payment screen is started, an order event with code 200 is
                        // posted, InsuredActivity instances are finished through
                        // ActivityStackManager, and this screen finishes itself.
                        finish();
                    }
                });
    }
}
