/*
 * Collects and submits a personal headhunter certification application. On creation it fills the
 * name from the real-name info endpoint, and initData loads the customer-service hotline; each
 * onResume re-reads the margin-paid flag into isPay and its label. The job and industry rows open
 * picker screens through ARouter, and onActivityResult turns the returned lists into comma-joined
 * name and code strings kept in fields. The deposit row creates a margin order and routes to a
 * payment screen carrying entry. commit checks three text fields and posts them with the codes,
 * the paid flag and the account type, then opens the success screen and finishes.
 */
package com.selnoto.module_headhunt.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.BondEntry;
import com.selnoto.entry.response.CustomerServiceResp;
import com.selnoto.entry.response.IndustryClassifyResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.RealNameInfoResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.HeadhuntApplySuccessActivity;
import com.selnoto.myapi.enterprise.CertificationDetailsApi;
import com.selnoto.myapi.headhunt.CertificationAddApi;
import com.selnoto.myapi.headhunt.IsCertificationApi;
import com.selnoto.myapi.my.CustomerServiceApi;
import com.selnoto.myapi.pay.MarginIsProsperityApi;
import com.selnoto.myapi.pay.MarginPayApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.TextWatcherUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;

import java.util.List;

/**
 * 个人认证申请
 */
public class PersonalApplyActivity extends AppActivity{
    private TextView tvCompanyName;
    private LinearLayout ryJob;
    private TextView tvJobTitle;
    private TextView tvJob;
    private LinearLayout ryIndustry,ryBzj;
    private TextView tvIndustryTitle;
    private TextView tvIndustry;
    private TextView tvIsJnBzj;
    private TextView tvJnBzjTitle;

    private LinearLayout lyBottomControl;
    private ShapeButton btnApply;

    /**
     * Used here only to carry the margin order's amount and order number to the payment screen; it
     * is created in initView before any click can reach bondPay.
     */
    private SocialSecurityReq entry;
    /**
     * Comma-joined names and codes from the industry picker; commit sends the code string, while
     * the names it sends are read back from tvIndustry, which holds the same text.
     */
    private String goodIndustry,goodIndustryCode;
    private String goodjob,goodjobCode;
    private TextView tvKfRx;

