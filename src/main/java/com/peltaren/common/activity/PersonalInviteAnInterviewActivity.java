/*
 * Opens on the record id put in the intent under "id", posts it to JobCompanyCvPrsonalDetailsApi
 * and fills six text views from the reply. The views are found once in initView, and the request
 * runs from onResume, so the screen loads when first shown and reloads each time it comes back.
 * showState turns the reply's state code into a label and a background from TextViewUtils.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.R;
import com.peltaren.common.api.collect.JobCompanyCvPrsonalDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.TextViewUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * The job seeker's view of one interview invitation, keyed by the record id passed to start: the
 * job, salary, company, interview time and place, and where the interview stands.
 */
public class PersonalInviteAnInterviewActivity extends AppActivity {

    private TextView tvJobName;
    private TextView tvMoney;
    private TextView tvCompanyName;
    private TextView tvMsTime;
    private TextView tvAddress;
    private TextView tvMsStatus;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PersonalInviteAnInterviewActivity.class);
        // The key "id" must match the one getDetails reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_invite_an_interview;
    }

    @Override
    protected void initView() {
        tvJobName = findViewById(R.id.tv_job_name);
        tvMoney = findViewById(R.id.tv_money);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvMsTime = findViewById(R.id.tv_ms_time);
        tvAddress = findViewById(R.id.tv_address);
        tvMsStatus = findViewById(R.id.tv_ms_status);
    }

    /**
     * Refetched on every resume so the state shown matches the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetails();
    }

    /**
     * Left empty because onResume already does the loading.
     */
    @Override
    protected void initData() {
    }

    /**
     * Nothing prevents a second request while one is still running; each reply simply overwrites
     * the views.
     */
    private void getDetails() {
        EasyHttp.post(this)
                .api(new JobCompanyCvPrsonalDetailsApi().setParam(getString("id")))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> result) {
                        JobRecruitDetailsResp data = result.getData();
                        // A reply without data leaves the views as they were, which on the first
                        // load means blank.
                        if (data == null) {
                            return;
                        }
                        tvJobName.setText(data.getWorkName());
                        tvMoney.setText(data.getSalary());
                        tvCompanyName.setText(data.getCompanyName());
                        tvMsTime.setText(data.getReceivingTime());
                        // The address view shows the record's interviewRecord value.
                        tvAddress.setText(data.getInterviewRecord());
                        showState(data.getState());
                    }
                });
    }

    /**
     * Same state codes as the company's interview record screen; any other code is still waiting
     * for the person's answer.
     */
    private void showState(String state) {
        // Codes are compared as strings, so a null state falls through to the last branch.
        // Example: "4" shows the refused label with refuseBg, while "2" or null shows the waiting
        // label with inProcessBg.
        if ("3".equals(state)) {
            tvMsStatus.setText("面试已接受");
            TextViewUtils.adoptBg(tvMsStatus);
        } else if ("4".equals(state)) {
            tvMsStatus.setText("面试已拒绝");
            TextViewUtils.refuseBg(tvMsStatus);
        } else if ("5".equals(state)) {
            tvMsStatus.setText("拒绝入职");
            TextViewUtils.refuseBg(tvMsStatus);
        } else if ("6".equals(state)) {
            tvMsStatus.setText("同意入职");
            // The accepted and hired states share adoptBg, the refused and unsuitable states share
            // refuseBg, and both waiting states share inProcessBg.
            TextViewUtils.adoptBg(tvMsStatus);
        } else if ("7".equals(state)) {
            tvMsStatus.setText("已入职");
            TextViewUtils.adoptBg(tvMsStatus);
        } else if ("8".equals(state)) {
            tvMsStatus.setText("不合适");
            TextViewUtils.refuseBg(tvMsStatus);
        } else if ("10".equals(state)) {
            tvMsStatus.setText("等待面试结果");
            TextViewUtils.inProcessBg(tvMsStatus);
        } else {
            tvMsStatus.setText("待面试");
            TextViewUtils.inProcessBg(tvMsStatus);
        }
    }
}
