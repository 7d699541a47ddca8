/*
 * Shows a job entry invitation fetched for a company id and recruit uuid, and lets the user accept
 * or refuse it; afterwards a chat text is sent to the company and the screen closes. The start
 * methods put the ids and an optional type into the intent, initView reads them, binds the views
 * and decides whether the accept/refuse bar is shown, and getData fills the views and caches
 * cvUUid, companyUuid, value and certificate. Each click first passes a SingleClick debounce in
 * onClickAdvice before onClickBody runs. Accepting or refusing sets the status and reason fields,
 * and refusalOfConsent then sendMsg read them together with the ids cached by getData.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.ImTokenResp;
import com.selnoto.entry.response.InvitationResp;
import com.selnoto.entry.response.OfferResp;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.collect.InvitationLetterApi;
import com.peltaren.common.api.collect.JobInvitationRefuseAgreeApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.dialog.invitation.RefuseEntryDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.SendMessageManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class EntryInvitationActivity extends AppActivity {

    // Cached join point metadata for the SingleClick aspect around onClick
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickJoinPoint;

    private TextView tvEsc;
    private TextView tv_confirm;
    private TextView tv_ck_zl ;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static description of the onClick execution once, from the static initializer, so
     * every click reuses the same object instead of building a new one.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("EntryInvitationActivity.java", EntryInvitationActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.peltaren.common.activity.EntryInvitationActivity", "android.view.View", "view", "", "void"), 111);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // The SingleClick annotation is read by reflection on the first click only and kept in
        // onClickAnnotation for later clicks; any throwable from the advice is passed on unchanged
        // through sneakyThrow, checked or not.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = EntryInvitationActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            onClickAdvice(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the compiler
            // accept the catch block without a return value.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a tag of the form "declaring class.onClick(view)" from the join point, so the tag
     * includes the clicked view's toString. A click is dropped only when its tag matches the
     * previous accepted click and it comes within singleClick.value() milliseconds. A click on a
     * different view is never dropped.
     */
    private static final void onClickAdvice(EntryInvitationActivity entryInvitationActivity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        CodeSignature codeSignature = (CodeSignature) proceedingJoinPoint.getSignature();
        String name = codeSignature.getDeclaringType().getName();
        String methodName = codeSignature.getName();
        StringBuilder sb = new StringBuilder(name + "." + methodName);
        sb.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i == 0) {
                sb.append(obj);
            } else {
                sb.append(", ");
                sb.append(obj);
            }
        }
        String tag = sb.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example with value 1000: an accepted click at t=5000 followed by a click on the same
        // view at 5600 gives 600 < 1000, which is dropped; a click at 6100 gives 1100 and passes.
        if (currentTimeMillis - SingleClickAspect.ajc$inlineAccessFieldGet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTime(singleClickAspect) < singleClick.value() && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTag(singleClickAspect))) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", Long.valueOf(singleClick.value()), tag);
            return;
        }
        // The time and tag are stored on the shared aspect instance only for accepted clicks,
        // because dropped clicks return earlier, so the window is always measured from the last
        // click that ran.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTime(singleClickAspect, currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTag(singleClickAspect, tag);
        onClickBody(entryInvitationActivity, view, proceedingJoinPoint);
    }

    /**
     * Sets no "type" extra, so initView reads the default 0 and the bottom bar stays visible
     * unless loginType is "1".
     */
    public static void start(Context context, String companyId, String recruitUuid) {
        Intent intent = new Intent(context, EntryInvitationActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("recruitUuid", recruitUuid);
        context.startActivity(intent);
    }


    /**
     * Takes recruitUuid before companyId, the reverse order of the other overload; callers must
     * match it.
     */
    public static void start(Context context, String recruitUuid, String companyId, int type) {
        Intent intent = new Intent(context, EntryInvitationActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("recruitUuid", recruitUuid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_invitation;
    }

    private String companyId;
    private String recruitUuid;
    private int type;

    private LinearLayout lyBottomControl;

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        companyId = getIntent().getStringExtra("companyId");
        recruitUuid = getIntent().getStringExtra("recruitUuid");
        tvEsc = findViewById(R.id.tv_esc);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_job_name = findViewById(R.id.tv_job_name);
        tv_entry_address = findViewById(R.id.tv_entry_address);
        tv_wx_yj = findViewById(R.id.tv_wx_yj);
        tv_rz_time = findViewById(R.id.tv_rz_time);
        tv_xc_sr = findViewById(R.id.tv_xc_sr);
        tv_jx_sr = findViewById(R.id.tv_jx_sr);
        tv_sb_time = findViewById(R.id.tv_sb_time);
        tv_xb_time = findViewById(R.id.tv_xb_time);
        tv_remark = findViewById(R.id.tv_remark);
        tv_ck_zl = findViewById(R.id.tv_ck_zl);
        setOnClickListener(tvEsc, tv_confirm, tv_ck_zl);
        String loginType = HawkUtil.getInstance().getSaveData("loginType");
        lyBottomControl = findViewById(R.id.ly_bottom_control);
        // A loginType of "1" hides the accept/refuse bar and shows the materials button as already
        // uploaded and disabled. For any other login type, type 1 hides the bar and every other
        // type shows it; getData may change this again.
        if ("1".equals(loginType)) {
            lyBottomControl.setVisibility(View.GONE);
            tv_ck_zl.setText("已上传");
            tv_ck_zl.setEnabled(false);

        } else {
            if (type == 1) {
                lyBottomControl.setVisibility(View.GONE);
            } else {
                lyBottomControl.setVisibility(View.VISIBLE);

            }
        }


    }

    /**
     * Dispatches on view identity. The refuse button opens a dialog and sends status "2" with the
     * typed reason. Confirm sends status "1" only when "isUpload" is stored and nonzero. The
     * materials button passes value and certificate, which stay null until getData succeeds.
     */
    private static final void onClickBody(EntryInvitationActivity entryInvitationActivity, View view, JoinPoint joinPoint) {
        if (view == entryInvitationActivity.tvEsc) {

            new RefuseEntryDialog.Builder(entryInvitationActivity).setListener(reason -> {
                entryInvitationActivity.status = "2";
                entryInvitationActivity.reason = reason;

                entryInvitationActivity.refusalOfConsent();
            }).show();

        } else if (view == entryInvitationActivity.tv_confirm) {
            entryInvitationActivity.status = "1";

            // The cast to int assumes "isUpload" has been saved as an Integer. An absent key is
            // treated as not uploaded.
            Object isUpload = HawkUtil.getInstance().getSaveData("isUpload");
            // getData stores 0 here when the invitation state is "9", so confirm stays blocked
            // until a nonzero value is stored under "isUpload".
            if (isUpload == null || (int) isUpload == 0) {
                entryInvitationActivity.toast("请上传入职资料");
                return;
            }
            entryInvitationActivity.refusalOfConsent();
        } else if (view == entryInvitationActivity.tv_ck_zl) {
            QueryEntryInformationActivity.start(entryInvitationActivity, entryInvitationActivity.companyId, entryInvitationActivity.value, entryInvitationActivity.certificate);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }

    private String cvUUid;
    private String companyUuid;

    /**
     * Requests the invitation for companyId and recruitUuid. On success it fills the text views
     * and caches the fields that later requests and the materials button read: cvUUid,
     * companyUuid, value and certificate. If these never arrive, refusalOfConsent and sendMsg send
     * nulls.
     */
    private void getData() {
        EasyHttp.post(this).api(new InvitationLetterApi().setCompanyId(companyId).setParam(recruitUuid))
                .request(new HttpCallback<HttpData<InvitationResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<InvitationResp> result) {
                        OfferResp jobCompanyInvitation = result.getData().getJobCompanyInvitation();
                        tv_job_name.setText(jobCompanyInvitation.getEntryName());
                        cvUUid = jobCompanyInvitation.getCvUuid();
                        companyUuid = String.valueOf(jobCompanyInvitation.getCompanyUuid());
                        tv_entry_address.setText(jobCompanyInvitation.getEntryAddress());
                        tv_wx_yj.setText(jobCompanyInvitation.getEntryWelfare());
                        tv_xc_sr.setText(jobCompanyInvitation.getEntryMoney());
                        tv_jx_sr.setText(jobCompanyInvitation.getEntryAchievements());
                        tv_remark.setText(jobCompanyInvitation.getEntryRemarks());
                        tv_rz_time.setText(jobCompanyInvitation.getEntryTime());
                        // entryWork must hold two parts separated by a comma: for "09:00,18:00",
                        // "09:00" goes to tv_sb_time and "18:00" to tv_xb_time. Without a comma,
                        // split[1] throws.
                        String[] split = jobCompanyInvitation.getEntryWork().split(",");
                        tv_sb_time.setText(split[0]);
                        tv_xb_time.setText(split[1]);
                        value = jobCompanyInvitation.getValue();
                        certificate = jobCompanyInvitation.getCertificate();
                        // State "9" resets "isUpload" to 0 and shows the bar again under the same
                        // type and loginType rule as initView. Any other state hides the bar and
                        // disables the materials button.
                        if ("9".equals(result.getData().getState())) {
                            HawkUtil.getInstance().saveData("isUpload", 0);
                            if (type != 1 && !"1".equals(HawkUtil.getInstance().getSaveData("loginType"))) {
                                lyBottomControl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            lyBottomControl.setVisibility(View.GONE);
                            tv_ck_zl.setEnabled(false);
                        }
                    }


                });
    }

    private String status;
    private String reason;

    /**
     * 拒绝同意邀请
     */
    private void refusalOfConsent() {

        // Sends status ("1" accept, "2" refuse), companyUuid, the reason (an empty string when
        // null or empty), recruitUuid and cvUUid. On success a refusal shows the server message
        // and sends the refusal chat text. An acceptance sends the acceptance text, opens the
        // AgreeToJoin route and clears "isUpload".
        EasyHttp.post(this).api(new JobInvitationRefuseAgreeApi().setParam(status, companyUuid, TextUtils.isEmpty(reason) ? "" : reason).setRecruitUuid(recruitUuid).setCvUuid(cvUUid))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if ("2".equals(status)) {

                            toast(result.getMessage());
                            sendMsg(2);
                        } else {
                            sendMsg(1);
                            ARouter.getInstance().build("/module_message/AgreeToJoin").navigation();
                            // With the key removed, a later confirm treats the materials as not
                            // uploaded, following the null check in onClickBody.
                            HawkUtil.getInstance().remove("isUpload");
                        }

                    }
                });
    }


    private String value;
    private String certificate;


    /**
     * Looks up the chat user uuid for companyUuid, then sends text to it. Type 2 formats the
     * refusal string with the reason field; any other type sends the fixed acceptance text. The
     * parameter type hides the field of the same name.
     */
    private void sendMsg(int type) {
        EasyHttp.post(this).api(new JobTokenSelectUserUuidApi().setParam(companyUuid, "1"))
                .request(new HttpCallback<HttpData<ImTokenResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImTokenResp> result) {
                        ImTokenResp data = result.getData();
                        if (type == 2) {
                            SendMessageManager.sendTextMsg(String.format(getString(R.string.personal_rejection), reason), data.getUuid());
                        } else {
                            SendMessageManager.sendTextMsg("我已接受贵公司的入职邀请，将准时携带入职资料办理入职", data.getUuid());
                        }
                        // The activity closes only after this lookup succeeds, so if it fails the
                        // screen stays open.
                        finish();
                    }
                });

    }

    private TextView tv_job_name;
    private TextView tv_entry_address;
    private TextView tv_wx_yj;
    private TextView tv_rz_time;
    private TextView tv_xc_sr;
    private TextView tv_jx_sr;
    private TextView tv_sb_time;
    private TextView tv_xb_time;
    private TextView tv_remark;

    /**
     * Fetches a resume id from the server and replaces cvUUid with it.
     */
    private void getResumeId() {
        EasyHttp.post(this).api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        cvUUid = result.getData();
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        HawkUtil.getInstance().isContains("isUpload");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
