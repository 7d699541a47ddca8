/*
 * Shows one candidate's interview record to the hiring side and lets the user cancel, fail or pass
 * the interview, open the résumé, chat, or leave an evaluation. The screen is loaded from the
 * routed uuid. onResume calls getDetails, which posts uuid, parses the response's snapshot JSON
 * into résumé groups, fills the views, and stores the ids that the click handlers later send. The
 * response's state chooses which buttons, status badge and chat entry appear. For most states, a
 * follow-up isEvaluation request decides whether the title bar's right button offers an
 * evaluation. Handlers that fire before the first successful load see those ids as null.
 */
package com.peltaren.home.activity.recruit;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.myapi.enterprise.IsEvaluationApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.collect.JobCompanyCvPrsonalDetailsApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.JobCompanyCvCancelInterviewApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.invitation.ReasonForCancellationDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SessionInitiationManager;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.IdCardUtils;
import com.peltaren.common.utils.TextViewUtils;
import com.peltaren.home.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class InterviewAcceptedDetailsActivity extends AppActivity {
    private TextView tvEsc;
    private TextView tvJobName;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvWorkYear;
    private TextView tvMsTime;
    private TextView tvMsStatus;
    private TextView tvAddress;
    private TextView tvSbDz;
    private TextView tvConfirm;
    /**
     * These underscore-named fields bind the same view ids as tvJobName through tvConfirm;
     * getDetails and onClick read and write only the underscore-named fields, plus tvEsc.
     */
    private TextView tv_job_name;
    private TextView tv_sex;
    private TextView tv_age;
    private TextView tv_work_year;
    private TextView tv_ms_time;
    private TextView tv_ms_status;
    private TextView tv_sb_dz;
    private TextView tv_confirm;
    private TextView tvYy;
    private String workName;
    private CircleImageView userHead;
    private RelativeLayout chat, lookResume, ryLine;
    /**
     * Kept non-private so the generated ARouter injector can assign it from the "uuid" extra; it
     * is the key for the details and cancel requests.
     */
    String uuid;
    /**
     * postId falls back to the recruit uuid when rid is empty, while jobId always holds the raw
     * rid, even if that rid is empty.
     */
    private String postId, jobId;
    /**
     * Taken from the second snapshot group, unlike entryId, which comes from the response's own
     * cvUuid.
     */
    private String cvUUid;
    private String entryId;
    /**
     * The first snapshot entry's user id as a string; selectTargetId looks up the chat target from
     * it.
     */
    private String userId;
    private LinearLayout lyBottomControl;
    private String interviewId;
    private String conpanyId;
    private ImageView imgDort;
    /**
     * The candidate's résumé name, used both in the screen title and as the private chat title.
     */
    private String chatTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_accepted_details;
    }

    @Override
    protected void initView() {
        tvEsc = findViewById(R.id.tv_esc);
        tv_job_name = findViewById(R.id.tv_job_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_work_year = findViewById(R.id.tv_work_year);
        tv_ms_time = findViewById(R.id.tv_ms_time);
        tv_ms_status = findViewById(R.id.tv_ms_status);
        tv_sb_dz = findViewById(R.id.tv_sb_dz);
        userHead = findViewById(R.id.user_head);
        tv_confirm = findViewById(R.id.tv_confirm);
        lookResume = findViewById(R.id.look_resume);
        chat = findViewById(R.id.chat);
        setOnClickListener(tvEsc, tv_confirm, chat, lookResume);
        // Only the colour is set here; the right view's text appears only when isEvaluation
        // reports that no evaluation exists.
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        // Reassigns the same view ids as the underscore-named fields above, so each pair points at
        // one view.
        tvJobName = findViewById(R.id.tv_job_name);
        tvSex = findViewById(R.id.tv_sex);
        tvAge = findViewById(R.id.tv_age);
        tvWorkYear = findViewById(R.id.tv_work_year);
        tvAddress = findViewById(R.id.tv_address);
        ryLine = findViewById(R.id.ry_line);
        imgDort = findViewById(R.id.img_dort);
        tvMsStatus = findViewById(R.id.tv_ms_status);
        tvMsTime = findViewById(R.id.tv_ms_time);
        tvSbDz = findViewById(R.id.tv_sb_dz);
        tvYy = findViewById(R.id.tv_yy);
        lyBottomControl = findViewById(R.id.ly_bottom_control);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {


    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        // Passes cvUUid and postId as set by the last getDetails; before that load they are null.
        UserEvaluationActivity.start(this, cvUUid, postId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the fail or evaluation screens refreshes the
        // state, buttons and evaluation check.
        getDetails();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tvEsc) {
            // The button's action follows its current text: "取消面试" opens the cancel dialog, while
            // "未通过" (set only by state 10) opens the failure screen with interviewId.
            String label = tvEsc.getText().toString().trim();
            if ("取消面试".equals(label)) {
                showCancelTheInterviewDialog();
            } else if ("未通过".equals(label)) {
                FailedTheInterviewActivity.start(this, interviewId);
            }
        } else if (view == tv_confirm) {
            // Only state 10 sets this label, so in other states the confirm button does nothing
            // here.
            if ("通过面试".equals(tv_confirm.getText().toString().trim())) {
                passTheInterview();
            }
        } else if (view == chat) {
            //私聊
            selectTargetId();
        } else if (view == lookResume) {
            // Opens the résumé view for this candidate with type "2" and the enterprise id stored
            // by getDetails.
            ARouter.getInstance().build("/module_home/JobWantedNewPerson")
                    .withString("uuid", cvUUid)
                    .withString("type", "2")
                    .withString("companyId", conpanyId)
                    .withString("uuid", cvUUid)
                    .navigation();
        }

    }


    private void getDetails() {
        EasyHttp.post(this)
                .api(new JobCompanyCvPrsonalDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> result) {
                        JobRecruitDetailsResp data = result.getData();

                        tv_ms_time.setText(data.getReceivingTime());
                        conpanyId = data.getEnterpriseId();

                        // snapshot is a JSON array of résumé groups; this code needs at least two
                        // groups, each with a non-empty cvContent list.
                        String snapshot = data.getSnapshot();
                        Gson gson = new Gson();
                        List<GroupMyOnlineResumeEntry> groupEntryList = gson.fromJson(snapshot, new TypeToken<List<GroupMyOnlineResumeEntry>>() {
                        }.getType());
                        // Group 0 supplies the user id, id-card number, name, salary and head
                        // portrait; group 1 supplies only cvUUid.
                        userId = groupEntryList.get(0).getCvContent().get(0).getUserId() + "";
                        cvUUid = groupEntryList.get(1).getCvContent().get(0).getCvUuid();
                        // The returned map is read for "sexCode" and "age". For example, sexCode
                        // "M" with age 28 shows 男 and "28岁"; any other sexCode, including null,
                        // shows 女.
                        Map birAgeSex = IdCardUtils.getBirAgeSex(groupEntryList.get(0).getCvContent().get(0).getNameNumber());
                        String sexCode = (String) birAgeSex.get("sexCode");
                        //得到性别
                        String sex = "M".equals(sexCode) ? "男" : "女";
                        chatTitle = groupEntryList.get(0).getCvContent().get(0).getCvName();
                        setTitle("与" + chatTitle + "面试");
                        // Stored for passTheInterview, which forwards it as "entryId".
                        entryId = data.getCvUuid();
                        tv_sex.setText(sex);
                        tv_age.setText(birAgeSex.get("age") + "岁");
                        tv_job_name.setText(data.getWorkName());

                        // Example: rid "" and recruitUuid "r1" give postId "r1"; a non-empty rid
                        // always wins.
                        postId = TextUtils.isEmpty(data.getRid()) ? data.getRecruitUuid() : data.getRid();
                        tv_work_year.setText(groupEntryList.get(0).getCvContent().get(0).getCvSalary());
                        GlideUtils.setImageUserHead(getContext(), userHead, groupEntryList.get(0).getCvContent().get(0).getHeadPortrait());
                        // States 3, 5, 6, 7, 8 and 9 hide the whole bottom bar. State 4 hides only
                        // the two buttons. State 10 keeps the bar and relabels both buttons. Every
                        // state except 3 and 4 also runs isEvaluation, and states 5 through 8 and
                        // 10 show the chat entry. An unlisted state changes none of these views.
                        switch (data.getState()) {
                            case "9":
                                lyBottomControl.setVisibility(View.GONE);
                                isEvaluation(data.getRid(), data.getEnterpriseId(), data.getCvUuid());
                                break;
                            case "6":
                                lyBottomControl.setVisibility(View.GONE);
                                tv_ms_status.setText("同意入职");
                                TextViewUtils.adoptBg(tv_ms_status);
                                chat.setVisibility(View.VISIBLE);
                                isEvaluation(data.getRid(), data.getEnterpriseId(), data.getCvUuid());
                                break;
                            case "5":
                                lyBottomControl.setVisibility(View.GONE);
                                tv_ms_status.setText("拒绝入职");
                                TextViewUtils.refuseBg(tv_ms_status);
                                chat.setVisibility(View.VISIBLE);
                                isEvaluation(data.getRid(), data.getEnterpriseId(), data.getCvUuid());
                                break;
                            // The bar itself stays visible here; only its two buttons are hidden.
                            case "4":
                                tv_ms_status.setText("面试已拒绝");
                                TextViewUtils.refuseBg(tv_ms_status);
                                tvEsc.setVisibility(View.GONE);
                                tv_confirm.setVisibility(View.GONE);
                                break;
                            case "3":
                                tv_ms_status.setText("面试已接受");
                                TextViewUtils.adoptBg(tv_ms_status);
                                lyBottomControl.setVisibility(View.GONE);
                                break;
                            case "7":
                                lyBottomControl.setVisibility(View.GONE);
                                tv_ms_status.setText("已入职");
                                TextViewUtils.refuseBg(tv_ms_status);
                                chat.setVisibility(View.VISIBLE);
                                isEvaluation(data.getRid(), data.getEnterpriseId(), data.getCvUuid());
                                break;
                            case "8":
                                lyBottomControl.setVisibility(View.GONE);
                                tv_ms_status.setText("不合适");
                                TextViewUtils.refuseBg(tv_ms_status);
                                chat.setVisibility(View.VISIBLE);
                                isEvaluation(data.getRid(), data.getEnterpriseId(), data.getCvUuid());
                                break;
                            // These labels are the only ones the onClick branches for failing and
                            // passing react to.
                            case "10":
                                tv_ms_status.setText("等待面试结果");
                                TextViewUtils.inProcessBg(tv_ms_status);
                                tvEsc.setText("未通过");
                                tv_confirm.setText("通过面试");
                                isEvaluation(data.getRid(), data.getEnterpriseId(), data.getCvUuid());
                                chat.setVisibility(View.VISIBLE);
                                break;
                        }
                        // These assignments run for every state, including ones the switch does
                        // not match.
                        tv_sb_dz.setText(data.getInterviewRecord());
                        workName = data.getWorkName();
                        jobId = data.getRid();
                        // The record id handed to the failure screen.
                        interviewId = data.getId();
                    }
                });
    }

    private void showCancelTheInterviewDialog() {
        // The dialog hands back the entered reason text on confirm; nothing is sent if it is
        // dismissed another way.
        new ReasonForCancellationDialog.Builder(this)
                .setListener(new ReasonForCancellationDialog.OnListener() {
                    @Override
                    public void onConfirm(String content) {
                        cancelTheInterview(content);
                    }
                })
                .show();
    }

    /**
     * 取消面试
     */
    private void cancelTheInterview(String content) {
        // Posts the routed uuid together with the reason; the success callback reads nothing and
        // leaves the screen unchanged.
        EasyHttp.post(this)
                .api(new JobCompanyCvCancelInterviewApi().setParam(uuid, content))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {

                    }
                });
    }


    /**
     * 通过面试
     */
    private void passTheInterview() {
        // Forwards the job name, rid, response cvUuid and snapshot cvUUid, all captured by the
        // last getDetails.
        ARouter.getInstance().build("/module_my/SendEntryData")
                .withString("jobName", workName)
                .withString("jobId", jobId)
                .withString("entryId", entryId)
                .withString("cvUUid", cvUUid)
                .navigation();
        // Closes this screen right after routing, so it is not resumed when the next screen
        // closes.
        finish();
    }

    /**
     * 聊天
     */
    private void selectTargetId() {
        // Two steps: look up the chat target's uuid for userId with flag "0", then open a private
        // chat with it.
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> result) {
                        ImTokenResp data = result.getData();
                        sendChat(data.getUuid());
                    }
                });
    }

    private void sendChat(String targetId) {
        // Uses chatTitle from getDetails as the conversation title.
        SessionInitiationManager.privateChat(this, chatTitle, targetId);
    }

    /**
     * 是否评价
     */
    private void isEvaluation(String rid, String enterpriseId, String cvUuid) {
        // Queried with the response's rid, enterprise id and cvUuid, which are not the postId and
        // cvUUid values that onRightClick passes.
        EasyHttp.post(this)
                .api(new IsEvaluationApi()
                        .setCvuuid(cvUuid)
                        .setCompanyid(enterpriseId)
                        .setRid(rid))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        Boolean data = result.getData();
                        // Only a false result adds the 评价 button; a true result leaves the right
                        // title as it was.
                        if (!data) {
                            setRightTitle("评价");//没评价
                        }
                    }
                });
    }

}
