/*
 * Shows the calculated contribution for one insurance type, city and base, and lets a logged-in
 * user go on to place an order. In initView it reads the values sent by
 * SocialSecurityCalculationActivity. initData then posts sbCode and base to BaseCalculationApi.
 * Its success fills the item list and the employee, organisation and combined fees, then chains
 * ServiceChargeApi with the combined fee to show the service charge and grand total. The commit
 * button goes through login (request code 102) and a real-name check before it opens
 * SocialSecurityActivity with a SocialSecurityReq.
 */
package com.peltaren.home.activity.socialsecurity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.ServiceChargeResp;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SocialSecurityCalculationResultAdapter;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.home.entry.Calculation;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * 社保计算结果
 */
public class SocialSecurityCalculationResultActivity extends AppActivity {
    private RecyclerView recyclerView;
    private SocialSecurityCalculationResultAdapter adapter;
    private String paymentCity;
    private String base;
    private String sbCode;
    private TextView tvCity;
    private TextView tvBaseRange;
    private TextView tvPaymentMoney;
    private TextView tvAllCountOne;
    private TextView tvAllCountTwo;
    private TextView tvAllMoney;
    private TitleBar tvTitle;
    private RelativeLayout ryHeadBottom;
    private TextView tvServiceMoney;
    private AppCompatButton btnLoginCommit;
    private String cityId;
    /**
     * Built only in jump, and only for a user whose real-name value is "3".
     */
    private SocialSecurityReq entry;
    private String cityCode;
    /**
     * Service charge plus the combined fee, set only after both requests succeed.
     */
    private String sumMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_security_calculation_result;
    }

    @Override
    protected void initView() {
        // Keys match those written by SocialSecurityCalculationActivity; a missing extra leaves
        // the field null and shows "null" in the labels below.
        sbCode = getIntent().getStringExtra("sbCode");
        base = getIntent().getStringExtra("base");
        paymentCity = getIntent().getStringExtra("paymentCity");
        cityCode = getIntent().getStringExtra("city_code");
        cityId = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.recycler_view);
        tvCity = findViewById(R.id.tv_city);
        tvBaseRange = findViewById(R.id.tv_base_range);
        tvPaymentMoney = findViewById(R.id.tv_payment_money);
        tvAllCountOne = findViewById(R.id.tv_all_count_one);
        tvAllCountTwo = findViewById(R.id.tv_all_count_two);
        tvAllMoney = findViewById(R.id.tv_all_money);
        tvTitle = findViewById(R.id.tv_title);
        ryHeadBottom = findViewById(R.id.ry_head_bottom);
        tvServiceMoney = findViewById(R.id.tv_service_money);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SocialSecurityCalculationResultAdapter(getContext());
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        recyclerView.setAdapter(adapter);
        // Shows the base as the raw typed string, not rounded.
        tvBaseRange.setText("社保基数(元):" + base);
        tvCity.setText("城市:" + paymentCity);
        setOnClickListener(btnLoginCommit);
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == btnLoginCommit) {
            // 检查用户登录
            if (LoginSource.getInstance().isStartLogin(102)) {
                jump();
            }
        }
    }

    private void jump() {
        if (LoginSource.getInstance().isStartLogin(102)) {
            UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
            // Compares by string on the constant side, so a null value falls to the dialog branch;
            // "3" builds the order request, "2" only shows a toast.
            if ("3".equals(userInfo.getUserRealname())) {
                // Only the base and the three city fields go into the request; sbCode and the
                // computed totals do not.
                entry = new SocialSecurityReq();
                entry.setBase(base);
                entry.setCityCode(cityCode);
                entry.setCity(paymentCity);
                entry.setCityId(cityId);
                Intent intent = new Intent(this, SocialSecurityActivity.class);
                intent.putExtra("SocialSecurityPlaceOrder", entry);
                startActivity(intent);
                // Runs after startActivity, so the order screen has already been started from this
                // one before both calculation screens are passed to finishActivities.
                ActivityStackManager.getInstance()
                        .finishActivities(SocialSecurityCalculationActivity.class,
                                SocialSecurityCalculationResultActivity.class);
            } else if ("2".equals(userInfo.getUserRealname())) {
                toast("实名信息审核中");
            } else {
                showRealNameDialog();
            }
        }
    }

    @Override
    protected void initData() {
        // Relies on sbCode and base read from the intent in initView.
        getBase();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base class's status bar font choice for this screen.
        return !super.isStatusBarDarkFont();
    }

    private void getBase() {
        EasyHttp.post(this)
                .api(new BaseCalculationApi()
                        .setSbParam(sbCode, base))
                .request(new HttpCallback<HttpData<Calculation>>(this) {
                    @Override
                    public void onSucceed(HttpData<Calculation> data) {
                        Calculation calculation = data.getData();
                        List<Calculation.ShebaoBean.ItemsBean> items = calculation.getShebao().getItems();
                        adapter.setData(items);
                        // Employee and organisation fees are each rounded to two places for
                        // display.
                        tvAllCountOne.setText(BigDecimalUtils.round(data.getData().getShebao().getEmpFee(), 2));
                        tvAllCountTwo.setText(BigDecimalUtils.round(data.getData().getShebao().getOrgFee(), 2));
                        // The combined fee is their sum at scale 2, e.g. 500.5 and 1200 give
                        // 1700.50, and the same string is passed on for the service charge.
                        tvPaymentMoney.setText(BigDecimalUtils.add(data.getData().getShebao().getEmpFee(),
                                data.getData().getShebao().getOrgFee(), 2));
                        getServiceCharge(BigDecimalUtils.add(data.getData().getShebao().getEmpFee(),
                                data.getData().getShebao().getOrgFee(), 2));

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login returns through code 102, continues through jump(), which checks the
        // real-name status and passes the order request.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            jump();
        }
    }

    /**
     * s is the combined fee from the calculation request, so this runs only after that request
     * succeeds.
     */
    private void getServiceCharge(String s) {
        EasyHttp.post(this)
                .api(new ServiceChargeApi())
                .request(new HttpCallback<HttpData<ServiceChargeResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServiceChargeResp> data) {
                        ServiceChargeResp serviceChargeResp = data.getData();
                        // Grand total is the service fee plus s, e.g. 50 and 1700.50 give 1750.50.
                        sumMoney = BigDecimalUtils.add(serviceChargeResp.getShebao(), s, 2);
                        // The service fee is displayed as returned, without rounding.
                        tvServiceMoney.setText(serviceChargeResp.getShebao());
                        tvAllMoney.setText(sumMoney);

                    }
                });
    }
}
