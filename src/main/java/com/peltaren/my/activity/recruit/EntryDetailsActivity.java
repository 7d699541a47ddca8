/*
 * Shows one candidate's onboarding record. It loads the record by the id passed in, fills sex,
 * age, job, experience, avatar and title from the resume snapshot, and sets a status label from
 * the record state. Loading is a chain: initData calls getDetails, whose success handler stores
 * the resume, chat and recruitment ids and then calls getPositionDetails, which stores the object
 * the QR code screen receives. The click handlers read these fields, so the chat, details and QR
 * actions depend on those requests having succeeded first. The offer lookup uses the two extra ids
 * that only the three-argument start supplies.
 */
package com.peltaren.my.activity.recruit;

import android.content.Context;
import android.content.Intent;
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
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.entry.response.OfferResp;
import com.selnoto.myapi.enterprise.JobInvitationSelectEntryApi;
import com.peltaren.common.activity.UploadInformationActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.collect.JobCompanyCvPrsonalDetailsApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SessionInitiationManager;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.IdCardUtils;
import com.peltaren.common.utils.TextViewUtils;
import com.peltaren.my.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 入职详情
 */
public class EntryDetailsActivity extends AppActivity  {


    private LinearLayout llEntryDate;
    /**
     * Set only by getPositionDetails, so it stays null until that second request succeeds;
     * tv_confirm sends it onward.
     */
    JobRecruitDetailsResp interview;
    private RelativeLayout ryChat;
    /**
     * Taken from the resume snapshot in getDetails; selectTargetId sends it to find the chat
     * target.
     */
    private String userId;
    private RelativeLayout ryLookDetails;
    /**
     * The cv uuid from the details response, opened by the ryLookDetails click.
     */
    private String resumeId;
    private TextView tvStatus;
    private LinearLayout lyBottomControl;
    private RelativeLayout ryLine;
    private TextView tvJobName;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvWorkYear;
    private TextView tvAddress;
    private ImageView imgDort;
    private TextView tvEsc;
    private TextView tvConfirm;
    /**
     * The "id" extra, sent by getDetails as its request parameter.
     */
    private String entryId;
    private TextView tvLookYq;
    private LinearLayout ly_bottom_control;
    private TextView tv_confirm;
    private TextView tv_job_name;
    private TextView tv_sex;
    private TextView tv_age;
    private TextView tv_status;
    private CircleImageView userHead;
    private TextView tv_work_year;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_entry_details;
    }
    /**
     * Filled only when the three-argument start was used; otherwise both stay null and are passed
     * on as null to the offer lookup.
     */
    private String cuuid;
    private String juuid;


    /**
     * Writes the extras under the keys "id", "cuuid" and "juuid", the same keys initView reads
     * back.
     */
    public static void start(Context context, String uuid, String cuuid, String juuid) {
        Intent intent = new Intent(context, EntryDetailsActivity.class);
        intent.putExtra("id", uuid);
        intent.putExtra("cuuid",cuuid);
        intent.putExtra("juuid",juuid);
        context.startActivity(intent);
    }
    /**
     * Sets only "id", so cuuid and juuid read as null in this activity.
     */
    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, EntryDetailsActivity.class);
        intent.putExtra("id", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        entryId = getIntent().getStringExtra("id");
        cuuid = getIntent().getStringExtra("cuuid");
        juuid = getIntent().getStringExtra("juuid");
        tvLookYq = findViewById(R.id.tv_look_yq);
        tv_job_name = findViewById(R.id.tv_job_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_work_year = findViewById(R.id.tv_work_year);
        userHead = findViewById(R.id.user_head);

        ly_bottom_control = findViewById(R.id.ly_bottom_control);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_status = findViewById(R.id.tv_status);

        // These ids were already looked up above, so tvJobName and tv_job_name, tvStatus and
        // tv_status and the other pairs refer to the same views; getDetails writes through the
        // snake_case names.
        tvJobName = findViewById(R.id.tv_job_name);
        tvSex = findViewById(R.id.tv_sex);
        tvAge = findViewById(R.id.tv_age);
        tvWorkYear = findViewById(R.id.tv_work_year);
        tvAddress = findViewById(R.id.tv_address);
        ryLine = findViewById(R.id.ry_line);
        imgDort = findViewById(R.id.img_dort);
        ryLookDetails = findViewById(R.id.ry_look_details);
        tvStatus = findViewById(R.id.tv_status);
        lyBottomControl = findViewById(R.id.ly_bottom_control);
        tvEsc = findViewById(R.id.tv_esc);
        tvConfirm = findViewById(R.id.tv_confirm);
        ryChat = findViewById(R.id.ry_chat);
        llEntryDate = findViewById(R.id.ll_entry_date);

        // Only these four views get the click handler.
        setOnClickListener(tvLookYq, tv_confirm, ryLookDetails, ryChat);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
      if (view == tvLookYq) {
          lookEntryData(cuuid,juuid);
        } else if (view == tv_confirm) {

          // interview is null here if getPositionDetails has not returned yet.
          ARouter.getInstance().build("/module_my/ShowQrCode")
                  .withSerializable("interview",interview)
                  .navigation();

        } else if (view == ryLookDetails) {
          // resumeId is null until getDetails succeeds.
          ARouter.getInstance().build("/module_home/JobWantedNewPerson").withString("uuid", resumeId)
                  .withInt("type",2).navigation();
        }else if (view == ryChat) {
            // Opening a chat takes two steps: the IM user is looked up first, then a private chat
            // is opened with the uuid returned.
            selectTargetId();
        }
    }

    @Override
    protected void initData() {
        getDetails();
    }

    /**
     * Posts both ids to fetch the offer, then passes its certificate to UploadInformationActivity
     * together with the value 1.
     */
    private void lookEntryData(String cvUuid, final String recruitUuid) {
        EasyHttp.post(this).api(new JobInvitationSelectEntryApi().setCvUuid(cvUuid)
        .setRecruitUuid(recruitUuid))
                .request(new HttpCallback<HttpData<OfferResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<OfferResp> data) {
                        OfferResp offerResp = data.getData();
                        UploadInformationActivity.start(getContext(),offerResp.getCertificate(),
                                        1);

                    }
                });

    }

    /**
     * getDetails sets recruitUuid and companyId; getPositionDetails later overwrites companyId
     * with the position record's value.
     */
    private String recruitUuid;
    private String companyId;
    private String chatTitle;

    private void getDetails() {
        EasyHttp.post(this).api(new JobCompanyCvPrsonalDetailsApi().setParam(entryId))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> data) {
                        JobRecruitDetailsResp detailsResp = data.getData();

                        // The snapshot is a JSON string holding a list of resume groups, and the
                        // TypeToken lets Gson keep the element type. Every later read takes the
                        // first group's first content entry, so an empty list or empty content
                        // throws before any view is filled.
                        List<GroupMyOnlineResumeEntry> groupMyOnlineResumeEntries = new Gson().fromJson(
                                detailsResp.getSnapshot(), new TypeToken<List<GroupMyOnlineResumeEntry>>() {
                                }.getType());
                        resumeId = detailsResp.getCvUuid();
                        // getBirAgeSex receives the entry's getNameNumber value and returns a map
                        // that is read here under "sexCode" and "age". Any sexCode other than "M"
                        // shows as 女.
                        Map<String, String> map = IdCardUtils.getBirAgeSex(
                                groupMyOnlineResumeEntries.get(0).getCvContent().get(0).getNameNumber());
                        String s = "M".equals(map.get("sexCode")) ? "男" : "女";
                        chatTitle = groupMyOnlineResumeEntries.get(0).getCvContent().get(0)
                                .getCvName();
                        userId = String.valueOf(
                                groupMyOnlineResumeEntries.get(0).getCvContent().get(0)
                                        .getUserId());
                        // The screen title is the candidate name wrapped as 与…的面试, and the same
                        // name later titles the chat.
                        setTitle("与" + chatTitle + "的面试");
                        tv_sex.setText(s);
                        tv_age.setText(map.get("age") + "岁");
                        tv_job_name.setText(detailsResp.getWorkName());
                        // An empty or null jobsTime shows 无经验; otherwise "3" becomes "3年经验".
                        tv_work_year.setText(TextUtils.isEmpty(detailsResp.getJobsTime()) ? "无经验" :
                                detailsResp.getJobsTime()+"年经验");
                        recruitUuid = detailsResp.getRid();
                        companyId = detailsResp.getConpanyId();
                        GlideUtils.setImageUserHead(getContext(), userHead,
                                groupMyOnlineResumeEntries.get(0).getCvContent().get(0)
                                        .getHeadPortrait());
                         // The confirm button's left margin is set to 0 on each load. The cast
                         // requires its parent to be a LinearLayout.
                         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_confirm.getLayoutParams();
                         layoutParams.leftMargin = 0;
                         tv_confirm.setLayoutParams(layoutParams);
                        // Only the states "10", "6", "5" and "7" change the views; any other value
                        // leaves the label, button and entry-date row as the layout defines them.
                        // Only "6" shows tv_confirm, and only "7" explicitly shows the entry-date
                        // row.
                        switch (detailsResp.getState()) {
                            case "10":
                                TextViewUtils.adoptBg(tv_status);
                                tv_status.setText("待反馈");
                                llEntryDate.setVisibility(View.GONE);
                                break;
                            case "6":
                                TextViewUtils.adoptBg(tv_status);
                                tv_status.setText("已同意入职");
                                tv_confirm.setVisibility(View.VISIBLE);
                                break;
                            case "5":
                                TextViewUtils.refuseBg(tv_status);
                                tv_status.setText("已拒绝");
                                llEntryDate.setVisibility(View.GONE);

                                break;
                            case "7":
                                TextViewUtils.refuseBg(tv_status);
                                tv_status.setText("已入职");
                                llEntryDate.setVisibility(View.VISIBLE);
                                break;
                        }
                        // The position request starts only after this one succeeds, because it
                        // needs recruitUuid from this response.
                        getPositionDetails(recruitUuid);
                    }
                });
    }

    private void getPositionDetails(String uuid) {
        EasyHttp.post(this).api(new InterviewNewDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> data) {
                        interview = data.getData();
                        companyId = interview.getConpanyId();
                    }
                });
    }

    private void selectTargetId() {
        // userId is sent together with "0". The uuid in the reply becomes the chat target.
        EasyHttp.post(this).api(new JobTokenSelectUserUuidApi().setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp tokenResp = data.getData();
                        sendChat(tokenResp.getUuid());
                    }
                });
    }

    private void sendChat(String targetId) {
        SessionInitiationManager.privateChat(this, chatTitle, targetId);
    }
}
