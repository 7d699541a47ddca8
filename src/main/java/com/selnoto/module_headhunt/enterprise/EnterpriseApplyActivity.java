/*
 * Lets an enterprise account submit a certification form with the company name, preferred job
 * categories, preferred industries and whether the margin has been paid. initData fills the
 * company name and the customer service line from two requests. Every onResume queries the margin
 * status again, so the label and the isPay flag refresh after returning from the payment screen.
 * The job and industry rows open picker screens through ARouter and read the results back in
 * onActivityResult. The margin row creates a payment order and opens the payment route. The apply
 * button checks the three fields, posts them, and moves to the submitted screen on success.
 */
package com.selnoto.module_headhunt.enterprise;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.BondEntry;
import com.selnoto.entry.response.CustomerServiceResp;
import com.selnoto.entry.response.EnterpriseResp;
import com.selnoto.entry.response.HeadhuntingDetailsResp;
import com.selnoto.entry.response.IndustryClassifyResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.InformationSubmittedActivity;
import com.selnoto.module_headhunt.dialog.LogOffDialog;
import com.selnoto.myapi.enterprise.CertificationDetailsApi;
import com.selnoto.myapi.headhunt.CertificationAddApi;
import com.selnoto.myapi.headhunt.IsCertificationApi;
import com.selnoto.myapi.my.CustomerServiceApi;
import com.selnoto.myapi.pay.MarginIsProsperityApi;
import com.selnoto.myapi.pay.MarginPayApi;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.enterprise.QiYeRzQueryApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.TextWatcherUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.shape.view.ShapeButton;

import java.util.List;

/**
 * 企业认证
 */
public class EnterpriseApplyActivity extends AppActivity {

    private LinearLayout lyBottomControl;

    private ShapeButton btnApply;

    private TextView tvCompanyName, tvJobTitle, tvJob, tvIndustryTitle, tvIndustry,
            tvJnBzjTitle, tvIsJnBzj;

    private LinearLayout ryJob, ryIndustry, ryBzj;

    /**
     * goodjobCode and goodIndustryCode are the comma-joined codes from the pickers and are sent
     * with the form. For the names, commit sends the TextView contents rather than goodjob and
     * goodIndustry.
     */
    private String goodjob, goodjobCode, goodIndustry, goodIndustryCode;

    /**
     * Reused for every margin order: bondPay overwrites its amount and order number before passing
     * it to the payment route.
     */
    private SocialSecurityReq entry;

    private TextView tvKfRx;

    private String phone;

    private String headhuntingId;

