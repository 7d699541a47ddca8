/*
 * Shows a job seeker's online resume to the viewer and lets a company account collect or uncollect
 * it, report it, or invite the person to an interview. initView reads the launch extras and binds
 * the views, then initData starts the resume, collected-state and (for type "2") interview-state
 * requests, whose callbacks may arrive in any order. An invite with no postId chains
 * isItCertified, isBasicData and isSendPosition, each callback starting the next request or
 * showing a dialog, before opening ModifyInterviewActivity; an invite with a postId opens it
 * directly. Clicks pass through SingleClickAspect via AjcClosure1 before onClick_aroundBody0
 * dispatches on the clicked view. The entry and userId set by getJob feed collectResume and the
 * interview launch.
 */
package com.peltaren.home.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AuthenticationResp;
import com.selnoto.entry.response.GroupJobWantedPersonResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.myapi.enterprise.JobCompanyProveCertificationApi;
import com.peltaren.common.adapter.GroupJobWantedPersonAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.interview.IsinterviewApi;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.api.recruit.JobCvCompanyAddResumeApi;
import com.peltaren.common.api.recruit.JobCvCompanyDeleteResumeApi;
import com.peltaren.common.api.recruit.SelectOtherPeopleJobApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.api.JobCvCompanySelectOneApi;
import com.peltaren.home.api.JobRecruitSelectCompanySApi;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class JobWantedPersonActivity extends AppActivity {
    /**
     * Caches the SingleClick annotation of onClick after the first reflective lookup, so later
     * clicks skip reflection.
     */
    private static Annotation ajc$anno$0;
    /**
     * Join point descriptor for onClick, built once in the static initializer and shared by every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private View headView;
    private TextView tvBaseData;
    private TextView tvBaseStatus;
    private ImageView imgReport; // 举报
    private AppCompatButton btnCommit; // 邀请面试
    /**
     * Mirrors the last server answer or successful collect request, and decides whether a click on
     * the collect icon collects or uncollects.
     */
    private boolean isCollect; // 是否收藏
    private ImageView imgCollect;
    private ImageView img_collect; // 收藏
    private GroupJobWantedPersonAdapter adapter;
    private TitleBar title;
    private LinearLayout llBottom;
    private ShapeTextView btnEsc;
    /**
     * Read from HawkUtil under "loginType" in initData; only "1" shows the invite button and may
     * collect resumes.
     */
    private String accountType;// 当前登录类型 1:企业
    String uuid;
    String name;
    String companyId;
    String cvuuid;
    String id;
    String postId;
    String userId;
    String isActive;
    String type; // 标识 为2时查询是否已邀请面试
    private final ArrayList<GroupJobWantedPersonResp> arrayList = new ArrayList<>();
    /**
     * These four are written by the isItCertified and isBasicData callbacks; isBasicData reads the
     * certification pair, so it must run after isItCertified has stored them.
     */
    private boolean isItCertified; // 是否填写认证表
    private int certifiedState; // 填写认证表状态
    private boolean isBasicData; // 是否填写基础资料
    private int basicDataState; // 填写基础资料状态
    /**
     * Null until getJob succeeds with a non-empty first resume; collectResume does nothing while
     * it is null.
     */
    private MyOnlineResumeChildEntry entry;

    static {
        // Runs before any instance exists, so ajc$tjp_0 is ready for the first onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("JobWantedPersonActivity.java", JobWantedPersonActivity.class);
        // Describes the execution of onClick(View) on this class as the join point handed to the
        // aspect.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.recruit.JobWantedPersonActivity",
                        "android.view.View", "view", "", "void"), 179);
    }


    /**
     * isActive is later passed through Integer.parseInt when inviting, so it must be null, empty
     * or numeric; cvuuid and companyId stay null and are sent that way by isCollect and
     * isInterview.
     */
    public static void start(Context context, String uuid, String name, String postId, String isActive) {
        Intent intent = new Intent(context, JobWantedPersonActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", name);
        intent.putExtra("postId", postId);
        intent.putExtra("isActive", isActive);
        context.startActivity(intent);
    }
    /**
     * Entry without isActive (no delivery to answer): the invite sends a new invitation (1).
     */
    public static void start(Context context, String uuid, String name, String postId, String cvuuid,
                             String companyId) {
        Intent intent = new Intent(context, JobWantedPersonActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("name", name);
        intent.putExtra("postId", postId);
        intent.putExtra("cvuuid", cvuuid);
        // companyId is what isCollect and collectResume send, whereas escCollect uses
        // CompanySource.getCompanyId() instead.
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_wanted_person;
    }

    @Override
    protected void initView() {
        // Reads the same extras the ARouter injector fills, so start() launches work without
        // routing; userId, id and type come only from the injector.
        uuid = getIntent().getStringExtra("uuid");
        name = getIntent().getStringExtra("name");
        postId = getIntent().getStringExtra("postId");
        cvuuid = getIntent().getStringExtra("cvuuid");
        companyId = getIntent().getStringExtra("companyId");
        isActive = getIntent().getStringExtra("isActive");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        imgReport = findViewById(R.id.img_report);
        btnCommit = findViewById(R.id.btn_commit);
        img_collect = findViewById(R.id.img_collect);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupJobWantedPersonAdapter(this);
        recyclerView.setAdapter(adapter);
        llBottom = findViewById(R.id.ll_bottom);
        btnEsc = findViewById(R.id.btn_esc);
        // Both gestures are off because the list is filled once by getJob and never paged.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        title = findViewById(R.id.title);

        // All four views share one listener, so every click goes through onClick and the
        // single-click aspect.
        setOnClickListener(imgReport, btnCommit, img_collect, btnEsc);

    }

    @Override
    protected void initData() {
        // The requests are fired without waiting on each other; each callback only touches its own
        // fields and views.
        getJob();
        isCollect();
        // type is set only by the ARouter injector, so activities opened through start() never
        // check whether an interview was already sent.
        if ("2".equals(type)) {
            isInterview();
        }
        accountType = HawkUtil.getInstance().getSaveData("loginType");
        if ("1".equals(accountType)) {
            btnCommit.setVisibility(View.VISIBLE);
        } else {
            btnCommit.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view identity; it runs only when the aspect lets the click proceed.
     */
    static final void onClick_aroundBody0(JobWantedPersonActivity activity, View view, JoinPoint point) {
        if (view == activity.imgReport) {
            activity.startActivity(JobSeekerReportActivity.class);
        } else if (view == activity.btnCommit) {
            // A null or empty postId means no specific post, so the invite must first pass the
            // certification, basic data and posted-job checks.
            if (TextUtils.isEmpty(activity.postId)) {
                activity.isItCertified();
            } else {
                // An empty isActive defaults to 1, while "3" would pass 3; id is null unless the
                // injector filled it.
                ModifyInterviewActivity.start(activity, activity.uuid, activity.postId, activity.userId, activity.name,
                        TextUtils.isEmpty(activity.isActive) ? 1 : Integer.parseInt(activity.isActive), activity.id);
            }
        } else if (view == activity.img_collect) {
            if ("1".equals(activity.accountType)) {
                // isCollect starts false, so a click before the isCollect response arrives takes
                // the collect branch.
                if (activity.isCollect) {
                    activity.escCollect();
                } else {
                    activity.collectResume();
                }
            } else {
                activity.toast("当前身份是个人身份，无法收藏简历");
            }
        } else if (view == activity.btnEsc) {

        }
    }

    /**
     * 点击事件经 SingleClickAspect 处理后再执行 onClick_aroundBody0
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Wraps this click as a join point, packs activity, view and point into the closure,
            // and lets the aspect decide whether to proceed into onClick_aroundBody0.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up once and kept in the static field for every later click.
            if (annotation == null) {
                annotation = JobWantedPersonActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // rethrow$ passes checked and unchecked throwables on unchanged, without wrapping
            // them.
            throw rethrow$(thrown);
        }
    }

    /**
     * 收藏简历
     */
    private void collectResume() {
        // The collect request needs the resume name and head portrait from entry, so a click
        // before getJob succeeds is ignored.
        if (entry == null) {
            return;
        }
        EasyHttp.post(this)
                .api(new JobCvCompanyAddResumeApi().setParam(uuid, entry.getCvName(), name, this.companyId, entry.getHeadPortrait()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Flag and icon change only on success; a failed request leaves both as
                        // they were.
                        isCollect = true;
                        img_collect.setImageResource(R.mipmap.icon_collect_select);
                    }
                });

    }

    /**
     * 判断是否收藏该简历
     */
    private void isCollect() {
        EasyHttp.post(this)
                .api(new JobCvCompanySelectOneApi().setParam(companyId, this.uuid))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // Sets both the icon and the flag, so the next click picks the matching
                        // collect or uncollect action.
                        if (result.getData()) {
                            img_collect.setImageResource(R.mipmap.icon_collect_select);
                            isCollect = true;
                        } else {
                            img_collect.setImageResource(R.mipmap.icon_collect_unselect);
                            isCollect = false;
                        }
                    }
                });

    }

    private void getJob() {
        EasyHttp.post(this)
                .api(new SelectOtherPeopleJobApi().setParam(uuid))
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> result) {
                        ArrayList<GroupMyOnlineResumeEntry> data = result.getData();
                        // Uses the first resume's first content entry when there is one.
                        if (!data.isEmpty() && !data.get(0).getCvContent().isEmpty()) {
                            entry = data.get(0).getCvContent().get(0);
                            // Overwrites any injected userId with the resume owner's id, which the
                            // interview launch then sends.
                            userId = String.valueOf(entry.getUserId());
                        }
                        // The full list goes to the adapter even when empty or when entry could
                        // not be set.
                        adapter.setData(data);
                    }
                });
    }

    /**
     * 取消收藏简历
     */
    private void escCollect() {
        EasyHttp.post(this)
                .api(new JobCvCompanyDeleteResumeApi().setParam(CompanySource.getCompanyId(), uuid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        // Resets the flag only after the server confirms, so a failed removal
                        // keeps the collected state.
                        isCollect = false;
                        img_collect.setImageResource(R.mipmap.icon_collect_unselect);
                    }
                });
    }

    /**
     * 判断是否已邀请面试
     */
    private void isInterview() {
        EasyHttp.post(this)
                .api(new IsinterviewApi()
                        .setCvUUid(cvuuid)
                        .setCompanuyid(companyId)
                        .setRecruitid(postId))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // A false answer disables the button and labels it as already invited;
                        // true re-enables it with the invite label.
                        if (!result.getData()) {
                            btnCommit.setEnabled(false);
                            btnCommit.setText("已邀请");
                        } else {
                            btnCommit.setEnabled(true);
                            btnCommit.setText("邀请面试");
                        }
                    }
                });
    }

    /**
     * 是否填写认证表
     */
    private void isItCertified() {
        EasyHttp.post(this)
                .api(new JobCompanyProveCertificationApi())
                .request(new HttpCallback<HttpData<AuthenticationResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationResp> result) {
                        AuthenticationResp data = result.getData();
                        // Stored so isBasicData can combine them with its own result.
                        isItCertified = data.isIsfillInThe();
                        certifiedState = data.getState();
                        // Not filled in stops the chain at the certification dialog; otherwise the
                        // basic data check runs next.
                        if (data.isIsfillInThe()) {
                            isBasicData();
                        } else {
                            showNotCertifiedDialog();
                        }
                    }
                });
    }

    /**
     * 是否填写基础资料
     */
    private void isBasicData() {
        EasyHttp.post(this)
                .api(new JobCompanyBasicDataApi())
                .request(new HttpCallback<HttpData<AuthenticationResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationResp> result) {
                        AuthenticationResp data = result.getData();
                        isBasicData = data.isIsfillInThe();
                        basicDataState = data.getState();
                        // Proceeds only if certification is filled with state 2 and basic data is
                        // filled with state 1; for example certifiedState 1 with complete basic
                        // data still shows the basic data dialog.
                        if (isItCertified && certifiedState == 2 && isBasicData && basicDataState == 1) {
                            isSendPosition();
                        } else {
                            showBasicDataDialog();
                        }

                    }
                });
    }

    /**
     * 查询职位是否已经发布
     */
    private void isSendPosition() {
        EasyHttp.post(this)
                .api(new JobRecruitSelectCompanySApi().setParam(CompanySource.getCompanyId()))
                .request(new HttpCallback<HttpData<List<JobRecruitDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<JobRecruitDetailsResp>> result) {
                        List<JobRecruitDetailsResp> data = result.getData();
                        // No published post shows the publish dialog; otherwise the interview
                        // screen opens, with postId still null or empty because this chain starts
                        // only in that case.
                        if (data.size() < 1) {
                            showIsSendPositionDialog();
                        } else {
                            ModifyInterviewActivity.start(getActivity(), uuid, postId, userId, name,
                                    TextUtils.isEmpty(isActive) ? 1 : Integer.parseInt(isActive), id);
                        }
                    }
                });
    }

    /**
     * Not cancelable by touch, so the user must pick a button; confirm opens SendPositionActivity.
     */
    private void showIsSendPositionDialog() {
        new MessageDialog.Builder(this)
                .setTitle("未发布岗位")
                .setMessage("当前未发布岗位，无法邀请面试，是否去发布？")
                .setConfirm("去发布")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> startActivity(SendPositionActivity.class)).show();
    }

    /**
     * 展示未认证弹框
     */
    private void showNotCertifiedDialog() {
        new MessageDialog.Builder(this)
                .setTitle("企业未认证")
                .setMessage("企业未认证，是否去认证？")
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation()).show();
    }

    /**
     * 展示未填写基础资料弹框
     */
    private void showBasicDataDialog() {
        new MessageDialog.Builder(this)
                .setTitle("基础资料未完善")
                .setMessage("企业基础资料未完善，是否去完善？")
                .setConfirm("去完善")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation()).show();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class AjcClosure1 extends AroundClosure { 
    public AjcClosure1(Object[] args) { super(args); } 
    /**
     * The args parameter is ignored; the activity, view and join point captured at construction
     * are unpacked from state and the click body runs.
     */
    public Object run(Object[] args) { 
    Object[] state = this.state; 
    JobWantedPersonActivity.onClick_aroundBody0((JobWantedPersonActivity)state[0],(View)state[1],(JoinPoint)state[2]); 
    return null; }}
}
