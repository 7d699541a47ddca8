/*
 * Shows another user's resume groups and, for login type "1", lets the account collect or
 * uncollect the resume, mark it unsuitable or start an interview invitation. initView wires the
 * list and buttons from the routed fields, and initData loads the resume via getJob and, for type
 * "1", the company record. When the company record arrives, it triggers the collect-state and
 * suitability checks. The results land in shared fields (entry, userId, cvPosition,
 * companyDataDetailsResp, isCollect) that later click handlers depend on. Clicks pass through
 * SingleClickAspect before onClick_aroundBody0 runs, and the certify-then-basic-data request chain
 * gates navigation to the invitation page.
 */
package com.peltaren.home.activity.recruit;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AuthenticationResp;
import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.job.IsItSuitableApi;
import com.selnoto.myapi.job.NotSuitableApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.GroupJobWantedPersonAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.api.recruit.JobCvCompanyAddResumeApi;
import com.peltaren.common.api.recruit.JobCvCompanyDeleteResumeApi;
import com.peltaren.common.api.recruit.SelectOtherPeopleJobApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.api.JobCvCompanySelectOneApi;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class JobWantedPersonNewActivity extends AppActivity implements StatusAction {
    /**
     * Cached SingleClick annotation of onClick; it is read by reflection on the first click and
     * reused afterwards.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static join point description for the execution of onClick, built once by ajc$preClinit when
     * the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Filled from the intent by the Autowired injector. uuid is the resume id, sent as cvuuid and
     * used in every resume request.
     */
    String uuid;
    /**
     * A value of 2 disables the commit button and labels it "已邀请".
     */
    int type;
    String hid;
    /**
     * A non-empty postId shows btnEsc and enables the suitability check. It is sent as rid in both
     * suitability requests.
     */
    String postId;
    private TitleBar title;
    private ImageView imgCollect, imgReport;
    private AppCompatButton btnCommit;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private GroupJobWantedPersonAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Set by getJob from the first entry of group 0; collectResume needs it to be non-null.
     */
    private MyOnlineResumeChildEntry entry;
    /**
     * Mirrors the collect icon and decides whether an imgCollect click collects or uncollects.
     */
    private boolean isCollect;
    /**
     * Loaded only for login type "1". While it is null, notSuitable does nothing and collectResume
     * shows a failure toast.
     */
    private CompanyDataDetailsResp companyDataDetailsResp;
    private String userId, cvPosition, accountType;
    private TextView btnEsc;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // Records the signature of the public onClick(View) returning void, for building join
        // points on each click.
        ajc$tjp_0 = (factory = new Factory("JobWantedPersonNewActivity.java", JobWantedPersonNewActivity.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.recruit.JobWantedPersonNewActivity",
                                "android.view.View", "view", "", "void"), 137);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_wanted_person;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        imgCollect = findViewById(R.id.img_collect);
        imgReport = findViewById(R.id.img_report);
        btnCommit = findViewById(R.id.btn_commit);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        btnEsc = findViewById(R.id.btn_esc);


        // Both pull gestures are turned off, so the refresh layout only wraps the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GroupJobWantedPersonAdapter(this);
        recyclerView.setAdapter(adapter);

        setOnClickListener(imgCollect, btnCommit, btnEsc);
        if (type == 2) {
            btnCommit.setEnabled(false);
            btnCommit.setText("已邀请");

        }

        // The not-suitable action needs postId as the position id, so it is hidden without one.
        if (TextUtils.isEmpty(postId))
            btnEsc.setVisibility(View.GONE);
        else
            btnEsc.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // Login type "1" shows the commit button and loads the company record. Any other type
        // hides the button and leaves companyDataDetailsResp null.
        accountType = HawkUtil.getInstance().getSaveData("loginType");
        // The resume is loaded for every account type, before the company lookup starts.
        getJob();
        if ("1".equals(accountType)) {
            btnCommit.setVisibility(View.VISIBLE);
            queryBasicInformation();
        } else {
            btnCommit.setVisibility(View.GONE);
        }


    }

    /**
     * 点击事件的实际处理逻辑
     */
    static final void onClick_aroundBody0(JobWantedPersonNewActivity activity, View view, JoinPoint point) {
        // Dispatches by view identity. Commit starts the certification chain, and the collect icon
        // toggles according to isCollect.
        if (view == activity.btnCommit) {
            activity.isItCertified();
        } else if (view == activity.imgCollect) {
            // Collecting is refused for accounts whose login type is not "1", which the toast
            // calls a personal identity.
            if ("1".equals(activity.accountType)) {
                if (activity.isCollect) {
                    activity.escCollect();
                } else {
                    activity.collectResume();
                }
            } else {
                activity.toast("当前身份是个人身份，无法收藏简历");
            }


        } else if (view == activity.btnEsc) {
            activity.notSuitable(); //点击不合适
        }
    }

    //经 SingleClickAspect 防重复点击后再执行实际处理逻辑
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Builds the join point with this activity as both this and target, and the clicked
            // view as its only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order {activity, view, joinPoint} must match the state indexes that
            // AjcClosure1.run reads.
            Object[] args = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is looked up once and stored in the static field for later clicks.
            if (annotation == null) {
                annotation = JobWantedPersonNewActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether to proceed. Proceeding calls AjcClosure1.run, which
            // invokes onClick_aroundBody0.
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow$ throws the original throwable unchanged, including checked ones, instead of
            // wrapping it.
            throw rethrow$(throwable);
        }
    }

    private void getJob() {
        EasyHttp.post(this)
                .api(new SelectOtherPeopleJobApi()
                        .setParam(uuid))
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> result) {
                        ArrayList<GroupMyOnlineResumeEntry> data = result.getData();
                        // Group 0 supplies the resume entry and userId, and group 1 supplies the
                        // position stored when collecting; missing groups or entries are skipped.
                        if (!data.isEmpty() && !data.get(0).getCvContent().isEmpty()) {
                            entry = data.get(0).getCvContent().get(0);
                            userId = String.valueOf(entry.getUserId());
                        }
                        if (data.size() > 1 && !data.get(1).getCvContent().isEmpty()) {
                            cvPosition = data.get(1).getCvContent().get(0).getCvPosition();
                        }
                        // The adapter receives every group, even when group 0 or group 1 gave no
                        // usable entry.
                        adapter.setData(data);

                    }
                });
    }

    //不合适
    private void notSuitable() {
        //cid:企业ID   cvuuid:简历ID
        //rid:岗位ID
        if (companyDataDetailsResp == null) {
            // Returns silently when the company record is absent, for example before
            // queryBasicInformation has answered.
            return;
        }
        EasyHttp.post(this)
                .api(new NotSuitableApi()
                        .setCid(companyDataDetailsResp.getUuid())
                        .setCvuuid(uuid)
                        .setRid(postId)

                )
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        // Only a successful rejection notifies the candidate; sendMsg then closes
                        // the page.
                        sendMsg();

                    }
                });

    }

    //是否合适
    private void isItSuitable() {

        // Called only from queryBasicInformation, after the company record is stored and postId is
        // known to be non-empty.
        EasyHttp.post(this)
                .api(new IsItSuitableApi()
                        .setCid(companyDataDetailsResp.getUuid())
                        .setCvuuid(uuid)
                        .setRid(postId)
                )
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // A true result locks the commit button as "不合适" and hides btnEsc, so the
                        // rejection cannot be sent again.
                        if (data.getData()) {
                            btnCommit.setEnabled(false);
                            btnCommit.setText("不合适");
                            btnEsc.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * 发送一条系统消息
     */
    private void sendMsg() {
        // Looks up the messaging account for userId, which getJob sets from the resume entry.
        EasyHttp.post(this)
                .api(new JobTokenSelectUserUuidApi()
                        .setParam(userId, "0"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<ImTokenResp> data) {
                        String msg = "您的简历我们已查阅,感谢对本公司的认可，但非常抱歉您与该职位不匹配。你的简历已进入我们的人才储备库，后期需要时，我们会优先考虑您";
                        // This local uuid is the message recipient from the response and shadows
                        // the resume uuid field.
                        String uuid = data.getData().getUuid();
                        SendMessageManager.sendTextMsg(msg, uuid);
                        // The activity finishes only after the message call is made, so the page
                        // stays open if the lookup fails.
                        finish();
                    }
                });
    }

    /**
     * 是否收藏了该简历
     */
    private void isCollect() {
        // Runs only after queryBasicInformation has checked that the company uuid is non-empty.
        EasyHttp.post(this)
                .api(new JobCvCompanySelectOneApi().setParam(companyDataDetailsResp.getUuid(), uuid))
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // The icon and the flag are set together so that the next click toggles in
                        // the right direction.
                        if (data.getData()) {
                            imgCollect.setImageResource(R.mipmap.icon_collect_select);
                            isCollect = true;
                        } else {
                            imgCollect.setImageResource(R.mipmap.icon_collect_unselect);
                            isCollect = false;
                        }
                    }
                });
    }

    /**
     * 收藏简历
     */
    private void collectResume() {

        // A missing resume or a missing or empty company uuid gives nothing to collect, so a
        // failure toast is shown instead of a request.
        if (entry != null && companyDataDetailsResp != null && !TextUtils.isEmpty(companyDataDetailsResp.getUuid())) {
            // cvPosition comes from resume group 1 and stays null when that group is missing or
            // empty.
            EasyHttp.post(this)
                    .api(new JobCvCompanyAddResumeApi()
                            .setParam(uuid, entry.getCvName(), cvPosition, companyDataDetailsResp.getUuid(), entry.getHeadPortrait()))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            isCollect = true;
                            imgCollect.setImageResource(R.mipmap.icon_collect_select);
                        }
                    });
        } else {
            toast("收藏失败");
        }
    }

    /**
     * 取消收藏简历
     */
    private void escCollect() {

        // isCollect only becomes true after the company record is loaded, so
        // companyDataDetailsResp is non-null whenever this is reached.
        if (!TextUtils.isEmpty(companyDataDetailsResp.getUuid())) {

            EasyHttp.post(this)
                    .api(new JobCvCompanyDeleteResumeApi()
                            .setParam(companyDataDetailsResp.getUuid(), uuid))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            isCollect = false;
                            imgCollect.setImageResource(R.mipmap.icon_collect_unselect);
                        }
                    });

        } else
            toast("取消收藏失败");
    }

    private void queryBasicInformation() {
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                        // Stored first, because isCollect, isItSuitable and the click handlers all
                        // read this field.
                        companyDataDetailsResp = data.getData();
                        // Skips the collect-state query when the company has no uuid, leaving the
                        // icon and flag at their defaults.
                        if (!TextUtils.isEmpty(companyDataDetailsResp.getUuid()))
                            isCollect();

                        if (!TextUtils.isEmpty(postId))
                            isItSuitable();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    /***********************企业认证信息*************************/
    /**
     * 是否认证
     * 查看企业是否认证通过
     * 简历邀请面试
     */
    private void isItCertified() {

        EasyHttp.post(this)
                .api(new JobCompanyIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        // Statuses 1 and 3 both open the review page, with 3 also passing type 3.
                        // Status 2 goes on to the basic-data check, and any other value shows the
                        // not-certified dialog.
                        switch (data.getData()) {
                            case 1:
                                ARouter.getInstance().build("/module_home/UnderReview").navigation();
                                break;
                            case 2:
                                //认证通过判断基本资料是否填写
                                isBasicData();
                                break;
                            case 3:
                                ARouter.getInstance().build("/module_home/UnderReview").withInt("type", 3).navigation();
                                break;
                            default:
                                //未认证跳转认证页面
                                showNotCertifiedDialog();

                        }


                    }
                });
    }

    /**
     * 检查是否填写基本信息
     */
    private void isBasicData() {
        EasyHttp.post(this)
                .api(new JobCompanyBasicDataApi())
                .request(new HttpCallback<HttpData<AuthenticationResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AuthenticationResp> result) {
                        AuthenticationResp data = result.getData();
                        // Missing basic data shows the completion dialog. Otherwise the invitation
                        // page opens with the resume uuid and hid.
                        if (!data.isIsfillInThe()) {
                            //基本资料未填写
                            showBasicDataDialog();
                        } else {
                            ARouter.getInstance().build("/module_home/InterviewNewInvitation")
                                    .withString("uuid", uuid).withString("hid", hid).navigation();
                        }
                    }
                });
    }

    //未认证提示框
    private void showNotCertifiedDialog() {
        // The dialog cannot be dismissed by cancelable means. Confirming routes to the enterprise
        // attestation page.
        new MessageDialog.Builder(this)
                .setTitle("企业未认证")
                .setMessage("企业未认证，是否去认证？")
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)

                .setListener(dialog -> ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation()).show();
    }

    //提示基本信息完善
    private void showBasicDataDialog() {
        // The dialog is not cancelable, and confirming opens the page for adding or modifying
        // enterprise details.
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
        // The cast to T is unchecked and erased, so any throwable passes through. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Wraps the click arguments so the aspect can proceed to the real handler through a
     * ProceedingJoinPoint.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        //执行 onClick 的实际处理逻辑
        @Override
        public Object run(Object[] args) {
            // Reads the stored state array rather than the args parameter, using the activity,
            // view and join point in the order onClick packed them.
            JobWantedPersonNewActivity.onClick_aroundBody0((JobWantedPersonNewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