    /**
     * False until the first margin-status reply arrives; commit sends it as 1 or 0.
     */
    private boolean isPay=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_apply;
    }

    @Override
    protected void initView() {
        lyBottomControl = findViewById(R.id.ly_bottom_control);
        btnApply = findViewById(R.id.btn_apply);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvJobTitle = findViewById(R.id.tv_job_title);
        tvJob = findViewById(R.id.tv_job);
        tvIndustryTitle = findViewById(R.id.tv_industry_title);
        tvIndustry = findViewById(R.id.tv_industry);
        tvJnBzjTitle = findViewById(R.id.tv_jn_bzj_title);
        tvIsJnBzj = findViewById(R.id.tv_is_jn_bzj);
        ryJob = findViewById(R.id.ry_job);
        ryIndustry = findViewById(R.id.ry_industry);
        ryBzj = findViewById(R.id.ry_bzj);
        tvKfRx = findViewById(R.id.tv_kf_rx);

        TextWatcherUtils.setMandatoryTitle(tvJobTitle, "擅长职位");
        TextWatcherUtils.setMandatoryTitle(tvIndustryTitle, "擅长行业");
        TextWatcherUtils.setMandatoryTitle(tvJnBzjTitle, "缴纳保证金");
        setOnClickListener(ryJob, ryIndustry, ryBzj, btnApply);
        entry = new SocialSecurityReq();

    }

    /**
     * {@link View.OnClickListener}
     *
     * @param view
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // The request codes 120 and 125 must match the checks in onActivityResult, which uses them
        // to tell the two picker results apart.
        if (view == ryJob) {
            ARouter.getInstance().build("/module_home/jobClassIfy")
                    .withInt("type", 1)
                    .navigation(EnterpriseApplyActivity.this, 120);
        } else if (view == ryIndustry) {
            ARouter.getInstance().build("/module_home/IndustryClassify")
                    .navigation(EnterpriseApplyActivity.this, 125);
        } else if (view == ryBzj) {
            bondPay();
        } else if (view == btnApply) {
            commit();
        }
    }

    @Override
    protected void initData() {
        queryEnterprise();
        getService();
    }

    /**
     * 提交
     */
    private void commit() {
        // Each check uses the field's hint as the toast message and stops at the first empty
        // field. In this class only queryEnterprise fills the company name, so submitting before
        // that reply arrives stops at the first check.
        String type = AccountTypeSource.getInstance().getAccountType();
        String tvCompanyNameStr = tvCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(tvCompanyNameStr)) {
            toast(tvCompanyName.getHint().toString());
            return;
        }
        String tvJobStr = tvJob.getText().toString().trim();
        if (TextUtils.isEmpty(tvJobStr)) {
            toast(tvJob.getHint().toString());
            return;
        }
        String tvIndustryStr = tvIndustry.getText().toString().trim();
        if (TextUtils.isEmpty(tvIndustryStr)) {
            toast(tvIndustry.getHint().toString());
            return;
        }
        // The margin flag comes from the latest status reply, which is fetched again on each
        // onResume.
        EasyHttp.post(this)
                .api(new CertificationAddApi()
                        .setRealName(tvCompanyNameStr)
                        .setGoodjob(tvJobStr)
                        .setGoodjobCode(goodjobCode)
                        .setGoodIndustry(tvIndustryStr)
                        .setGoodIndustryCode(goodIndustryCode)
                        .setIsmargin(isPay?"1":"0")
                        .setType(type))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // finish removes this form, so going back from the submitted screen does
                        // not show it again.
                        startActivity(InformationSubmittedActivity.class);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result from the industry picker replaces both the shown names and the code string
        // instead of adding to them.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            List<IndustryClassifyResp> industryClassify = (List<IndustryClassifyResp>) data.getSerializableExtra("industryClassifyList");
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder codeBuilder = new StringBuilder();
            for (int i = 0; i < industryClassify.size(); i++) {
                nameBuilder.append(industryClassify.get(i).getName());
                nameBuilder.append(",");
                // Industry codes are comma-separated like job codes, and the last comma is
                // trimmed below.
                codeBuilder.append(industryClassify.get(i).getCode());
                codeBuilder.append(",");
            }
            goodIndustryCode = codeBuilder.substring(0, codeBuilder.length() - 1);
            goodIndustry = nameBuilder.substring(0, nameBuilder.length() - 1);
            tvIndustry.setText(goodIndustry);
        }

        if (requestCode == 120 && resultCode == RESULT_OK) {
            // Joined the same way as industries. Example: jobs A and B with codes 1 and 2 give
            // goodjob A,B and goodjobCode 1,2, because substring drops the trailing comma that
            // each builder ends with.
            List<JobClassifyResp> list = (List<JobClassifyResp>) data.getSerializableExtra("jobClassify");
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder codeBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                nameBuilder.append(list.get(i).getName());
                nameBuilder.append(",");
                codeBuilder.append(list.get(i).getCode());
                codeBuilder.append(",");
            }
            goodjobCode = codeBuilder.substring(0, codeBuilder.length() - 1);
            goodjob = nameBuilder.substring(0, nameBuilder.length() - 1);
            tvJob.setText(goodjob);
        }
    }

    /**
     * 资料详情
     */
    private void getDetails() {
        String accountType = AccountTypeSource.getInstance().getAccountType();
        // The stored account type is parsed as a decimal integer; a non-numeric value throws
        // NumberFormatException before any request is sent. The reply's uuid is kept in
        // headhuntingId.
        EasyHttp.post(EnterpriseApplyActivity.this)
                .api(new CertificationDetailsApi().setParam(Integer.parseInt(accountType)))
                .request(new HttpCallback<HttpData<HeadhuntingDetailsResp>>(EnterpriseApplyActivity.this) {
                    @Override
                    public void onSucceed(HttpData<HeadhuntingDetailsResp> responseBody) {
                        HeadhuntingDetailsResp headhuntingDetailsResp = responseBody.getData();
                        headhuntingId = headhuntingDetailsResp.getUuid();
                    }
                });
    }

    /**
     * 判断当前用户是否认证
     */
    private void isCertification() {
        EasyHttp.post(EnterpriseApplyActivity.this)
                .api(new IsCertificationApi())
                .request(new HttpCallback<HttpData<Boolean>>(EnterpriseApplyActivity.this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> responseBody) {
                        boolean data = responseBody.getData();
                    }
                });
    }

    /**
     * 企业认证查詢
     */
    private void queryEnterprise() {
        // Fills the company-name field that commit later checks and submits.
        EasyHttp.post(EnterpriseApplyActivity.this)
                .api(new QiYeRzQueryApi())
                .request(new HttpCallback<HttpData<EnterpriseResp>>(EnterpriseApplyActivity.this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseResp> responseBody) {
                        EnterpriseResp enterpriseResp = responseBody.getData();
                        tvCompanyName.setText(enterpriseResp.getCompanyName());
                    }
                });
    }

    /**
     * 缴纳保证金
     */
    private void bondPay() {
        // Each tap creates a new margin order. The amount and order number from the reply, not the
        // requested amount, are copied into entry before navigating.
        EasyHttp.post(this)
                .api(new MarginPayApi().setMoney("0.01"))
                .request(new HttpCallback<HttpData<BondEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<BondEntry> body) {
                        BondEntry bondEntry = body.getData();
                        entry.setAllMoney(bondEntry.getMoney());
                        entry.setOrderNumber(bondEntry.getOrderNumber());
                        // Navigates without a request code, so the payment outcome is picked up
                        // only through the status query in onResume.
                        ARouter.getInstance().build("/module_home/PaymentOrder")
                                .withInt("commitSocialSecurityOrder", 7)
                                .withSerializable("SocialSecurityPlaceOrder", entry)
                                .navigation();
                    }
                });
    }

    private void getService() {
        EasyHttp.post(this)
                .api(new CustomerServiceApi())
                .request(new HttpCallback<HttpData<CustomerServiceResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CustomerServiceResp> body) {
                        CustomerServiceResp serviceResp = body.getData();
                        tvKfRx.setText("客服热线：" + serviceResp.getOfficialPhone());
                    }
                });
    }

    /**
     * 拨打电话
     */
    @Permissions("android.permission.CALL_PHONE")
    private void callPhone() {
        //用隐式意图
        Intent intent = new Intent(Intent.ACTION_CALL);
        //setData:设置要拨打的号码
        intent.setData(Uri.parse("tel:" + phone));
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // method carries the CALL_PHONE permission annotation.
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again each time the activity comes back to the foreground,
        // including the return from the payment screen.
        isPay();
    }

    private void isPay() {
        EasyHttp.post(EnterpriseApplyActivity.this)
                .api(new MarginIsProsperityApi())
                .request(new HttpCallback<HttpData<Boolean>>(EnterpriseApplyActivity.this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> body) {
                        // The flag that commit sends and the status label are both updated from
                        // this one reply.
                        isPay = body.getData();
                        if (isPay) {
                            tvIsJnBzj.setText("已支付");
                        } else {
                            tvIsJnBzj.setText("未支付");
                        }
                    }
                });
    }

    private void showLogOffDialog() {
        new LogOffDialog.Builder(EnterpriseApplyActivity.this)
                .setListener(() -> {

                })
                .show();
    }
}
