/*
 * Shows one headhunting position's details and lets a job seeker deliver their online resume to
 * it, then notifies the other side over IM. initView reads the position uuid and an optional list
 * item from the intent and decides whether the send button appears, and initData loads the details
 * into the views. A send click runs a fixed chain in which each request starts only from the
 * previous one's success callback: resume completeness check, resume id lookup, online resume
 * fetch, delivery through one of two methods, then sendMsg's IM lookup, which sends the message
 * and closes the screen. The fields uuid, headhuntListResp, interviewM and recruitM are shared
 * across these callbacks.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.entry.response.HeadhuntResp;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.enterprise.SelectJobApi;
import com.selnoto.myapi.personal.FindPerfectApi;
import com.selnoto.myapi.personal.HeadhuntingResumeAddApi;
import com.amap.api.maps.MapView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.ResumeSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionDetailsActivity extends AppActivity {
    private StatusLayout statusLayout;
    private TextView tvJobName;
    private TextView tvOfferAReward;
    private TextView tvMoney;
    private TextView tvAddress;
    private TextView tvExperience;
    private TextView tvEducation;
    private RelativeLayout ryCompanyDetails;
    private RoundAngleImageView imgJbCover;
    private ImageView imgJbMore;
    private TextView tvCompanyName;
    private SimpleRatingBar startView;
    private TextView tvQyMs;
    private TagFlowLayout tagFlowLayout;
    private TextView tvDetails;
    private LinearLayout lyWelfare;
    private TagFlowLayout tagFlowLayoutWelfare;
    private TagAdapter welFareAdapter;
    private MapView mapView;
    private ShapeButton btnSendResume;
    private String uuid;
    /**
     * Filled from the details response and handed to the bounty popup; both stay null until
     * getPositionDetails succeeds.
     */
    private String interviewM, recruitM;
    /**
     * Comes from the "resp" extra and is null when the screen was opened without a list item.
     */
    private HeadhuntListResp headhuntListResp;

    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, PositionDetailsActivity.class);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * Use this overload whenever delivery can happen. Both delivery paths and sendMsg dereference
     * the "resp" extra, so the one-argument start() leaves headhuntListResp null and the send
     * button hidden.
     */
    public static void start(Context context, String uuid, HeadhuntListResp headhuntListResp) {
        Intent intent = new Intent(context, PositionDetailsActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("resp", headhuntListResp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_details;
    }

    @Override
    protected void initView() {
        // The keys "uuid" and "resp" must match the ones written by start().
        uuid = getIntent().getStringExtra("uuid");
        // getSerializableExtra returns null when the extra is absent, which the visibility check
        // below relies on.
        headhuntListResp = (HeadhuntListResp) getIntent().getSerializableExtra("resp");
        statusLayout = findViewById(R.id.status_layout);
        tvJobName = findViewById(R.id.tv_job_name);
        tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
        tvMoney = findViewById(R.id.tv_money);
        tvAddress = findViewById(R.id.tv_address);
        tvExperience = findViewById(R.id.tv_experience);
        tvEducation = findViewById(R.id.tv_education);
        ryCompanyDetails = findViewById(R.id.ry_company_details);
        imgJbCover = findViewById(R.id.img_jb_cover);
        imgJbMore = findViewById(R.id.img_jb_more);
        tvCompanyName = findViewById(R.id.tv_company_name);
        startView = findViewById(R.id.start_view);
        tvQyMs = findViewById(R.id.tv_qy_ms);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        tvDetails = findViewById(R.id.tv_details);
        lyWelfare = findViewById(R.id.ly_welfare);
        tagFlowLayoutWelfare = findViewById(R.id.tag_flow_layout_welfare);
        mapView = findViewById(R.id.map_view);
        btnSendResume = findViewById(R.id.btn_send_resume);
        // The loginType value "1" hides the send button, and so does a missing list item, which
        // both delivery paths need.
        String type = HawkUtil.getInstance().getSaveData("loginType");
        if ("1".equals(type) || headhuntListResp == null) {
            btnSendResume.setVisibility(View.GONE);
        } else {
            btnSendResume.setVisibility(View.VISIBLE);
        }
        //禁用状态RatingBar
        startView.setEnabled(false);
        // Only these two views route through onClick; every other view on the screen has no click
        // handling here.
        setOnClickListener(btnSendResume, tvOfferAReward);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Compares by reference against the bound views, so the bounty text can open its popup
        // before the details have loaded, with null amounts.
        if (view == btnSendResume) {
            findPerfectApi();
        } else if (view == tvOfferAReward) {
            //悬赏金对话框
            showPopupWindow(tvOfferAReward, interviewM, recruitM);
        }

    }

    private void findPerfectApi() {
        //是否完善过简历
        EasyHttp.post(this)
                .api(new FindPerfectApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // getData() is unboxed here. False shows the completion dialog and stops
                        // the chain, true continues with getResumeId.
                        if (!result.getData()) {
                            showResumeDialog("简历未完善", "完善");
                        } else {
                            getResumeId();
                        }
                    }
                });
    }

    /**
     * name is inserted twice into the message and once into the confirm label, so passing "完善"
     * gives the confirm text "去完善". Confirm opens the online resume route, and cancel only
     * dismisses the dialog.
     */
    private void showResumeDialog(String title, String name) {
        new MessageDialog.Builder(this)
                .setTitle(title)
                .setMessage("在线简历未" + name + "是否去" + name)
                // 确定按钮文本
                .setConfirm("去" + name)
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        //在线简历
                        ARouter.getInstance().build("/module_home/MyOnlineResume").navigation();

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        //获取职位详情
        getPositionDetails(uuid);
    }

    /**
     * The parameter shadows the field of the same name; initData passes the field's value from the
     * intent.
     */
    private void getPositionDetails(String uuid) {
        EasyHttp.post(this)
                .api(new InterviewNewDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> result) {
                        JobRecruitDetailsResp jobRecruitDetailsResp = result.getData();
                        tvJobName.setText(jobRecruitDetailsResp.getWorkName());
                        // Shows city and area joined by "·".
                        tvAddress.setText(jobRecruitDetailsResp.getCity() + "·" + jobRecruitDetailsResp.getArea());
                        tvExperience.setText(jobRecruitDetailsResp.getExperience());
                        // Education arrives as a numeric string code that is parsed and mapped to
                        // a name through EducationSource. A non-numeric value throws
                        // NumberFormatException here, and the views below this line are then never
                        // filled.
                        tvEducation.setText(EducationSource.getName(Integer.parseInt(jobRecruitDetailsResp.getEducation())));
                        tvMoney.setText(jobRecruitDetailsResp.getSalary());
                        tvCompanyName.setText(jobRecruitDetailsResp.getCompanyName());
                        tvDetails.setText(jobRecruitDetailsResp.getWorkDetails());
                        List<String> data = new ArrayList<>();
                        // String.split drops trailing empty pieces, so "a,b," gives two tags,
                        // while an empty welfare string still yields one empty tag.
                        String[] welfareSplit = jobRecruitDetailsResp.getWelfare().split(",");
                        for (int i = 0; i < welfareSplit.length; i++) {
                            data.add(welfareSplit[i]);
                        }
                        // A new adapter is built on each load. It inflates one item_job_welfare
                        // TextView per welfare string.
                        welFareAdapter = new com.peltaren.widget.layout.TagAdapter<String>(data) {
                            @Override
                            public View getView(FlowLayout parent, int position, String t) {
                                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_job_welfare, parent, false);
                                tv.setText(t);
                                return tv;
                            }
                        };
                        tagFlowLayoutWelfare.setAdapter(welFareAdapter);
                        tagFlowLayoutWelfare.refreshTags();
                        GlideUtils.setImageUrl(getContext(), imgJbCover, jobRecruitDetailsResp.getLogo());
                        // Prefixes the bounty amount with the label "悬赏金:".
                        tvOfferAReward.setText("悬赏金:" + jobRecruitDetailsResp.getBounty());
                        //设置右侧图标
                        DrawableUtils.setDrawableRight(getContext(), tvOfferAReward, R.drawable.transparent_bg);
                        interviewM = jobRecruitDetailsResp.getInterviewM();
                        recruitM = jobRecruitDetailsResp.getRecruitM();

                        // Salaries in the "1千以下" range are trimmed to the part before the first
                        // "-" plus the part after the first "·", if any. This overwrites the raw
                        // text set above.
                        if (jobRecruitDetailsResp.getSalary().contains("1千以下")) {
                            String[] dashSplit = jobRecruitDetailsResp.getSalary().split("-");
                            String[] dotSplit = jobRecruitDetailsResp.getSalary().split("·");
                            // Traced example: "0-1千以下·13薪" splits to "0" before the dash and "13薪"
                            // after the dot, giving "0·13薪". Without any "·", "0-1千以下" becomes
                            // just "0".
                            tvMoney.setText(dotSplit.length > 1 ? dashSplit[0] + "·" + dotSplit[1] : dashSplit[0]);
                        } else {
                            tvMoney.setText(jobRecruitDetailsResp.getSalary());
                        }
                    }
                });
    }


    //获取简历id
    private void getResumeId() {
        // Stores the returned id under "resumeId" before moving on to getJob. The delivery calls
        // later take the resume id from ResumeSource.
        EasyHttp.post(this)
                .api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        HawkUtil.getInstance().saveData("resumeId", result.getData());
                        getJob();
                    }
                });

    }

    private void getJob() {
        EasyHttp.post(this)
                .api(new SelectJobApi())
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> result) {
                        // The whole online resume is serialised to JSON and sent as a snapshot.
                        // The same JSON is parsed again after delivery to read the candidate's
                        // name.
                        //将在线简历转成json快照
                        String groupEntryJson = new Gson().toJson(result.getData());
                        // Used only when no list item was passed; otherwise the list item's type
                        // decides.
                        String accountType = HawkUtil.getInstance().getSaveData("accountType");
                        // Type "1" selects delivery, which addresses the IM message to the list
                        // item's company id. Any other type selects deliveryPersonal, which
                        // addresses a headhunter-side user.
                        if (headhuntListResp != null) {
                            if ("1".equals(headhuntListResp.getType())) {
                                delivery(groupEntryJson);
                            } else {
                                deliveryPersonal(groupEntryJson);
                            }

                        } else {
                            if ("1".equals(accountType)) {
                                delivery(groupEntryJson);
                            } else {
                                deliveryPersonal(groupEntryJson);
                            }
                        }

                    }
                });
    }

    /**
     * Posts the resume id, the list item's uuid as the headhunter uuid and the JSON snapshot. On
     * success it builds the IM payload map and sends it to the user chosen at the end of the
     * callback.
     */
    private void deliveryPersonal(String groupEntryJson) {
        //投递简历
        EasyHttp.post(this)
                .api(new HeadhuntingResumeAddApi().setCvUuid(ResumeSource.getInstance().getResumeId())
                        .setHeadhuntersUuid(headhuntListResp.getUuid())
                        .setSnapshot(groupEntryJson))
                .request(new HttpCallback<HttpData<HeadhuntResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<HeadhuntResp> result) {
                        //姓名
                        ArrayList<GroupMyOnlineResumeEntry> entries = new Gson().fromJson(groupEntryJson, new TypeToken<ArrayList<GroupMyOnlineResumeEntry>>() {
                        }.getType());
                        // Requires at least one resume group whose cvContent has at least one
                        // child; an empty list throws IndexOutOfBoundsException and nothing is
                        // sent.
                        ArrayList<MyOnlineResumeChildEntry> cvContent = entries.get(0).getCvContent();
                        MyOnlineResumeChildEntry myOnlineResumeChildEntry = cvContent.get(0);
                        String realName = myOnlineResumeChildEntry.getCvName();
                        Map<String, String> map = new HashMap<>();
                        HeadhuntResp data = result.getData();
                        map.put("realName", realName);
                        map.put("positionOne", data.getPositionOne());
                        map.put("companyOne", data.getCompanyOne());
                        map.put("name", data.getName());
                        map.put("score", data.getUserCreditscore());
                        map.put("userHead", data.getHeadhuntersUuid());
                        //hid 猎头招聘的uuid
                        map.put("hid", headhuntListResp.getUuid());
                        //rName 猎头招聘的职位名
                        map.put("rName", data.getPositionOne());
                        //cvUuid 简历uuid
                        map.put("cvUuid", ResumeSource.getInstance().getResumeId());
                        //companyName 企业名
                        map.put("companyName", data.getCompanyOne());
                        //rid 职位uuid
                        map.put("rid", uuid);
                        map.put("hruuid", data.getHruuid());
                        //userBase 基本说明：年龄丨性别丨薪资
                        map.put("userBase", data.getAge() + "丨" + data.getSex() + "丨" + data.getSalary());
                        // TextUtils.isEmpty treats null and "" alike, so either case falls back to
                        // the list item's user uuid.
                        String uuid = TextUtils.isEmpty(data.getHuuid()) ? headhuntListResp.getUserUuid() : data.getHuuid();
                        sendMsg(map, uuid);

                    }
                });
    }

    /**
     * Makes the same delivery request and fills the same payload keys as deliveryPersonal. The
     * only difference is the recipient id, which here is always the list item's company id.
     */
    private void delivery(String groupEntryJson) {
        //投递简历
        EasyHttp.post(this)
                .api(new HeadhuntingResumeAddApi().setCvUuid(ResumeSource.getInstance().getResumeId())
                        .setHeadhuntersUuid(headhuntListResp.getUuid())
                        .setSnapshot(groupEntryJson))
                .request(new HttpCallback<HttpData<HeadhuntResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<HeadhuntResp> result) {
                        //姓名
                        ArrayList<GroupMyOnlineResumeEntry> entries = new Gson().fromJson(groupEntryJson, new TypeToken<ArrayList<GroupMyOnlineResumeEntry>>() {
                        }.getType());
                        ArrayList<MyOnlineResumeChildEntry> cvContent = entries.get(0).getCvContent();
                        MyOnlineResumeChildEntry myOnlineResumeChildEntry = cvContent.get(0);
                        String realName = myOnlineResumeChildEntry.getCvName();
                        Map<String, String> map = new HashMap<>();
                        HeadhuntResp data = result.getData();
                        map.put("realName", realName);
                        map.put("positionOne", data.getPositionOne());
                        map.put("companyOne", data.getCompanyOne());
                        map.put("name", data.getName());
                        map.put("score", data.getUserCreditscore());
                        map.put("userHead", data.getHeadhuntersUuid());
                        //hid 猎头招聘的uuid
                        map.put("hid", headhuntListResp.getUuid());
                        //rName 猎头招聘的职位名
                        map.put("rName", data.getPositionOne());
                        //cvUuid 简历uuid
                        map.put("cvUuid", ResumeSource.getInstance().getResumeId());
                        //companyName 企业名
                        map.put("companyName", data.getCompanyOne());
                        //rid 职位uuid
                        map.put("rid", uuid);
                        //userBase 基本说明：年龄丨性别丨薪资
                        map.put("userBase", data.getAge() + "丨" + data.getSex() + "丨" + data.getSalary());
                        map.put("hruuid", data.getHruuid());
                        sendMsg(map, headhuntListResp.getCompanyId());

                    }
                });
    }

    /**
     * The userId parameter is the user or company id passed to the token lookup together with the
     * list item's type. The returned uuid addresses the IM message. The screen closes only after
     * the message call returns, so a failed lookup leaves the user here with the resume already
     * delivered.
     */
    private void sendMsg(Map<String, String> map, String userId) {
        // The type sent with the id comes from the list item, so this also dereferences
        // headhuntListResp.
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi().setParam(userId, headhuntListResp.getType()))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> imtoken) {
                        ImTokenResp data = imtoken.getData();
                        // The message goes out first, then the success screen opens, and finish()
                        // removes this screen so that back does not return to it.
                        SendMessageManager.sendResumeToHeadhunterResume(map, data.getUuid());
                        startActivity(HeadhuntSuccessActivity.class);
                        finish();
                    }
                });
    }
}