    /**
     * Mirrors the server's margin-paid flag; false until the first isPay response arrives, then
     * refreshed on every onResume and sent by commit as "1" or "0".
     */
    private boolean isPay=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_apply;
    }

    @Override
    protected void initView() {
        tvCompanyName =  findViewById(R.id.tv_company_name);
        ryJob =  findViewById(R.id.ry_job);
        tvJobTitle =  findViewById(R.id.tv_job_title);
        tvJob =  findViewById(R.id.tv_job);
        ryIndustry = findViewById(R.id.ry_industry);
        tvIndustryTitle =  findViewById(R.id.tv_industry_title);
        tvIndustry =  findViewById(R.id.tv_industry);
        ryBzj = findViewById(R.id.ry_bzj);
        tvJnBzjTitle = findViewById(R.id.tv_jn_bzj_title);
        tvIsJnBzj = findViewById(R.id.tv_is_jn_bzj);

        lyBottomControl =  findViewById(R.id.ly_bottom_control);
        btnApply =  findViewById(R.id.btn_apply);
        tvKfRx =  findViewById(R.id.tv_kf_rx);


        // Marks the three row titles as mandatory through the shared helper before the click
        // listeners are attached.
        TextWatcherUtils.setMandatoryTitle(tvJobTitle, "擅长职位");
        TextWatcherUtils.setMandatoryTitle(tvIndustryTitle, "擅长行业");
        TextWatcherUtils.setMandatoryTitle(tvJnBzjTitle, "缴纳保证金");
        setOnClickListener(ryJob,ryIndustry,ryBzj,btnApply);

        // entry has to exist before the deposit row can be tapped, because bondPay's callback
        // writes into it.
        entry=new SocialSecurityReq();
        getRealNameInfo();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Request codes 120 and 125 must match the branches in onActivityResult; the job picker is
        // also given type 1.
        if (view == ryJob) {
            //职位分类
            ARouter.getInstance().build("/module_home/jobClassIfy")
                    .withInt("type", 1).navigation(this, 120);
        } else if (view == ryIndustry) {
            //行业分类
            ARouter.getInstance().build("/module_home/IndustryClassify")
                    .navigation(this, 125);
        } else if (view == ryBzj) {
            bondPay();
        } else if (view == btnApply) {
            commit();
        }
    }

    @Override
    protected void initData() {
        // Only the hotline is loaded once here; payment status is left to onResume so it is
        // fetched again after coming back from the payment screen.
        getService();
    }

    /**
     * 提交申请
     */
    private void commit(){
        // The account type from the shared source is sent unchanged with the application.
        String type=AccountTypeSource.getInstance().getAccountType();
        String companyName=tvCompanyName.getText().toString().trim();
        // Each check toasts the view's hint and stops at the first empty field; the name is filled
        // by getRealNameInfo rather than typed by the user.
        if (TextUtils.isEmpty(companyName)){
            toast(tvCompanyName.getHint().toString());
            return;
        }
        String job=tvJob.getText().toString().trim();
        if (TextUtils.isEmpty(job)){
            toast(tvJob.getHint().toString());
            return;
        }

        String industry=tvIndustry.getText().toString().trim();
        if (TextUtils.isEmpty(industry)){
            toast(tvJob.getHint().toString());
            return;
        }

        // Names come from the visible text and codes from the fields set in onActivityResult, so
        // the two match only because both are written together from the same picker result.
        EasyHttp.post(this)
                .api(new CertificationAddApi().setRealName(companyName)
                .setGoodjob(job)
                .setGoodjobCode(goodjobCode)
                .setGoodIndustry(industry)
                        .setGoodIndustryCode(goodIndustryCode)
                        .setIsmargin(isPay?"1":"0")
                .setType(type))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {

                        //跳到提交成功
                        HeadhuntApplySuccessActivity.start(getContext(),"预计1个工作日完成审核，" +
                                "结果将以短信方式通知您，请耐心等待");
                        // Finishing removes the form from the back stack, so leaving the success
                        // screen does not return here.
                        finish();
                    }
                });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Names and codes are joined in parallel loops; for example picking A with code 11 and B
        // with code 12 gives "A,B" and "11,12" once the trailing comma is cut. A new result
        // replaces the earlier selection entirely.
        if(requestCode == 125 && resultCode == Activity.RESULT_OK){
            //选择行业
            List<IndustryClassifyResp> industryClassifyList=(List<IndustryClassifyResp>)data.getSerializableExtra("industryClassifyList");
            StringBuilder builder=new StringBuilder();
            StringBuilder codeBuilder=new StringBuilder();
            for (int i=0;i<industryClassifyList.size();i++){
                builder.append(industryClassifyList.get(i).getName())
                        .append(",");
                codeBuilder.append(industryClassifyList.get(i).getCode()).append(",");
            }
            // Industry codes are comma-joined and the last comma is removed, like the job codes
            // below.
            goodIndustryCode=codeBuilder.substring(0,codeBuilder.length()-1);
            goodIndustry=builder.substring(0,builder.length()-1);
            tvIndustry.setText(goodIndustry);
        }

        // Same joining as the industry branch, reading the "jobClassify" extra and storing into
        // goodjob and goodjobCode.
        if(requestCode == 120 && resultCode == Activity.RESULT_OK){
            //选择职位
            List<JobClassifyResp> list=(List<JobClassifyResp>)data.getSerializableExtra("jobClassify");
            StringBuilder builder=new StringBuilder();
            StringBuilder codeBuilder=new StringBuilder();
            for (int i=0;i<list.size();i++){
                builder.append(list.get(i).getName())
                        .append(",");
                codeBuilder.append(list.get(i).getCode()).append(",");
            }
            goodjobCode=codeBuilder.substring(0,codeBuilder.length()-1);
            goodjob=builder.substring(0,builder.length()-1);
            tvJob.setText(goodjob);
        }
    }


    private void getDetails(){
        String type=AccountTypeSource.getInstance().getAccountType();
        // Sends the account type parsed as an integer; the response body is not read.
        EasyHttp.post(this)
                .api(new CertificationDetailsApi().setParam(Integer.parseInt(type)))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {

                    }
                });
    }



    private void isCertification(){
        EasyHttp.post(this)
                .api(new IsCertificationApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {

                    }
                });
    }

    //缴纳保证金
    private void bondPay(){
        // Creates a margin order for a fixed amount; on success the returned amount and order
        // number are copied into entry and passed with payment type 7 to the payment route.
        // Whether payment went through is learned only when onResume calls isPay.
        EasyHttp.post(this)
                .api(new MarginPayApi().setMoney("0.01"))
                .request(new HttpCallback<HttpData<BondEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<BondEntry> data) {
                        BondEntry bondEntry=data.getData();
                        entry.setAllMoney(bondEntry.getMoney());
                        entry.setOrderNumber(bondEntry.getOrderNumber());
                        //跳转缴纳保证金
                        ARouter.getInstance().build("/module_home/PaymentOrder").withInt("commitSocialSecurityOrder", 7)
                                .withSerializable("SocialSecurityPlaceOrder", entry)
                                .navigation();
                    }
                });
    }

    //获取当前个人认证用户信息
    private void getRealNameInfo(){
        EasyHttp.post(this)
                .api(new getRealInfoApi())
                .request(new HttpCallback<HttpData<RealNameInfoResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<RealNameInfoResp> result) {
                        RealNameInfoResp realNameInfoResp=result.getData();
                        // With no data the name stays empty, so commit later stops at its first
                        // check and shows the name field's hint.
                        if (realNameInfoResp!=null) {
                            tvCompanyName.setText(realNameInfoResp.getName());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void isPay(){
        EasyHttp.post(this)
                .api(new MarginIsProsperityApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // The Boolean result is unboxed into the field, and the label is switched
                        // between the paid and unpaid texts.
                        isPay=result.getData();
                        if (isPay) {
                            tvIsJnBzj.setText("已支付");
                        } else {
                            tvIsJnBzj.setText("未支付");
                        }
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, including back from the payment screen, so
        // the flag sent by commit reflects the latest server state.
        isPay();
    }

    private void getService(){
        EasyHttp.post(this).api(new CustomerServiceApi())
                .request(new HttpCallback<HttpData<CustomerServiceResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CustomerServiceResp> data) {
                        CustomerServiceResp serviceResp=data.getData();
                        // Shows the official phone number after the hotline prefix.
                        tvKfRx.setText("客服热线："+serviceResp.getOfficialPhone());
                    }
                });
    }

}
