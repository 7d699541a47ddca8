/*
 * Shows the computed social security and housing fund contributions for the request passed in the
 * intent, and lets the user change the fund rate or go on to the order form. initView reads the
 * request, fills the city, base and rate labels and binds two list adapters. initData then posts
 * the calculation; its success callback rounds the fees, writes the totals and JSON detail back
 * into the request and chains a service-charge request for the grand total. Choosing a new rate
 * updates the request and reruns the same chain, so the request is shared state that every step
 * mutates before it is forwarded to the form screen.
 */
package com.peltaren.home.activity.onegold;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.ServiceChargeResp;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.adapter.AccumulationCountResultAdapter;
import com.peltaren.home.adapter.SocialSecurityCalculationResultAdapter;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.home.entry.Calculation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * desc   : 计算详情
 */
public class OneGoldCalculationResultActivity extends AppActivity {
    private TitleBar tvTitle;
    private TextView tvBaseRange, tvCity, tvPaymentMoneyOne, tvPaymentMoneyTwo, tvAllCountOne, tvAllCountTwo, tvJnBl, tvAllMoney, tvServiceMoney;
    private RecyclerView recyclerViewOne, recyclerViewTwo;

    private SocialSecurityCalculationResultAdapter adapterOne;
    private AccumulationCountResultAdapter adapterTwo;

    private AppCompatButton btnLoginCommit;

    private RelativeLayout ryHeadBottom;

    /**
     * Request read from the intent, dereferenced without checks, filled in by each calculation and
     * passed unchanged to OneGoldFormActivity.
     */
    private SocialSecurityReq req;

    /**
     * Rate options parsed from the request's scale JSON, indexed by scalePosition.
     */
    private List<NatureEntry> natureEntries;

    /**
     * Index of the selected rate in natureEntries; it must be in range or the get call throws.
     */
    private int scalePosition;

