/*
 * Shows a confirmation screen for a social-security order built from a SocialSecurityReq passed in
 * the intent. It computes the contribution total for all people and months, then asks the server
 * for the per-person monthly service fee and derives the grand total. The fee callback writes its
 * totals back into the same request object. The commit button places the order only after that
 * callback has run. On success it opens PaymentOrderActivity with the updated request, posts a
 * global event, and closes the form screens.
 */
package com.peltaren.home.activity.socialsecurity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.ServiceChargeResp;
import com.selnoto.entry.response.SocialSecurityPlaceOrderResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.order.PaymentOrderActivity;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.home.api.SocialSecurityPlaceOrderApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.wrap.SocialSecurityOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class CommitSocialSecurityOrderActivity extends AppActivity {
    private SocialSecurityReq entry;

    private SettingBar itemPeopleCount;
    private SettingBar itemDetails;
    private SettingBar itemCity;
    private SettingBar itemNature;
    private SettingBar itemType;
    private SettingBar itemBase;
    private CheckBox checkBox;
    private TextView itemServiceMoney;
    private SettingBar itemPaymentOnBehalf;
    private TextView itemPaymentOnBehalfAll;
    private SettingBar itemServiceAllMoney;
    private SettingBar itemStartTimeOrItemEndTime;
    private AppCompatButton btnCommit;

    /**
     * These four amounts stay null until the service-fee request succeeds; allMoney doubles as the
     * flag that the order may be placed.
     */
    private String serviceAllMoney;
    private String serviceMoney;
    private String allMoney;
    private String payCostMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_social_security_order;
    }

    @Override
    protected void initView() {

        // Every later step dereferences entry, so the launching screen must supply this extra.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        btnCommit = findViewById(R.id.btn_next);
        itemPeopleCount = findViewById(R.id.item_people_count);
        itemDetails = findViewById(R.id.item_details);
        itemCity = findViewById(R.id.item_city);
        itemNature = findViewById(R.id.item_nature);
        itemType = findViewById(R.id.item_type);
        itemBase = findViewById(R.id.item_base);
        checkBox = findViewById(R.id.check);
        itemServiceMoney = findViewById(R.id.item_service_money);
        itemServiceAllMoney = findViewById(R.id.item_service_all_money);
        itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
        itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);
        itemStartTimeOrItemEndTime = findViewById(R.id.item_start_time_or_item_end_time);


        // These three views are handled in onClick; the other rows are display-only.
        setOnClickListener(btnCommit, itemPeopleCount, itemDetails);

        //社保费用
        String money = BigDecimalUtils.mul(BigDecimalUtils.add(entry.getEnterprise(), entry.getPersonal(), 2), String.valueOf(entry.getPeopleList().size()), 2);
        //社保费用 * 积数（月）
        String countMoney = BigDecimalUtils.mul(money, String.valueOf(entry.getMonthCount()), 2);
        // Totals are written into entry only when this call succeeds; the order is not placed
        // before then.
        getServiceCharge(countMoney);


    }

    /**
     * Fills the descriptive rows straight from entry; the money rows are filled later by the fee
     * callback.
     */
    @Override
    protected void initData() {
        itemCity.setRightText(entry.getCity());
        itemBase.setRightText(entry.getBase());
        itemPeopleCount.setRightText(entry.getPeopleList().size() + "人");
        itemNature.setRightText(entry.getNatureType());
        itemStartTimeOrItemEndTime.setRightText(entry.getStartTime() + "\t至\t\t" + entry.getEndTime());
        itemType.setRightText(entry.getInsuredType());
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        {
            if (view == btnCommit) {
                // Taps before the fee request has succeeded, or after it failed, are ignored,
                // since entry's totals are not yet set.
                if (allMoney == null) {
                    return;
                }
                socialSecurityPlaceOrder();
            } else if (view == itemPeopleCount) {

                // The people list is sent as a JSON string, with localOrNetWork set to "0".
                ARouter.getInstance().build("/module_my/numberDetails").withString("localOrNetWork", "0").withString("insured_people", new Gson().toJson(entry.getPeopleList())).navigation();
            } else if (view == itemDetails) {
                // The request object itself is passed as a Serializable, with type 0.
                ARouter.getInstance().build("/module_home/SocialSecurityOrderPayment").withSerializable("entry", entry).withInt("type", 0).navigation();
            }
        }
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * The money parameter is the contribution total for all people and all months; it is shown
     * unchanged in the payment-on-behalf row.
     */
    private void getServiceCharge(String money) {
        EasyHttp.post(this)
                .api(new ServiceChargeApi())
                .request(new HttpCallback<HttpData<ServiceChargeResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServiceChargeResp> data) {
                        ServiceChargeResp chargeResp = data.getData();

                        itemPaymentOnBehalf.setRightText(money + "元");
                        // Service fee = fee per person per month × months × people. For example, a
                        // fee of 30, 3 months and 2 people gives 180. With an enterprise share of
                        // 500 and a personal share of 200, money is (500 + 200) × 2 × 3 = 4200, so
                        // allMoney is 4380.
                        serviceAllMoney = BigDecimalUtils.mul(BigDecimalUtils.mul(chargeResp.getShebao(), entry.getMonthCount(), 2), String.valueOf(entry.getPeopleList().size()), 2);
                        serviceMoney = chargeResp.getShebao();
                        // This is the monthly contribution for one person, not multiplied by
                        // headcount or months.
                        payCostMonth = BigDecimalUtils.add(entry.getEnterprise(), entry.getPersonal(), 2);
                        itemServiceMoney.setText("服务费:" + chargeResp.getShebao() + "元(月/人)");
                        itemServiceAllMoney.setRightText(serviceAllMoney + "元");

                        allMoney = BigDecimalUtils.add(serviceAllMoney, money, 2);
                        itemPaymentOnBehalfAll.setText(allMoney + "元");

                        // socialSecurityPlaceOrder reads these values back from entry, so they
                        // must be set before any commit.
                        entry.setServiceMoney(serviceAllMoney);
                        entry.setAllMoney(allMoney);
                        entry.setPayCostMonth(payCostMonth);
                        entry.setServiceChargMonth(serviceMoney);
                        entry.setMoney(money);
                    }
                });
    }

    private void socialSecurityPlaceOrder() {

        // Builds a comma-joined list of the people's IDs. The trailing comma is removed only when
        // entry has no participant string of its own.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < entry.getPeopleList().size(); i++) {
            buffer.append(entry.getPeopleList().get(i).getId()).append(",");
        }

        // The order sends the totals stored by the fee callback. Start and end dates get a "-01
        // 00:00:00" suffix appended to the stored values.
        EasyHttp.post(this)
                .api(new SocialSecurityPlaceOrderApi()
                        .setOrderMoney(entry.getAllMoney())
                        .setInsuredCity(entry.getCityId())
                        .setParticipant(TextUtils.isEmpty(entry.getParticipant()) ? buffer.deleteCharAt(buffer.length() - 1).toString() : entry.getParticipant())
                        .setInsuredType(entry.getInsuredType())
                        .setSocialType(entry.getNatureType())
                        .setInsuredBase(entry.getBase())
                        .setInsuredStartDate(entry.getStartTime() + "-01 00:00:00")
                        .setInsuredEndDate(entry.getEndTime() + "-01 00:00:00")
                        .setPayCost(entry.getMoney())
                        .setServiceCharg(entry.getServiceMoney())

                        .setSbCode(entry.getSbCode())
                        .setOsDetail(entry.getOsDetail())
                        .setServiceChargMonth(entry.getServiceChargMonth())
                        .setPayCostMonth(entry.getPayCostMonth())
                        .setInsuredMonth(entry.getMonthCount())

                )
                .request(new HttpCallback<HttpData<SocialSecurityPlaceOrderResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityPlaceOrderResp> data) {
                        SocialSecurityPlaceOrderResp result = data.getData();

                        // The server's order number and end time are stored in entry so the
                        // payment screen receives them with the rest of the order.
                        entry.setOrderNumber(result.getOrderNumber());
                        entry.setCountDownTime(result.getEndTime());

                        Intent intent = new Intent(getContext(), PaymentOrderActivity.class);
                        // Flag value 1 is passed alongside the updated request for
                        // PaymentOrderActivity to read.
                        intent.putExtra("commitSocialSecurityOrder", 1);
                        intent.putExtra("SocialSecurityPlaceOrder", entry);
                        startActivity(intent);

                        // The wrapper with code 200 is posted on the global bus for any listeners
                        // outside this screen.
                        EventBusManager.getInstance().getGlobalEventBus()
                                .post(SocialSecurityOrderWrap.getInstance(200));

                        // Closes every SocialSecurityActivity on the stack and then this screen,
                        // so going back from the payment screen skips the order form.
                        ActivityStackManager.getInstance().finishActivities(SocialSecurityActivity.class);
                        CommitSocialSecurityOrderActivity.this.finish();
                    }
                });


    }
}
