/*
 * Screen on which a company schedules an interview with a candidate: it loads the company record,
 * then the candidate's résumé groups, lets the user pick an address and three interview times, and
 * after a position is chosen submits the invite and sends a chat message. initData starts a chain
 * of requests, queryBasicInformation and then getJob from its onEnd, that fills
 * companyDataDetailsResp, userId, cvPosition and snapshot, which every submit request later reads.
 * Clicks pass through SingleClickAspect before reaching onClick_aroundBody0. A successful submit
 * looks up the candidate's IM uuid, sends the invitation, opens the success page and finishes the
 * activity.
 */
package com.peltaren.home.activity.recruit;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.CommonWorkAddressResp;
import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.entry.response.DeliverySuccessResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.common.activity.CommonWorkAddressActivity;
import com.peltaren.common.activity.DataSendSuccessActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.delivery.JobCompanyCvAddApi;
import com.peltaren.common.api.delivery.JobCompanyCvUpdateApi;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.SelectOtherPeopleJobApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.invitation.SelectPositionDialogFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.SelectPositionWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyInterviewNewActivity extends AppActivity {

    /**
     * Cached SingleClick annotation of onClick, looked up by reflection on the first click and
     * reused on later clicks.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick execution point, built once in ajc$preClinit and passed to
     * Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private CircleImageView userHead;
    private TextView tvInterviewers, tvJobName, tvCompanyName, tvMsDd, tvMsOneTime,
            tvMsTwoTime, tvMsThreeTime;
    private AppCompatButton btnCommit;
    private RelativeLayout ryCity, ryLocation, ryOneTimeSelect;
    /**
     * Set from the position confirmed in the position dialog, together with workId.
     */
    private String workName;
    private CompanyDataDetailsResp companyDataDetailsResp;
    private MyOnlineResumeChildEntry entry;
    /**
     * JSON of the whole résumé group list from getJob; sent as the snapshot with every submit and
     * null until that request succeeds.
     */
    private String snapshot;
    /**
     * Résumé uuid, filled from the "uuid" intent extra by the ARouter injector; used both to load
     * the résumé and in every submit.
     */
    @Autowired
    String uuid;
    /**
     * Optional extra; every submit sends an empty string when it is null or empty.
     */
    @Autowired
    String hid;
    /**
     * Chooses the submit request in onPositionConfirmed: 2 selects the update request, 3 the
     * headhunter add, and any other value, including the default 0, the plain add.
     */
    int isAreYouActive;
    /**
     * userId comes from getJob's group-0 entry and is used both for the submit and the IM lookup;
     * workId is the confirmed position's uuid.
     */
    private String userId, workId;
    /**
     * Today's date, with the month kept 1-based as parsed from "MM"; showOneTimeDialog converts it
     * for Calendar.
     */
    private int mYear, mMonth, mDay;
    private TimePickerView pvTime;
    /**
     * Matches the picker's year-to-minute columns; submits append ":00" for the seconds.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";
    /**
     * Read from the three time fields only when commit is tapped.
     */
    private String timeOne, timeTwo, timeThree;
    /**
     * Set from the work-address result: addressCode holds the coordinate string, address the
     * street text plus house number.
     */
    private String addressCode, address;
    private String cvPosition;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point for onClick's execution, naming the method, its View parameter
     * and void return, so each click can create a runtime join point cheaply.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ModifyInterviewNewActivity.java", ModifyInterviewNewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.recruit.ModifyInterviewNewActivity",
                        "android.view.View", "view", "", "void"), 195);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_interview;
    }

    @Override
    protected void initView() {
        userHead = findViewById(R.id.user_head);
        tvInterviewers = findViewById(R.id.tv_interviewers);
        tvJobName = findViewById(R.id.tv_job_name);
        ryCity = findViewById(R.id.ry_city);
        tvCompanyName = findViewById(R.id.tv_company_name);
        ryLocation = findViewById(R.id.ry_location);
        tvMsDd = findViewById(R.id.tv_ms_dd);
        ryOneTimeSelect = findViewById(R.id.ry_one_time_select);
        tvMsOneTime = findViewById(R.id.tv_ms_one_time);
        tvMsTwoTime = findViewById(R.id.tv_ms_two_time);
        tvMsThreeTime = findViewById(R.id.tv_ms_three_time);
        btnCommit = findViewById(R.id.btn_commit);
        setOnClickListener(ryLocation, ryOneTimeSelect, tvMsTwoTime, tvMsThreeTime, btnCommit);
    }

    @Override
    protected void initData() {
        // Three separate Date objects are formatted; the month keeps its 1-based value, so "03"
        // parses to 3.
        mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
        mDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
        // Starts the load chain; getJob runs only after this request ends.
        queryBasicInformation();
    }

    /**
     * 职位查询参数+ID
     */
    private void getJob() {
        // Loads the résumé groups for uuid; on failure or incomplete data the header, userId and
        // snapshot keep their previous values.
        EasyHttp.post(this)
                .api(new SelectOtherPeopleJobApi()
                        .setParam(uuid))
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> data) {
                        ArrayList<GroupMyOnlineResumeEntry> list = data.getData();
                        // Group 0 supplies the candidate's identity and photo, group 1 only the
                        // position name; nothing is shown unless both groups have content.
                        if (list.size() < 2 || list.get(0).getCvContent().isEmpty() || list.get(1).getCvContent().isEmpty()) {
                            return;
                        }
                        entry = list.get(0).getCvContent().get(0);
                        MyOnlineResumeChildEntry entry = list.get(1).getCvContent().get(0);
                        cvPosition = entry.getCvPosition();
                        // userId is read from the group-0 entry held in the field, not the local
                        // group-1 entry declared just above.
                        userId = String.valueOf(ModifyInterviewNewActivity.this.entry.getUserId());
                        tvJobName.setText(cvPosition);
                        GlideUtils.setImageUserHead(getContext(), userHead, ModifyInterviewNewActivity.this.entry.getHeadPortrait());
                        tvInterviewers.setText("你好！" + ModifyInterviewNewActivity.this.entry.getCvName() + "，诚邀你面试");
                        // The snapshot keeps every group, not just the two entries shown.
                        snapshot = new Gson().toJson(list);
                    }
                });
    }

    /**
     * 查询企业基本信息
     */
    private void queryBasicInformation() {
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                        companyDataDetailsResp = data.getData();
                        tvCompanyName.setText(companyDataDetailsResp.getCompanyName());
                        // If this request fails, companyDataDetailsResp stays null, and a confirmed
                        // position sends no invite.
                        CompanySource.getInstance().addCompanyId(companyDataDetailsResp.getUuid());
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd follows both success and failure, so the résumé is loaded even
                        // when the company query fails.
                        super.onEnd(call);
                        getJob();
                    }
                });
    }

    /**
     * Real click handling, reached only through the closure that SingleClickAspect runs; views are
     * matched by identity against the fields bound in initView.
     */
    static final void onClick_aroundBody0(ModifyInterviewNewActivity activity, View v, JoinPoint point) {
        if (v == activity.ryLocation) {
            // Opens the common work-address screen for a result.
            CommonWorkAddressActivity.startForResult(activity, 1);
        } else if (v == activity.ryOneTimeSelect) {
            //第一面试时间
            activity.showOneTimeDialog(0);
        } else if (v == activity.tvMsTwoTime) {
            //第一备用面试时间
            activity.showOneTimeDialog(1);
        } else if (v == activity.tvMsThreeTime) {
            //第二备用面试时间
            activity.showOneTimeDialog(2);
        } else if (v == activity.btnCommit) {
            // Times are read from the text views that showOneTimeDialog fills and clears; the
            // first empty one stops the submit and its own hint becomes the toast.
            activity.timeOne = activity.tvMsOneTime.getText().toString().trim();
            activity.timeTwo = activity.tvMsTwoTime.getText().toString().trim();
            activity.timeThree = activity.tvMsThreeTime.getText().toString().trim();
            if (TextUtils.isEmpty(activity.timeOne)) {
                activity.toast(activity.tvMsOneTime.getHint());
                return;
            }
            if (TextUtils.isEmpty(activity.timeTwo)) {
                activity.toast(activity.tvMsTwoTime.getHint());
                return;
            }
            if (TextUtils.isEmpty(activity.timeThree)) {
                activity.toast(activity.tvMsThreeTime.getHint());
                return;
            }
            // The dialog's confirm callback continues the submit in onPositionConfirmed with the
            // chosen position.
            new SelectPositionDialogFragment()
                    .setOnConfirmListener(activity::onPositionConfirmed)
                    .show(activity.getSupportFragmentManager(), "job");
        }
    }

    /**
     * 点击事件经 SingleClickAspect 处理后再执行 onClick_aroundBody0
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        // Builds a join point for this click and hands a closure over (this, v, point) to
        // SingleClickAspect; onClick_aroundBody0 only runs if the aspect proceeds through that
        // closure.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // First click only: reflection fetches the annotation, and the static field keeps
                // it for later clicks.
                annotation = ModifyInterviewNewActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the click body is rethrown unchanged, checked ones
            // included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Stores the chosen position, then picks one of three submit requests by isAreYouActive.
     */
    private void onPositionConfirmed(JobRecruitDetailsResp resp) {
        workName = resp.getWorkName();
        workId = resp.getUuid();
        // No request is sent without the company uuid that every submit reads; the position fields
        // are stored before this check either way.
        if (companyDataDetailsResp == null) {
            toast("企业信息获取失败，请稍后重试");
            return;
        }
        if (isAreYouActive == 2) {
            inviteAnInterviewTwo();
        } else if (isAreYouActive == 3) {
            inviteAnInterviewThree();
        } else {
            inviteAnInterview();
        }
    }

    /**
     * 显示日期弹框
     */
    private void showOneTimeDialog(int pos) {
        // The start keeps the current time of day while its date is reset to the stored year,
        // month and day; mMonth - 1 converts to Calendar's 0-based month, so 3 becomes 2.
        Calendar startDate = Calendar.getInstance();
        startDate.set(mYear, mMonth - 1, mDay);
        if (pos == 0) {
            // Only the first time gets a two-hour lead, so it can't be picked earlier than two
            // hours from now; the backup times may start from now.
            startDate.add(Calendar.HOUR_OF_DAY, +2);
        }
        Calendar endDate = Calendar.getInstance();
        // Every slot can be at most two months ahead of now.
        endDate.add(Calendar.MONTH, +2);
        // The callback writes the picked time into the field chosen by pos; any other pos value
        // changes nothing.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
                    switch (pos) {
                        default:
                            break;
                        case 0:
                            tvMsOneTime.setText(TimeUtils.getTime(date, timeFormat));
                            break;
                        case 1:
                            tvMsTwoTime.setText(TimeUtils.getTime(date, timeFormat));
                            // The new text is compared with the first time; when isDateOneBigger
                            // returns false the field is cleared and the toast is shown, otherwise
                            // the picked value stays.
                            if (!DateUtils.isDateOneBigger(tvMsTwoTime.getText().toString().trim(), tvMsOneTime.getText().toString().trim(), timeFormat)) {
                                toast("第一备用面试时间选择有误，请重新选择");
                                tvMsTwoTime.setText("");
                                return;
                            }
                            tvMsTwoTime.setText(TimeUtils.getTime(date, timeFormat));
                            break;
                        case 2:
                            tvMsThreeTime.setText(TimeUtils.getTime(date, timeFormat));
                            // The third time is checked against the second and then the first;
                            // either failure clears it and stops.
                            if (!DateUtils.isDateOneBigger(tvMsThreeTime.getText().toString().trim(), tvMsTwoTime.getText().toString().trim(), timeFormat)) {
                                toast("第二备用面试时间选择有误，请重新选择");
                                tvMsThreeTime.setText("");
                                return;
                            }
                            if (!DateUtils.isDateOneBigger(tvMsThreeTime.getText().toString().trim(), tvMsOneTime.getText().toString().trim(), timeFormat)) {
                                toast("第一备用面试时间选择有误，请重新选择");
                                tvMsThreeTime.setText("");
                                return;
                            }
                            tvMsThreeTime.setText(TimeUtils.getTime(date, timeFormat));
                            break;
                    }
                })
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> {
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // The dialog is docked to the bottom at full width with a slide animation and a light dim;
        // if getDialog returns null the picker is shown without these changes.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Work-address result: the JSON extra is parsed, and both the shown text and the stored
        // address are the street plus house number with no separator, so "A" and "12" give "A12";
        // an empty house number adds nothing.
        if (requestCode == 140 && resultCode == RESULT_OK) {
            String workAddressStr = data.getStringExtra("workAddress");
            Gson gson = new Gson();
            CommonWorkAddressResp commonWorkAddressResp = gson.fromJson(workAddressStr, CommonWorkAddressResp.class);
            tvMsDd.setText(commonWorkAddressResp.getAddress() + "" + (TextUtils.isEmpty(commonWorkAddressResp.getHouseNumber()) ? "" : commonWorkAddressResp.getHouseNumber()));
            addressCode = commonWorkAddressResp.getLatitudeAndLongitude();
            address = commonWorkAddressResp.getAddress() + "" + (TextUtils.isEmpty(commonWorkAddressResp.getHouseNumber()) ? "" : commonWorkAddressResp.getHouseNumber());
        }
        // Position result: the entry is serialized to JSON and posted on the global event bus
        // wrapped in SelectPositionWrap.
        if (requestCode == 136 && resultCode == RESULT_OK) {
            JobRecruitDetailsResp roleScreeningResp = (JobRecruitDetailsResp) data.getSerializableExtra("entry");
            Gson gson = new Gson();
            String json = gson.toJson(roleScreeningResp);
            EventBusManager.getInstance().getGlobalEventBus().post(SelectPositionWrap.getInstance(json));
        }
    }

    /**
     * Update request with state "2" and an empty id; times get seconds appended, so "14:30"
     * becomes "14:30:00". Its response is read through getRecruitName, getInterviewTime and
     * getCompanyName, unlike the two add requests, and success goes to sendMsg.
     */
    private void inviteAnInterviewTwo() {
        EasyHttp.post(this)
                .api(new JobCompanyCvUpdateApi()
                        .setId("")
                        .setCvUuid(uuid)
                        .setSnapshot(snapshot)
                        .setUserId(userId)
                        .setState("2")
                        .setHid(!TextUtils.isEmpty(hid) ? hid : "")
                        .setInterview_xyz(addressCode)
                        .setInterview_record(address)
                        .setEnterpriseId(companyDataDetailsResp.getUuid())
                        .setInterviewTime(timeOne + ":00")
                        .setSpareTime(timeTwo + ":00")
                        .setSperTime(timeThree + ":00")
                        .setRecruitUuid(workId))
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(ModifyInterviewNewActivity.this) {
                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> data) {
                        DeliverySuccessResp dataResp = data.getData();
                        Map<String, String> msgMap = new HashMap<>();
                        msgMap.put("jobName", dataResp.getRecruitName());
                        msgMap.put("msTime", dataResp.getInterviewTime());
                        msgMap.put("companyName", dataResp.getCompanyName());
                        msgMap.put("recruitUuid", dataResp.getRecruitUuid());
                        msgMap.put("ids", dataResp.getId());
                        sendMsg(msgMap, dataResp.getDeci());
                    }
                });
    }

    /**
     * Same add request as inviteAnInterview plus setHeadhunt("1"); success goes through sendMsg
     * rather than sendMsgTwo.
     */
    private void inviteAnInterviewThree() {
        EasyHttp.post(this)
                .api(new JobCompanyCvAddApi()
                        .setCvUuid(uuid)
                        .setType("1")
                        .setSnapshot(snapshot)
                        .setUserId(userId)
                        .setInterview_xyz(addressCode)
                        .setInterview_record(address)
                        .setEnterpriseId(companyDataDetailsResp.getUuid())
                        .setInterviewTime(timeOne + ":00")
                        .setSpareTime(timeTwo + ":00")
                        .setSperTime(timeThree + ":00")
                        .setHid(TextUtils.isEmpty(hid) ? "" : hid)
                        .setHeadhunt("1")
                        .setRecruitUuid(workId))
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(ModifyInterviewNewActivity.this) {
                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> data) {
                        DeliverySuccessResp dataResp = data.getData();
                        Map<String, String> msgMap = new HashMap<>();
                        msgMap.put("jobName", dataResp.getWorkname());
                        msgMap.put("msTime", dataResp.getInterviewtime());
                        msgMap.put("companyName", dataResp.getCompanyname());
                        msgMap.put("recruitUuid", dataResp.getRecruitUuid());
                        msgMap.put("ids", dataResp.getId());
                        sendMsg(msgMap, dataResp.getDeci());
                    }
                });

    }

    /**
     * Plain add request with type "1"; the response's work name, interview time, company name,
     * recruit uuid and id become the message map, and getDeci is passed on to the success page.
     */
    private void inviteAnInterview() {
        EasyHttp.post(this)
                .api(new JobCompanyCvAddApi()
                        .setCvUuid(uuid)
                        .setType("1")
                        .setSnapshot(snapshot)
                        .setUserId(userId)
                        .setHid(TextUtils.isEmpty(hid) ? "" : hid)//猎头邀约具体的猎头主键
                        .setInterview_xyz(addressCode)
                        .setInterview_record(address)
                        .setEnterpriseId(companyDataDetailsResp.getUuid())
                        .setInterviewTime(timeOne + ":00")
                        .setSpareTime(timeTwo + ":00")
                        .setSperTime(timeThree + ":00")
                        .setRecruitUuid(workId))
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(ModifyInterviewNewActivity.this) {
                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> data) {
                        DeliverySuccessResp dataResp = data.getData();
                        Map<String, String> msgMap = new HashMap<>();
                        msgMap.put("jobName", dataResp.getWorkname());
                        msgMap.put("msTime", dataResp.getInterviewtime());
                        msgMap.put("companyName", dataResp.getCompanyname());
                        msgMap.put("recruitUuid", dataResp.getRecruitUuid());
                        msgMap.put("ids", dataResp.getId());
                        sendMsgTwo(msgMap, dataResp.getDeci());
                    }
                });
    }


    /**
     * 查询对方用户的IM标识后发送面试邀请消息，并跳转到发送成功页
     */
    private void sendMsg(Map<String, String> msgMap, String integral) {
        UserInfoSource.getInstance(this).getUserInfo();
        // The IM uuid is looked up from userId with "0"; only when that succeeds is the message
        // sent, the success page opened and this activity finished, so a failed lookup leaves the
        // screen open.
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp result = data.getData();
                        SendMessageManager.sendInterviewInvitation(msgMap, result.getUuid());
                        DataSendSuccessActivity.start(getContext(), integral);
                        ModifyInterviewNewActivity.this.finish();
                    }
                });

    }

    /**
     * Identical to sendMsg except that the message is sent through sendInterviewInvitationTwo.
     */
    private void sendMsgTwo(Map<String, String> msgMap, String integral) {
        UserInfoSource.getInstance(this).getUserInfo();
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp result = data.getData();
                        SendMessageManager.sendInterviewInvitationTwo(msgMap, result.getUuid());
                        DataSendSuccessActivity.start(getContext(), integral);
                        ModifyInterviewNewActivity.this.finish();
                    }
                });

    }

    /**
     * 原样抛出受检异常，不做包装
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable itself propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Closure the aspect runs to proceed: its state holds the activity, the view and the join
     * point in the order onClick packs them.
     */
    public static class AjcClosure1 extends AroundClosure {
    	public AjcClosure1(Object[] args) {
    		super(args);
    	}
    	public Object run(Object[] args) {
    		Object[] state = this.state;
    		ModifyInterviewNewActivity.onClick_aroundBody0((ModifyInterviewNewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    		return null;
    	}
    }
}
