/*
 * Shows a read-only confirmation of a one-gold order held in a SocialSecurityReq received under
 * "SocialSecurityPlaceOrder", fetches the monthly service charge, derives the order totals and
 * writes them back into that request, then submits the order. initView reads the extra and binds
 * the rows, initData fills them and starts the charge request, and the submit button does nothing
 * until that request succeeds, because commitOrder sends the totals it wrote. Once the order is
 * placed, the same request object, now carrying the order number, goes on to PaymentOrderActivity.
 */
package com.peltaren.home.activity.onegold;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.ServiceChargeResp;
import com.selnoto.entry.response.SocialSecurityPlaceOrderResp;
import com.selnoto.myapi.common.MergePlaceOrderApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.order.PaymentOrderActivity;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.wrap.OneGoldWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 确认订单：一金
 */
public class OneGoldConfirmFormActivity extends AppActivity {
    private SettingBar itemCity, itemPeopleCount, itemRegisteredResidence, itemNature, itemType, itemProportion, itemStartTimeOrItemEndTime, itemNumberOfMonths,
            itemSocialSecurityBase, itemAccumulationFundBase, itemDetails, itemPaymentOnBehalf, itemServiceAllMoney;
    private TextView itemServiceMoney,itemPaymentOnBehalfAll;
    private AppCompatButton btnNext;
    /**
     * Order request shared by every method here; getServiceCharge writes the money fields into it
     * and commitOrder later reads them back for the order call.
     */
    private SocialSecurityReq entry;
    /**
     * Set to true only in the service-charge success callback, so if that request fails the submit
     * button stays inert.
     */
    private boolean serviceChargeLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_confirm_form;
    }

    @Override
    protected void initView() {
        // Every later method dereferences entry without a null check, so the caller must supply
        // this extra.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");

        itemCity = findViewById(R.id.item_city);
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemRegisteredResidence = findViewById(R.id.item_registered_residence);
        itemNature = findViewById(R.id.item_nature);
        itemType = findViewById(R.id.item_type);
        itemProportion = findViewById(R.id.item_proportion);
        itemStartTimeOrItemEndTime = findViewById(R.id.item_start_time_or_item_end_time);
        itemNumberOfMonths = findViewById(R.id.item_number_of_months);
        itemSocialSecurityBase = findViewById(R.id.item_social_security_base);
        itemAccumulationFundBase = findViewById(R.id.item_accumulation_fund_base);
        itemDetails = findViewById(R.id.item_details);

        itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
        itemServiceAllMoney = findViewById(R.id.item_service_all_money);
        itemServiceMoney = findViewById(R.id.item_service_money);
        itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);


        btnNext = findViewById(R.id.btn_next);
        // Only these three views react to taps; the other rows only display values.
        setOnClickListener(btnNext, itemPeopleCount, itemDetails);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnNext) {
            // Blocks submission while the money fields on entry are still unset, since commitOrder
            // sends them as they are.
            if (!serviceChargeLoaded) {
                return;
            }
            commitOrder();
        } else if (view == itemPeopleCount) {
            // Passes the insured people as a JSON array string, with "0" under "localOrNetWork" as
            // given.
            ARouter.getInstance().build("/module_my/numberDetails")
                    .withString("localOrNetWork", "0")
                    .withString("insured_people", new Gson().toJson(entry.getPeopleList())
                    )
                    .navigation();
        } else if (view == itemDetails) {
            // The details screen receives entry under the key "entry" through its generated
            // injector.
            ARouter.getInstance().build("/module_home/OneGoldDetails")
                    .withSerializable("entry", entry)
                    .withInt("type", 0)
                    .navigation();
        }
    }

    @Override
    protected void initData() {
        itemCity.setRightText(entry.getCity());
        itemPeopleCount.setRightText(entry.getPeopleList().size() + "人");
        itemRegisteredResidence.setRightText(entry.getRegisteredResidence());
        itemNature.setRightText(entry.getNatureType());
        itemType.setRightText(entry.getInsuredType());
        itemProportion.setRightText(entry.getProportion());
        // Shows the period as start and end joined by tab-separated 至.
        itemStartTimeOrItemEndTime.setRightText(entry.getStartTime()
                +"\t至\t"+entry.getEndTime());
        itemNumberOfMonths.setRightText(entry.getMonthCount());
        itemSocialSecurityBase.setRightText(entry.getSbBase());
        itemAccumulationFundBase.setRightText(entry.getGjjBase());

        getServiceCharge();
    }

    /**
     * Gets the per-person monthly charge (getSbgjj) and derives every total from it. For example,
     * with enterprise 300.00, personal 100.00, 2 people, a charge of 50 and 3 months: monthly cost
     * per person 400.00, monthly service 100.00, monthly cost for all people 800.00, total service
     * 300.00, total cost 2400.00, grand total 2700.00. Each BigDecimalUtils call receives 2 as its
     * last argument.
     */
    private void getServiceCharge() {
        EasyHttp.post(this)
                .api(new ServiceChargeApi())
                .request(new HttpCallback<HttpData<ServiceChargeResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<ServiceChargeResp> data) {
                        ServiceChargeResp chargeResp = data.getData();
                        entry.setServicePrice(chargeResp.getSbgjj());
                        itemServiceMoney.setText("服务费:"+chargeResp.getSbgjj()+"元(月/人)");
                        // Adds the enterprise and personal shares to get one person's monthly
                        // cost; these two fields must already be set on entry.
                        String totalpr = BigDecimalUtils.add(entry.getEnterprise(),entry.getPersonal(),2);
                        String seCharPrice = BigDecimalUtils.mul(String.valueOf(entry.getPeopleList().size()),chargeResp.getSbgjj(),2);//每个月服务费
                        // Logs the monthly service charge for all people under the tag 服务费.
                        Log.d("服务费",seCharPrice);
                        String costMonth = BigDecimalUtils.mul(totalpr,String.valueOf(entry.getPeopleList().size()),2);//每个月总费用
                        String allServiceMoney = BigDecimalUtils.mul(seCharPrice,entry.getMonthCount(),2);
                        String allMoney = BigDecimalUtils.mul(costMonth,entry.getMonthCount(),2);
                        String allPrice = BigDecimalUtils.add(allServiceMoney,allMoney,2);
                        itemServiceAllMoney.setRightText(allServiceMoney+"元");
                        itemPaymentOnBehalf.setRightText(allMoney+"元");
                        itemPaymentOnBehalfAll.setText(allPrice+"元");

                        // Keeps every derived figure on entry so commitOrder and the payment
                        // screen can read it without recomputing.
                        entry.setServiceMoney(allServiceMoney);//服务费总金额
                        entry.setServiceChargMonth(seCharPrice);//服务费每个月金额
                        entry.setAllMoney(allMoney);//代缴费用总金额
                        entry.setPayCostMonth(totalpr);//五险一金每个月金额（每个人）
                        entry.setMoney(allPrice);//总金额
                        entry.setCostMonth(costMonth);//每个月代缴总金额
                        serviceChargeLoaded = true;
                    }
                });

    }

    /**
     * 生成订单
     */
    private void commitOrder() {

        // Builds the insured people's ids as a comma-separated list; the trailing comma is removed
        // in the order call, which relies on the list holding at least one person.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < entry.getPeopleList().size(); i++) {
            stringBuffer.append(entry.getPeopleList().get(i).getId());
            stringBuffer.append(",");
        }
        // Start and end times are sent as a range joined by a hyphen, and again with "-01
        // 00:00:00" appended to each, so they are expected in year-month form.
        EasyHttp.post(this)
                .api(new MergePlaceOrderApi()
                        .setAttackBase(entry.getGjjBase())
                        .setProportion(entry.getProportion())
                        .setGinsengBase(entry.getSbBase())
                        .setSocialsecurityType(entry.getNatureType())
                        .setGinsengType(entry.getInsuredType())
                        .setDetail(entry.getOsDetail())
                        .setInsurPeople(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString())
                        .setCity(entry.getCity())
                        .setCityCode(entry.getCityId())
                        .setAmount(entry.getMoney())
                        .setInsuredMonth(entry.getPayCostMonth())
                        .setServiceCost(entry.getServiceMoney())
                        .setServiceCostMonth(entry.getServiceChargMonth())
                        .setCost(entry.getAllMoney())
                        .setCostMonth(entry.getCostMonth())
                        .setTimelimit(entry.getStartTime() + "-" + entry.getEndTime())
                        .setInsuredDateStart(entry.getStartTime() + "-01 00:00:00")
                        .setInsuredDateEnd(entry.getEndTime() + "-01 00:00:00")
                        .setSbcode(entry.getSbCode())
                        .setGjjcode(entry.getGjjCode())
                        .setHouseholdRegisterId(entry.getRegisteredResidenceId())
                        .setHouseholdRegister(entry.getRegisteredResidence())

                )
                .request(new HttpCallback<HttpData<SocialSecurityPlaceOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityPlaceOrderResp> data) {
                        SocialSecurityPlaceOrderResp resp = data.getData();
                        // Keeps the returned order number and end time on entry for the payment
                        // screen's countdown.
                        entry.setOrderNumber(resp.getOrderNumber());
                        entry.setCountDownTime(resp.getEndTime());

                        Intent intent = new Intent(getContext(), PaymentOrderActivity.class);
                        intent.putExtra("commitSocialSecurityOrder", 6);
                        // Sends the value 6 under "commitSocialSecurityOrder" and the updated
                        // request under the same key this screen read it from.
                        intent.putExtra("SocialSecurityPlaceOrder", entry);
                        startActivity(intent);

                        // Posts OneGoldWrap with 200 on the global event bus so subscribers
                        // elsewhere learn that the order was placed.
                        EventBusManager.getInstance().getGlobalEventBus().post(OneGoldWrap.getInstance(200));

                        // Closes any open form screens and then this one, after the payment screen
                        // has started, so going back does not return to the finished order flow.
                        ActivityStackManager.getInstance().finishActivities(OneGoldFormActivity.class);
                        finish();
                    }
                });
    }
}
