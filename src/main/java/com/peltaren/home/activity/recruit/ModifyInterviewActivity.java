/*
 * Lets a recruiter propose three interview times and a place to one candidate, then sends the
 * invitation. initView reads the intent extras and wires the views. initData starts two
 * independent requests: getJob loads the candidate's resume data and getData loads the company
 * name and address. Taps pass through SingleClickAspect before onClick_aroundBody0 handles them:
 * the time rows open a date picker, the location row opens a place search, and confirm checks all
 * three times and sends one of three requests chosen by isAreYouActive. On success, sendMsgTwo
 * looks up the candidate's IM uuid, sends the chat message, opens the success screen and closes
 * this one. Confirm reads whatever the asynchronous loads and the picker have stored in the fields
 * at that moment.
 */
package com.peltaren.home.activity.recruit;

import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.DeliverySuccessResp;
import com.selnoto.entry.response.EnterpriseDataResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.common.activity.DataSendSuccessActivity;
import com.peltaren.common.activity.PersonalEvaluationActivity;
import com.peltaren.common.activity.PoiSearchActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.delivery.JobCompanyCvAddApi;
import com.peltaren.common.api.delivery.JobCompanyCvUpdateApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.SelectOtherPeopleJobApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.home.api.JobCompanyCvDeliveryDetailsApi;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 职位招聘-诚邀面试
 */
public class ModifyInterviewActivity extends AppActivity {

    /**
     * Holds the SingleClick annotation of onClick; it is found by reflection on the first click
     * and reused after that.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick join point; set once, during class initialisation.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private RelativeLayout ryOneTimeSelect;
    private AppCompatButton btnConfirm;
    private RelativeLayout ryLocation;
    private TextView tvJobName, tv_company_name;
    private CircleImageView userHead;
    /**
     * uuid selects whose resume getJob loads; postId drives getData and is sent as recruitUuid;
     * interviewId is set only by the launch that passes an id.
     */
    String uuid, postId, name, interviewId;
    /**
     * Picks the request confirm sends: 2 updates an existing interview, 3 adds one with headhunter
     * fields, and any other value makes a plain add.
     */
    int isAreYouActive;
    String hid;
    /**
     * snapshot is the whole resume group list from getJob as JSON; cvUUid is the first entry of
     * the second group.
     */
    String snapshot, cvUUid;
    private String userId, type;
    private TextView tv_ms_dd, tv_ms_one_time, tv_ms_two_time, tv_ms_three_time, tv_interviewers;
    /**
     * Today's date is split into numbers in initView; mMonth is 1-based as "MM" formats it, so the
     * picker subtracts 1.
     */
    private int mDay;
    private int mMonth, mYear;
    private TimePickerView pvTime;
    /**
     * The three time strings are copied from the rows only when confirm is tapped, and every
     * request reads them.
     */
    private String timeOne;
    private String timeTwo;
    private String timeThree;
    /**
     * address comes from getData and is replaced by the title of a picked place; addressCode stays
     * null until a place is picked.
     */
    private String address;
    private MyOnlineResumeChildEntry entry;
    private String addressCode;
    private String companyId;

    static {
        // Fills ajc$tjp_0 before any instance exists, so onClick always has its static join point.
        ajc$preClinit();
    }

