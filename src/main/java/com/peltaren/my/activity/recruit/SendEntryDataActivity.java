/*
 * Screen that tells the employer to send onboarding material to a job seeker and offers two
 * buttons, close and confirm. onClick passes each click to SingleClickAspect as an AspectJ join
 * point. If the aspect proceeds, OnClickClosure.run calls onClick_aroundBody0, which does the
 * actual work. Confirm opens the invite route with the job, entry and cv ids, then closes this
 * screen. The ids reach the fields through start's Intent extras, either from initView or from the
 * route's injector.
 */
package com.peltaren.my.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.my.R;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*
给求职者发送入职资料
 */
public class SendEntryDataActivity extends AppActivity {

    /**
     * Filled on the first click by a reflective lookup, then reused for every later click.
     */
    private static Annotation singleClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart;

    private TextView tvClear, tv_confirm, tv_content;
    /**
     * cvUUid is filled from the "cvUUid" extra by the route's injector.
     */
    String jobId, jobName, entryId, cvUUid;

    static {
        // Builds the static join-point description of onClick(View) once per class load; every
        // click's join point is made from it.
        Factory factory = new Factory("SendEntryDataActivity.java", SendEntryDataActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.my.activity.recruit.SendEntryDataActivity",
                        "android.view.View", "view", "", "void"), 71);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_entry_data;
    }

    /**
     * The extra keys must match the ones read in initView and by the route injector.
     */
    public static void start(Context context, String jobId, String jobName, String entryId, String cvUUid) {
        Intent intent = new Intent(context, SendEntryDataActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("jobName", jobName);
        intent.putExtra("entryId", entryId);
        intent.putExtra("cvUUid", cvUUid);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        jobId = getIntent().getStringExtra("jobId");
        jobName = getIntent().getStringExtra("jobName");
        entryId = getIntent().getStringExtra("entryId");
        tvClear = findViewById(R.id.tv_clear);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_content = findViewById(R.id.tv_content);

        // jobName is HTML-escaped so that markup in a job name cannot change the formatting.
        // String.valueOf turns a missing name into the text "null".
        String content = "<font color='#161616'>请将入职资料发送给求职者，并让面试者扫一扫您的</font><font color='#0971FE'>" + TextUtils.htmlEncode(String.valueOf(jobName)) + "</font><font color='#161616'>岗位入职二维码成功入职</font>";
        tv_content.setText(Html.fromHtml(content));

        setOnClickListener(tvClear, tv_confirm);
    }

    /**
     * Views other than the two buttons are ignored. Both branches finish this screen; confirm
     * first navigates with the current ids, any of which may be null.
     */
    static void onClick_aroundBody0(SendEntryDataActivity activity, View view, JoinPoint joinPoint) {
        if (view == activity.tvClear) {
            activity.finish();
        } else if (view == activity.tv_confirm) {
            ARouter.getInstance().build("/module_home/InviteIn")
                    .withString("jobId", activity.jobId)
                    .withString("entryId", activity.entryId)
                    .withString("cvUUid", activity.cvUUid)
                    .navigation();
            activity.finish();
        }
    }

    // Routes the click through SingleClickAspect before running onClick_aroundBody0.
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // The closure holds this, the view and the join point in the order that
            // OnClickClosure.run casts them.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new OnClickClosure(new Object[]{this, view, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = SendEntryDataActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // Whether the handler runs is decided by SingleClickAspect; onClick_aroundBody0 runs
            // only if it proceeds the join point.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow throws before returning, and writing throw here makes the catch block end
            // with a statement that cannot complete normally.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