    /**
     * Code of the rate last picked in the dialog, also copied into the request.
     */
    private String gjjCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_result;
    }


    /**
     * Uses the same extra key that initView and jump read and write, so all three must stay in
     * step.
     */
    public static void start(Context context, SocialSecurityReq req) {
        Intent intent = new Intent(context, OneGoldCalculationResultActivity.class);
        intent.putExtra("SocialSecurityPlaceOrder", req);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        // The caller must have supplied this extra, since req is used on the following lines with
        // no null check.
        req = (SocialSecurityReq) getIntent().getSerializableExtra("SocialSecurityPlaceOrder");
        tvTitle = findViewById(R.id.tv_title);
        tvAllMoney = findViewById(R.id.tv_all_money);
        ryHeadBottom = findViewById(R.id.ry_head_bottom);
        tvCity = findViewById(R.id.tv_city);
        tvBaseRange = findViewById(R.id.tv_base_range);
        tvPaymentMoneyOne = findViewById(R.id.tv_payment_money_one);
        tvPaymentMoneyTwo = findViewById(R.id.tv_payment_money_two);
        tvJnBl = findViewById(R.id.tv_jn_bl);
        recyclerViewOne = findViewById(R.id.recycler_view_one);
        recyclerViewTwo = findViewById(R.id.recycler_view_two);
        tvAllCountOne = findViewById(R.id.tv_all_count_one);
        tvAllCountTwo = findViewById(R.id.tv_all_count_two);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        tvServiceMoney = findViewById(R.id.tv_service_money);

        tvBaseRange.setText("社保基数(元):" + req.getSbBase() + "\t\t公积金基数(元):" + req.getGjjBase());
        tvCity.setText("城市:" + req.getCity());

        adapterOne = new SocialSecurityCalculationResultAdapter(this);
        recyclerViewOne.setAdapter(adapterOne);
        adapterTwo = new AccumulationCountResultAdapter(this);
        recyclerViewTwo.setAdapter(adapterTwo);
        // TypeToken keeps the generic List type so Gson builds NatureEntry objects rather than
        // maps.
        natureEntries = new Gson().fromJson(req.getScale(), new TypeToken<List<NatureEntry>>() {
        }.getType());
        scalePosition = req.getScalePosition();
        // The label is HTML with two font spans, a dark prefix and the selected rate in orange,
        // rendered by Html.fromHtml.
        String string = "<font color='#161616'>公积金缴纳比例：</font>" + "<font color='#FF9B13'>" + natureEntries
                .get(scalePosition).getItemViewText() + "</font>";
        tvJnBl.setText(Html.fromHtml(string));
        // Only these two views reach onClick.
        setOnClickListener(tvJnBl, btnLoginCommit);
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == tvJnBl) {
            showProportionDialog();
        } else if (v == btnLoginCommit) {
            jump();
        }
    }

    /**
     * Does nothing unless the login check returns true. Realname status "3" opens the form, "2"
     * shows an under-review toast, and any other value, including null, opens the real-name
     * dialog.
     */
    private void jump() {
        if (LoginSource.getInstance().isStartLogin()) {
            UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
            if ("3".equals(userInfo.getUserRealname())) {
                Intent intent = new Intent(this, OneGoldFormActivity.class);
                intent.putExtra("SocialSecurityPlaceOrder", req);
                startActivity(intent);
                // Closes the input screen and this screen after starting the form, so going back
                // skips them.
                ActivityStackManager.getInstance().finishActivities(OneGoldCalculationActivity.class, OneGoldCalculationResultActivity.class);
            } else if ("2".equals(userInfo.getUserRealname())) {
                toast("实名信息审核中");
            } else {
                showRealNameDialog();
            }
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts whatever the base class chooses for the status bar font.
        return !super.isStatusBarDarkFont();
    }

    @Override
    protected void initData() {
        calculation();
    }

    /**
     * Sends the social security code and base plus the fund code and base; the fund code changes
     * when a new rate is picked.
     */
    private void calculation() {
        EasyHttp.post(this).api(new BaseCalculationApi()
                .setSbParam(req.getSbCode(), req.getSbBase())
                .setGjjParams(req.getGjjCode(), req.getGjjBase()))
                .request(new HttpCallback<HttpData<Calculation>>(this) {
                    @Override
                    public void onSucceed(HttpData<Calculation> data) {
                        Calculation.ShebaoBean sbBean = data.getData().getShebao();
                        Calculation.GongjijinBean gjjBean = data.getData().getGongjijin();
                        // Each fee is rounded to two decimals before any sum, so the totals are
                        // built from the same values that are shown.
                        String gjjEmpFee = BigDecimalUtils.round(gjjBean.getEmpFee(), 2);
                        String sbEmpFee = BigDecimalUtils.round(sbBean.getEmpFee(), 2);
                        String gjjOrgFee = BigDecimalUtils.round(gjjBean.getOrgFee(), 2);
                        String sbOrgFee = BigDecimalUtils.round(sbBean.getOrgFee(), 2);
                        // Employer total is both org fees and personal total is both employee
                        // fees, e.g. fund 100.00 + social 250.50 gives personal 350.50.
                        req.setEnterprise(BigDecimalUtils.add(gjjOrgFee, sbOrgFee, 2));
                        req.setPersonal(BigDecimalUtils.add(gjjEmpFee, sbEmpFee, 2));
                        req.setOsDetail(new Gson().toJson(data.getData()));
                        // The first amount is social security for both parties and the second is
                        // the housing fund for both parties.
                        tvPaymentMoneyOne.setText(BigDecimalUtils.add(sbEmpFee, sbOrgFee, 2));
                        tvPaymentMoneyTwo.setText(BigDecimalUtils.add(gjjEmpFee, gjjOrgFee, 2));
                        adapterOne.setData(sbBean.getItems());
                        adapterTwo.setData(gjjBean.getItems());
                        // The first count label shows the personal total and the second shows the
                        // employer total.
                        tvAllCountOne.setText(BigDecimalUtils.add(gjjEmpFee, sbEmpFee, 2));
                        tvAllCountTwo.setText(BigDecimalUtils.add(gjjOrgFee, sbOrgFee, 2));
                        // The service charge is chained with personal plus employer, e.g. 350.50 +
                        // 600.00 = 950.50.
                        getServiceCharge(BigDecimalUtils.add(req.getPersonal(), req.getEnterprise(), 2));
                    }
                });
    }

    private void showProportionDialog() {
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择公积金缴纳比例")
                .setData(natureEntries)
                .setCancel(true)
                .setListener((position) -> {
                    // Writing the chosen code into req makes the next calculation use the new
                    // rate.
                    gjjCode = natureEntries.get(position).getCode();
                    req.setGjjCode(gjjCode);
                    String string = "<font color='#161616'>公积金缴纳比例：</font>" + "<font color='#FF9B13'>"
                            + natureEntries
                            .get(position).getItemViewText() + "</font>";
                    tvJnBl.setText(Html.fromHtml(string));
                    this.scalePosition = position;
                    // Kept in the request so the form screen receives the selected index along
                    // with the code.
                    req.setScalePosition(position);
                    // Reruns the whole chain, including the service charge, so every total matches
                    // the new rate.
                    calculation();
                }).show();
    }

    /**
     * 服务费
     */
    private void getServiceCharge(String money) {
        // The request itself carries no amount; money is captured from the caller and added
        // locally.
        EasyHttp.post(this).api(new ServiceChargeApi())
                .request(new HttpCallback<HttpData<ServiceChargeResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServiceChargeResp> data) {
                        ServiceChargeResp resp = data.getData();
                        // Grand total is the fee plus contributions, e.g. 30.00 + 950.50 = 980.50.
                        String allMoney = BigDecimalUtils.add(resp.getSbgjj(), money, 2);
                        tvServiceMoney.setText(resp.getSbgjj());
                        tvAllMoney.setText(allMoney);
                    }
                });
    }


}
