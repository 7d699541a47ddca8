/*
 * Shows one recruitment posting, identified by the "uuid" intent extra, and lets the owner change
 * its status. getData fetches the details and fills every view, and it also caches the state code
 * and the two reward amounts that onClick reads later. getData runs on every onResume and after
 * each successful modifyJobStatus, so the screen is rebuilt from the server after any change.
 * initView shows the loading state, and the first successful response clears it.
 */
package com.peltaren.my.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.myapi.my.JobRecruitChangeStatusStatusApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.wrap.PositionManagerWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.Map;

/**
 * desc   : 新邀约 详情
 */
public class InterviewNewDetailsActivity extends AppActivity
        implements StatusAction {


    private StatusLayout statusLayout;
    private TextView tv_job_name;
    private TextView tv_city;
    private TextView tv_jy;
    private TextView tv_xl;
    private TextView tv_zw_ms;
    private TextView tv_company_name;
    private TextView tv_sb_dz;
    private TextView tvJy;
    private TextView tvXl;
    private TextView tv_money;
    private TextView tv_offer_a_reward;
    private TextView tv_xx;
    private TextView tv_zsxg;
    private TextView tv_modify_job;
    private TextView tvJobName;
    private TextView tvCity;
    private TextView tvZsj;
    private TextView tvZwMs;
    private TextView tvCompanyName;
    private TextView tvSbDz;
    private TextView tvMoney;
    private TextView tvOfferAReward;
    private TextView tvXx;
    private TextView tvZsxg;
    private TextView tvModifyJob;
    private TextView tvMsCount;
    private TextView tvMsMoney;
    private TextView tvMsStatus;
    private TextView tvRzCount;
    private TextView tvRzMoney;
    private TextView tvRzStatus;
    private RelativeLayout lyControl;
    private TextView tvHeadhunting;
    /**
     * Set from the "uuid" extra in initView. It is sent with the detail request and with status
     * changes, and passed as "recruitId" to the SendPosition route.
     */
    String uuid;
    /**
     * The state code from the latest detail response. It stays null until the first response
     * arrives, so a tv_xx click before then matches neither branch and sends nothing.
     */
    private String state;
    /**
     * This and recruitM hold the reward amounts from the latest response, for the popup opened
     * from tv_offer_a_reward; both are null before the first load.
     */
    private String interviewM;
    private String recruitM;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_new_details;
    }

    /**
     * The "uuid" extra written here is the only source of this screen's id; initView reads it back
     * under the same key.
     */
    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, InterviewNewDetailsActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        statusLayout = findViewById(R.id.status_layout);
        tv_job_name = findViewById(R.id.tv_job_name);
        tv_city = findViewById(R.id.tv_city);
        tv_jy = findViewById(R.id.tv_jy);
        tv_xl = findViewById(R.id.tv_xl);
        tv_zw_ms = findViewById(R.id.tv_zw_ms);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_sb_dz = findViewById(R.id.tv_sb_dz);
        tv_money = findViewById(R.id.tv_money);
        tv_offer_a_reward = findViewById(R.id.tv_offer_a_reward);
        tv_xx = findViewById(R.id.tv_xx);
        tv_zsxg = findViewById(R.id.tv_zsxg);
        tv_modify_job = findViewById(R.id.tv_modify_job);
        tvMsCount = findViewById(R.id.tv_ms_count);
        tvMsMoney = findViewById(R.id.tv_ms_money);
        tvMsStatus = findViewById(R.id.tv_ms_status);
        tvRzCount = findViewById(R.id.tv_rz_count);
        tvRzMoney = findViewById(R.id.tv_rz_money);
        tvRzStatus = findViewById(R.id.tv_rz_status);
        tvZsj = findViewById(R.id.tv_zsj);
        lyControl = findViewById(R.id.ly_control);
        tvHeadhunting = findViewById(R.id.tv_headhunting);

        uuid = getIntent().getStringExtra("uuid");
        // Stays in the loading state until getData's onSucceed calls showComplete. getData is
        // first called from onResume, which runs after initView.
        showLoading();
        // onClick tells these views apart by comparing object identity against the fields.
        setOnClickListener(tv_xx, tv_zsxg, tv_modify_job, tv_offer_a_reward);

    }

    @Override
    protected void initData() {


    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Toggles the posting between the two states: state "1" sends status "2", and state "2"
        // sends status "1". Any other state code sends nothing.
        if (view == tv_xx) {
            if ("1".equals(state)) {
                modifyJobStatus("2", uuid);
            } else if ("2".equals(state)) {
                modifyJobStatus("1", uuid);
            }
        } else if (view == tv_modify_job) {
            // The button text decides the action. getData sets "重新提交" only for state "5", and a
            // click then sends status "3". With any other text, the click opens the SendPosition
            // route with type 1 and this posting's id. In state "3" the button is disabled, so
            // neither path runs.
            if ("重新提交".equals(tv_modify_job.getText().toString().trim())) {
                modifyJobStatus("3", uuid);
            } else {
                ARouter.getInstance()
                        .build("/module_home/SendPosition")
                        .withInt("type",1)
                        .withString("recruitId",uuid)
                        .navigation();
            }

        } else if (view == tv_offer_a_reward) {
            // Passes the amounts cached by the last getData, not values read from the views.
            showPopupWindow(this.tv_offer_a_reward, interviewM, recruitM);
        }
    }


    /**
     * Requests the details for uuid. Only onSucceed is overridden, so all view updates and the
     * state cache happen there.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new InterviewNewDetailsApi()
                        .setParam(uuid))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> data) {
                        InterviewNewDetailsActivity.this.showComplete();
                        JobRecruitDetailsResp jobRecruitDetailsResp = data.getData();
                        // Cached for onClick, which picks the status to send from it.
                        state = jobRecruitDetailsResp.getState();
                        tv_job_name.setText(jobRecruitDetailsResp.getWorkName());
                        // The education code arrives as a string. Integer.parseInt throws
                        // NumberFormatException if it is null or not an integer.
                        tv_xl.setText(EducationSource.getName(Integer.parseInt(jobRecruitDetailsResp.getEducation())));
                        tv_jy.setText(jobRecruitDetailsResp.getExperience());
                        // A salary containing "1千以下" is rebuilt from two splits: the part before
                        // the first "-" plus the part after the first "·". If no "·" is present,
                        // only the part before the first "-" is shown.
                        if (jobRecruitDetailsResp.getSalary().contains("1千以下")) {
                            // Both splits take regular expressions, but "-" and "·" are literal
                            // there. Example: "1千以下-1千·13薪" gives dashParts[0] = "1千以下" and
                            // dotParts[1] = "13薪", so the view shows "1千以下·13薪". When there are
                            // several "·", only the segment after the first one is kept.
                            String[] dashParts = jobRecruitDetailsResp.getSalary().split("-");
                            String[] dotParts = jobRecruitDetailsResp.getSalary().split("·");
                            tv_money.setText(dotParts.length > 1 ? dashParts[0] + "·" + dotParts[1] : dashParts[0]);
                        } else {
                            tv_money.setText(jobRecruitDetailsResp.getSalary());
                        }

                        tv_company_name.setText(jobRecruitDetailsResp.getCompanyName());
                        tv_zw_ms.setText(jobRecruitDetailsResp.getWorkDetails());
                        tv_city.setText(jobRecruitDetailsResp.getCity() + "·" + jobRecruitDetailsResp.getArea());
                        tv_sb_dz.setText(jobRecruitDetailsResp.getConpanyAdress());
                        interviewM = jobRecruitDetailsResp.getInterviewM();
                        recruitM = jobRecruitDetailsResp.getRecruitM();
                        // The reward button and tvZsj show the same combined figure. It is
                        // computed twice from the interview and recruit amounts, with different
                        // prefixes.
                        tv_offer_a_reward.setText("悬赏金："+BigDecimalUtils.add(jobRecruitDetailsResp.getInterviewM(), jobRecruitDetailsResp.getRecruitM(), 2));
                        tvZsj.setText("￥"+BigDecimalUtils.add(jobRecruitDetailsResp.getInterviewM(), jobRecruitDetailsResp.getRecruitM(), 2));
                        tvMsCount.setText(jobRecruitDetailsResp.getInterviewT());
                        tvRzCount.setText(jobRecruitDetailsResp.getRecruitT());
                        tvMsMoney.setText(jobRecruitDetailsResp.getInterviewM());
                        tvRzMoney.setText(jobRecruitDetailsResp.getRecruitM());
                        // Each status view shows the result of BigDecimalUtils.sub on a total
                        // count and its matching P field, with 0 as the third argument. The
                        // interview and recruit rows are computed the same way.
                        String msStatus = BigDecimalUtils.sub(jobRecruitDetailsResp.getInterviewT(),jobRecruitDetailsResp.getInterviewP(), 0);
                        tvMsStatus.setText(msStatus);
                        String rzStatus =BigDecimalUtils.sub(jobRecruitDetailsResp.getRecruitT(), jobRecruitDetailsResp.getRecruitP(), 0);
                        tvRzStatus.setText(rzStatus);
                        // State "1" labels tv_xx "下线" and state "2" labels it "上线", each with its
                        // own top icon. These labels pair with onClick, which sends "2" or "1"
                        // respectively. States "3" and "5" hide tv_xx and tv_zsxg. State "3" also
                        // disables tv_modify_job, and state "5" relabels it so that a click
                        // resubmits. State "4" and any unlisted code leave the views unchanged.
                        switch (jobRecruitDetailsResp.getState()) {
                            case "1":
                                    tv_xx.setText("下线");
                                    DrawableUtils.setDrawableTop(
                                            InterviewNewDetailsActivity.this.getContext(),
                                            InterviewNewDetailsActivity.this.tv_xx,
                                            R.mipmap.icon_xx);

                                break;
                            case "2":
                                tv_xx.setText("上线");
                                DrawableUtils.setDrawableTop(
                                        InterviewNewDetailsActivity.this.getContext(),
                                        InterviewNewDetailsActivity.this.tv_xx,
                                        R.mipmap.icon_sx);

                                break;

                            case "3":
                                tv_xx.setVisibility(View.GONE);
                                tv_zsxg.setVisibility(View.GONE);
                                tv_modify_job.setEnabled(false);
                                break;


                            case "5":
                                tv_xx.setVisibility(View.GONE);
                                tv_zsxg.setVisibility(View.GONE);
                                tv_modify_job.setText("重新提交");
                                break;

                            case "4":

                                break;


                        }

                        // 是否是猎头
                        if (!TextUtils.isEmpty(jobRecruitDetailsResp.getHid())) {
                            tvHeadhunting.setVisibility(View.VISIBLE);
                            String passStr = "<font color='#767985'>本职位指定</font> " + "<font color='#161616'>" + "猎头-" + jobRecruitDetailsResp.getHname() + "</font> <font color='#767985'>帮您招聘</font>";
                            tvHeadhunting.setText(Html.fromHtml(passStr));
                        } else {
                            tvHeadhunting.setVisibility(View.GONE);
                        }



                    }
                });
    }

    @Override
    protected void onResume() {
        // Reloading here refreshes the screen each time it returns to the foreground, including
        // after the SendPosition route closes.
        super.onResume();
        getData();
    }

    /**
     * Sends the new status code for uuId. On success it shows the server's message, posts the
     * PositionManagerWrap instance for 200 on the global event bus, and then calls getData to
     * redraw from the new state.
     */
    private void modifyJobStatus(String status, String uuId) {
        EasyHttp.post(this)
                .api(new JobRecruitChangeStatusStatusApi()
                        .setParam(status, uuId))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        EventBusManager.getInstance().getGlobalEventBus().post(PositionManagerWrap.getInstance(200));
                        getData();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Returns the StatusLayout found in initView, which the StatusAction calls showLoading and
        // showComplete use.
        return statusLayout;
    }


    /**
     * Fetches a JobTokenSelectUserUuidApi response with both parameters empty, then hands the
     * given map and the uuid from that response to SendMessageManager.sendHeadhuntingInvitation.
     * The map is passed on unchanged.
     */
    private void sendMsg(Map<String, String> map) {
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam("",""))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                      SendMessageManager.sendHeadhuntingInvitation(map,data.getData().getUuid());
                    }
                });
    }

}