    // Builds the static join point describing onClick for the click aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ModifyInterviewActivity.java", ModifyInterviewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.recruit.ModifyInterviewActivity",
                        "android.view.View", "view", "", "void"), 171);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_interview;
    }


    /**
     * Launches without an "id" extra, so interviewId stays null on this path; hid, snapshot and
     * cvUUid are not passed as extras here.
     */
    public static void start(Context context, String uuid, String postId, String userId, String name, int isAreYouActive) {
        Intent intent = new Intent(context, ModifyInterviewActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", name);
        intent.putExtra("userId", userId);
        intent.putExtra("postId", postId);
        intent.putExtra("type", postId);
        intent.putExtra("isAreYouActive", isAreYouActive);
        context.startActivity(intent);
    }

    /**
     * Same as the other launcher, but also passes the interview record id under "id".
     */
    public static void start(Context context, String uuid, String postId, String userId, String name, int isAreYouActive, String id) {
        Intent intent = new Intent(context, ModifyInterviewActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", name);
        intent.putExtra("userId", userId);
        intent.putExtra("postId", postId);
        intent.putExtra("isAreYouActive", isAreYouActive);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Reads the extras again, including userId and type, which the ARouter injector does not
        // set.
        uuid = getIntent().getStringExtra("uuid");
        postId = getIntent().getStringExtra("postId");
        userId = getIntent().getStringExtra("userId");
        interviewId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // A missing extra defaults to 2, so a launch without it takes the update request on
        // confirm.
        isAreYouActive = getIntent().getIntExtra("isAreYouActive", 2);
        name = getIntent().getStringExtra("name");
        ryOneTimeSelect = findViewById(R.id.ry_one_time_select);
        btnConfirm = findViewById(R.id.btn_commit);
        ryLocation = findViewById(R.id.ry_location);
        userHead = findViewById(R.id.user_head);
        tvJobName = findViewById(R.id.tv_job_name);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_ms_dd = findViewById(R.id.tv_ms_dd);
        tv_ms_one_time = findViewById(R.id.tv_ms_one_time);
        tv_ms_two_time = findViewById(R.id.tv_ms_two_time);
        tv_ms_three_time = findViewById(R.id.tv_ms_three_time);
        tv_interviewers = findViewById(R.id.tv_interviewers);
        // The first time row listens through its container, while rows two and three listen on the
        // TextViews; the address text itself is not clickable, and place picking goes through
        // ryLocation.
        setOnClickListener(ryOneTimeSelect, btnConfirm, ryLocation, tv_ms_two_time, tv_ms_three_time);
        tvJobName.setText(name);
        // Each part is parsed from its own formatted string; for example "MM" gives "03", which
        // parses to 3.
        mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
        mDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));

    }

    @Override
    public void onRightClick(View view) {
        startActivity(PersonalEvaluationActivity.class);
    }

    /**
     * Handles the click after the aspect lets it through, and is called from AjcClosure1.run;
     * views are matched by identity.
     */
    static final void onClick_aroundBody0(ModifyInterviewActivity activity, View view, JoinPoint point) {
        if (view == activity.ryOneTimeSelect) {
            activity.showOneTimeDialog(0);
        } else if (view == activity.tv_ms_two_time) {
            activity.showOneTimeDialog(1);
        } else if (view == activity.tv_ms_three_time) {
            activity.showOneTimeDialog(2);
        } else if (view == activity.btnConfirm) {
            // Each time is trimmed before the empty checks, which run in order one, two, three, so
            // only the first missing row is reported.
            activity.timeOne = activity.tv_ms_one_time.getText().toString().trim();
            activity.timeTwo = activity.tv_ms_two_time.getText().toString().trim();
            activity.timeThree = activity.tv_ms_three_time.getText().toString().trim();
            if (TextUtils.isEmpty(activity.timeOne)) {
                // The toast reuses the row's hint text as its message.
                activity.toast(activity.tv_ms_one_time.getHint());
                return;
            }
            if (TextUtils.isEmpty(activity.timeTwo)) {
                activity.toast(activity.tv_ms_two_time.getHint());
                return;
            }
            if (TextUtils.isEmpty(activity.timeThree)) {
                activity.toast(activity.tv_ms_three_time.getHint());
                return;
            }
            if (activity.isAreYouActive == 2) {
                activity.inviteAnInterviewTwo();
            } else if (activity.isAreYouActive == 3) {
                activity.inviteAnInterviewThree();
            } else {
                activity.inviteAnInterview();
            }
        } else if (view == activity.ryLocation) {
            // The picked place comes back through onActivityResult.
            PoiSearchActivity.startForResult(activity);
        }
    }

    // Runs the click body through SingleClickAspect, which filters repeated clicks
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Builds the runtime join point, with this activity as target and the tapped view as
            // its argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The closure carries {activity, view, join point}, so a proceed inside the aspect
            // reaches onClick_aroundBody0.
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ModifyInterviewActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether this click runs; a filtered click does nothing.
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Passes any Throwable, checked ones included, up unchanged.
            throw rethrow$(thrown);
        }
    }

    @Override
    protected void initData() {
        // Both requests run asynchronously, and their callbacks fill separate fields, so the order
        // in which they finish does not matter.
        getJob();
        getData();
    }

    /**
     * type chooses the row that receives the picked value: 0 for the first row, 1 for the second,
     * 2 for the third.
     */
    private void showOneTimeDialog(int type) {
        Calendar selectedDate = Calendar.getInstance();
        // set(y, m, d) keeps the current time of day, so the range starts at this moment today and
        // ends two months from now. A day-15 start ends on day 15 two months later.
        selectedDate.set(mYear, mMonth - 1, mDay);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 2);
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            switch (type) {
                case 0:
                    tv_ms_one_time.setText(TimeUtils.getTime(date, "yyyy-MM-dd HH:mm"));
                    break;
                case 1:
                    tv_ms_two_time.setText(TimeUtils.getTime(date, "yyyy-MM-dd HH:mm"));
                    break;
                case 2:
                    tv_ms_three_time.setText(TimeUtils.getTime(date, "yyyy-MM-dd HH:mm"));
                    break;
            }
        }).setRangDate(
                selectedDate, endDate)
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> {

                })

                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // Restyles the dialog as a full-width sheet that slides in at the bottom; both lookups are
        // null-checked.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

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

    /**
     * Creates a new interview with type "1"; ":00" is appended to each minute-precision time, so
     * "09:30" is sent as "09:30:00".
     */
    private void inviteAnInterview() {
        EasyHttp.post(this).api(new JobCompanyCvAddApi()
                        .setCvUuid(cvUUid)
                        .setType("1")
                        .setSnapshot(snapshot)
                        .setUserId(userId)
                        .setInterview_xyz(addressCode)
                        .setInterview_record(address)
                        .setEnterpriseId(companyId)
                        .setInterviewTime(timeOne + ":00")
                        .setSpareTime(timeTwo + ":00")
                        .setSperTime(timeThree + ":00")
                        .setRecruitUuid(postId)
                )
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> data) {
                        // The add response is read through getWorkname, getInterviewtime and
                        // getCompanyname, and getIntegral becomes the value shown on the success
                        // screen.
                        DeliverySuccessResp entry = data.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("jobName", entry.getWorkname());
                        map.put("msTime", entry.getInterviewtime());
                        map.put("companyName", entry.getCompanyname());
                        map.put("recruitUuid", entry.getRecruitUuid());
                        map.put("ids", entry.getId());
                        sendMsgTwo(map, entry.getIntegral());
                    }
                });
    }

    /**
     * Updates the existing record named by interviewId, with state "2".
     */
    private void inviteAnInterviewTwo() {
        EasyHttp.post(this).api(new JobCompanyCvUpdateApi()
                        .setId(interviewId)
                        .setCvUuid(cvUUid)
                        .setSnapshot(snapshot)
                        .setUserId(userId)
                        .setState("2")
                        .setInterview_xyz(addressCode)
                        .setInterview_record(address)
                        .setEnterpriseId(companyId)
                        .setInterviewTime(timeOne + ":00")
                        .setSpareTime(timeTwo + ":00")
                        .setSperTime(timeThree + ":00")
                        .setRecruitUuid(postId)
                )
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> data) {
                        // The update response is read through different getters (getRecruitName,
                        // getInterviewTime, getCompanyName), and getDeci is passed on.
                        DeliverySuccessResp entry = data.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("jobName", entry.getRecruitName());
                        map.put("msTime", entry.getInterviewTime());
                        map.put("companyName", entry.getCompanyName());
                        map.put("recruitUuid", entry.getRecruitUuid());
                        map.put("ids", entry.getId());
                        sendMsgTwo(map, entry.getDeci());
                    }
                });
    }

    /**
     * Same add request as the plain path, plus hid and a headhunt flag of "1".
     */
    private void inviteAnInterviewThree() {
        EasyHttp.post(this).api(new JobCompanyCvAddApi()
                        .setCvUuid(cvUUid)
                        .setType("1")
                        .setSnapshot(snapshot)
                        .setUserId(userId)
                        .setInterview_xyz(addressCode)
                        .setInterview_record(address)
                        .setEnterpriseId(companyId)
                        .setInterviewTime(timeOne + ":00")
                        .setSpareTime(timeTwo + ":00")
                        .setSperTime(timeThree + ":00")
                        .setHid(hid)
                        .setHeadhunt("1")
                        .setRecruitUuid(postId)
                )
                .request(new HttpCallback<HttpData<DeliverySuccessResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<DeliverySuccessResp> data) {
                        DeliverySuccessResp entry = data.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("jobName", entry.getWorkname());
                        map.put("msTime", entry.getInterviewtime());
                        map.put("companyName", entry.getCompanyname());
                        map.put("recruitUuid", entry.getRecruitUuid());
                        map.put("ids", entry.getId());
                        sendMsgTwo(map, entry.getIntegral());
                    }
                });
    }

    private void sendMsg(Map<String, String> map, String deci) {
        UserInfoSource.getInstance(ModifyInterviewActivity.this).
                getUserInfo();
        EasyHttp.post(this).api(new JobTokenSelectUserUuidApi().setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp imTokenEntry = data.getData();
                        SendMessageManager.sendInterviewInvitation(map, imTokenEntry.getUuid());
                        DataSendSuccessActivity.start(getContext(), deci);
                        finish();
                    }
                });
    }

    /**
     * Asks the server for the IM uuid of userId, sends the invitation card built from map, then
     * opens the success screen with deci; the activity closes only after both requests succeed.
     */
    private void sendMsgTwo(Map<String, String> map, String deci) {
        UserInfoSource.getInstance(ModifyInterviewActivity.this).
                getUserInfo();
        EasyHttp.post(this).api(new JobTokenSelectUserUuidApi().setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        ImTokenResp imTokenEntry = data.getData();
                        SendMessageManager.sendInterviewInvitationTwo(map, imTokenEntry.getUuid());
                        DataSendSuccessActivity.start(getContext(), deci);
                        finish();
                    }
                });
    }


    /**
     * Loads the candidate's resume groups and stores the data that confirm sends later.
     */
    private void getJob() {
        EasyHttp.post(ModifyInterviewActivity.this)
                .api(new SelectOtherPeopleJobApi().setParam(uuid))
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> data) {
                        ArrayList<GroupMyOnlineResumeEntry> list = data.getData();

                        // snapshot is saved before the size check, so it is set even when the rest
                        // of this callback returns early.
                        snapshot = new Gson().toJson(list);
                        // The displayed resume comes from the first group, but cvUUid comes from
                        // the second; nothing is shown unless both groups have content.
                        if (list.size() < 2 || list.get(0).getCvContent().isEmpty() || list.get(1).getCvContent().isEmpty()) {
                            return;
                        }
                        entry = list.get(0).getCvContent().get(0);
                        cvUUid = list.get(1).getCvContent().get(0).getCvUuid();

                        // Saves the first group's resume uuid under "resumeId" for later reads.
                        HawkUtil.getInstance().saveData("resumeId", entry.getCvUuid());

                        GlideUtils.setImageUrl(getContext(), userHead, entry.getHeadPortrait());
                        tv_interviewers.setText("你好！" + entry.getCvName() + "，诚邀你面试");
                    }
                });
    }


    private void getData() {
        EasyHttp.post(this)
                .api(new JobCompanyCvDeliveryDetailsApi().setParam(postId))
                .request(new HttpCallback<HttpData<EnterpriseDataResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<EnterpriseDataResp> data) {
                        EnterpriseDataResp enterpriseEntry = data.getData();

                        // Uses the outside name when it is non-empty and the company name
                        // otherwise.
                        tv_company_name.setText(TextUtils.isEmpty(enterpriseEntry.getOutsideName()) ?
                                enterpriseEntry.getCompanyName() : enterpriseEntry.getOutsideName());

                        tv_ms_dd.setText(enterpriseEntry.getAddress());
                        address = enterpriseEntry.getAddress();
                        // companyId is sent as enterpriseId by every request.
                        companyId = enterpriseEntry.getUuid();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for request code 121 with RESULT_OK; any other result leaves the
        // address untouched.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            tv_ms_dd.setText(poiItem.getTitle() + poiItem.getSnippet());
            // Stored as "latitude,longitude"; for example 31.2 and 121.5 become "31.2,121.5".
            addressCode = latLonPoint.getLatitude() + "," + latLonPoint.getLongitude();
            // Only the place title is sent as the address, while the screen shows the title
            // followed by the snippet.
            address = poiItem.getTitle();
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave onClick without being declared; the return
     * type lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The run method ignores its argument and uses the state array that onClick built: activity,
     * view and join point, in that order.
     */
    public static class AjcClosure1 extends AroundClosure {
    	public AjcClosure1(Object[] args){
    	super(args);
    	}
    	@Override
    	public Object run(Object[] args) {
    		Object[] state = this.state;
    		ModifyInterviewActivity.onClick_aroundBody0((ModifyInterviewActivity)state[0],(View) state[1],(JoinPoint) state[2]);
    		return null;
    	}
    }
}
