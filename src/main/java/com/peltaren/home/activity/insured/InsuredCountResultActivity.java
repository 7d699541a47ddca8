/*
 * Shows the result of a fee calculation that arrives as a serialized SocialSecurityReq under the
 * "entry" extra. initView binds the rows and initData fills them: occupation, sum insured, head
 * count, five coverage amounts parsed from a JSON string, the coverage month range and a total
 * fee. initView must run first because initData writes into the views it binds. The submit button
 * lets a logged-in user whose real-name status is "3" continue to InsuredActivity with the same
 * request, closing this screen and every InsuredCountActivity.
 */
package com.peltaren.home.activity.insured;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.ServiceChargeResp;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.entry.InsuredAmountResp;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.widget.layout.SettingBar;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * @description:算费结果
 */
public class InsuredCountResultActivity extends AppActivity {


    private AppCompatButton btnLoginCommit;
    private SettingBar itemZy;//计算职业
    private SettingBar itemBe;//计算保额
    private SettingBar itemRs;//计算人数
    private SettingBar itemQx;//保险周期
    private SocialSecurityReq entry;
    private SettingBar itemOne;
    private SettingBar itemTwo;
    private SettingBar itemThree;
    private SettingBar itemFour;
    private SettingBar itemFive;
    private SettingBar itemStartTimeOrItemEndTime;
    private TextView tvAllMoney;
    private SettingBar itemServiceMoney;
    private SettingBar itemUnprice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_count_result;
    }

    @Override
    protected void initView() {
        // initData reads entry without a null check, so every caller must put a SocialSecurityReq
        // under the "entry" key.
        entry = (SocialSecurityReq) getIntent().getSerializableExtra("entry");
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        itemZy = findViewById(R.id.item_zy);
        itemBe = findViewById(R.id.item_be);
        itemRs = findViewById(R.id.item_rs);
        // itemQx and itemStartTimeOrItemEndTime point at the same view, and only itemQx is written
        // to in initData.
        itemQx = findViewById(R.id.item_start_time_or_item_end_time);
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        itemFour = findViewById(R.id.item_four);
        itemFive = findViewById(R.id.item_five);
        setOnClickListener(R.id.btn_login_commit);
        itemStartTimeOrItemEndTime = findViewById(R.id.item_start_time_or_item_end_time);
        tvAllMoney = findViewById(R.id.tv_all_money);
        itemServiceMoney = findViewById(R.id.item_service_money);
        itemUnprice= findViewById(R.id.item_unprice);

    }

    @Override
    protected void initData() {
        //获取页面数据
        itemZy.setRightText(entry.getOccupation());
        itemBe.setRightText(entry.getInsuredAmount()+"万");
        itemRs.setRightText(entry.getPeopleCount()+"人");
        // The start and end times hold only a year and month, so "-01 00:00:00" turns each into a
        // full timestamp string that TimeUtils.formatDate can re-render as "yyyy/MM".
        String startDate = entry.getStartTime() + "-01 00:00:00";
        // The coverage amounts travel as a JSON string inside the request and are turned back into
        // an InsuredAmountResp here. The first three are shown in units of ten thousand ("万") and
        // the last two per day.
        InsuredAmountResp amountResp = new Gson().fromJson(entry.getAmountResp(), InsuredAmountResp.class);
        itemOne.setRightText(amountResp.getWorkdeath()+"万");
        itemTwo.setRightText(amountResp.getHandicapped()+"万");
        itemThree.setRightText(amountResp.getMedicaltreatment()+"万");
        itemFour.setRightText(amountResp.getAllowance()+"元/天");
        itemFive.setRightText(amountResp.getLostworkfee()+"元/天");
        String startMonth = TimeUtils.formatDate(startDate, "yyyy/MM");
        String endDate = entry.getEndTime() + "-01 00:00:00";
        String endMonth = TimeUtils.formatDate(endDate, "yyyy/MM");
        itemQx.setRightText(startMonth + "-" + endMonth);
        // The total is unit price × months × people, multiplied in two steps with 2 passed as the
        // scale. For example, 300 × 6 = 1800, then 1800 × 2 people = 3600.
        String numberOne = BigDecimalUtils.mul(entry.getUnitPrice(), entry.getMonthCount(), 2);
        String allMoney = BigDecimalUtils.mul(numberOne, entry.getPeopleCount(), 2);
        // Despite its name, this row shows the month count with the "月" suffix, not a service
        // charge.
        itemServiceMoney.setRightText(entry.getMonthCount()+"月");
        itemUnprice.setLeftText("缴纳费用(月/人)");
        itemUnprice.setRightText(entry.getUnitPrice()+"元");
        tvAllMoney.setText("￥" + allMoney + "元");
    }



    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnLoginCommit) {
            jump();
        }
    }

    /**
     * Proceeds only when isStartLogin returns true. Real-name status "3" continues, "2" shows a
     * toast saying the real-name information is under review, and any other value opens the
     * real-name dialog.
     */
    private void jump() {
        if (LoginSource.getInstance().isStartLogin()) {
            UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
            if ("3".equals(userInfo.getUserRealname())) {
                Intent intent = new Intent(this, InsuredActivity.class);
                // The same request object is forwarded so InsuredActivity receives the already
                // calculated values.
                intent.putExtra("entry", entry);
                startActivity(intent);
                // This screen and all InsuredCountActivity instances are closed, so pressing back
                // from InsuredActivity does not return to the calculation flow.
                finish();
                ActivityStackManager.getInstance().finishActivities(InsuredCountActivity.class);
            } else if ("2".equals(userInfo.getUserRealname())) {
                toast("实名信息审核中");
            }else {
                showRealNameDialog();
            }
        }
    }

    /**
     * Posts ServiceChargeApi and reads the ServiceChargeResp from the wrapped response.
     */
    private void getServiceCharge() {
        EasyHttp.post(this).api(new ServiceChargeApi())
                .request(new HttpCallback<HttpData<ServiceChargeResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<ServiceChargeResp> data) {

                        ServiceChargeResp resp = data.getData();
                    }
                });
    }
}
