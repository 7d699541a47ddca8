/*
 * Edits a self-evaluation text of up to 200 characters, read from the "type" and "uuid" extras. A
 * nonzero type loads existing content for the uuid and fills the box. The save button goes through
 * SingleClickAspect, which decides whether commitData runs. commitData adds a new entry when uuid
 * is empty and modifies the one for uuid otherwise, closing the screen on success. Back and the
 * left title button ask for confirmation first whenever the box holds any text.
 */
package com.peltaren.home.activity.jobwanted;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;
import com.peltaren.home.api.AddOrModifyEvaluateApi;
import com.peltaren.home.api.SelectIApi;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class SelfEvaluationActivity extends AppActivity {

    /**
     * The SingleClick annotation of onRightClick, looked up by reflection on the first click and
     * reused afterwards.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onRightClick(View) execution, built once in the static initializer
     * and used for each click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private ClearEditText edContent;
    private int type;
    private String uuid;
    private TextView tvCount;

    static {
        ajc$preClinit();
    }

    // 为 onRightClick 建立切点静态信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("SelfEvaluationActivity.java", SelfEvaluationActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRightClick", "com.peltaren.home.activity.jobwanted.SelfEvaluationActivity",
                        "android.view.View", "view", "", "void"), 63);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_evaluation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        uuid = getIntent().getStringExtra("uuid");
        tvCount = findViewById(R.id.tv_count);
        setTitle("自我评价");
        // Only a nonzero type loads existing content; getData's callback writes to edContent,
        // which is assigned a few lines below.
        if (type != 0) {
            getData();
        }

        edContent = findViewById(R.id.ed_content);
        //设置右标题
        setRightTitle("保存");
        //设置右标题颜色
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        // Hands the 200-character limit, the edit box and tvCount to MaxLengthWatcher.
        edContent.addTextChangedListener(new MaxLengthWatcher(200, edContent, tvCount));
    }

    /**
     * The body the closure runs once the aspect lets the click through: it only calls commitData.
     */
    static final void onRightClick_aroundBody0(SelfEvaluationActivity activity, View view, JoinPoint joinPoint) {
        activity.commitData();
    }

    // 经 SingleClickAspect 防重复点击后再执行提交
    @SingleClick
    @Override
    public void onRightClick(View view) {
        // Wraps the click as a join point with this as target and view as argument, packs
        // activity, view and join point into AjcClosure1, and passes it with the cached annotation
        // to SingleClickAspect, which decides whether to proceed.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = SelfEvaluationActivity.class.getDeclaredMethod("onRightClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Passes any throwable on unchanged, checked ones included, without wrapping it.
            throw rethrow$(throwable);
        }
    }

    /**
     * Sends trimmed text; the screen closes only in onSucceed, so a failed request leaves the user
     * on the page with the text kept.
     */
    private void commitData() {
        String content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(uuid)) {
            EasyHttp.post(this)
                    .api(new AddOrModifyEvaluateApi().addParam(content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            finish();
                        }
                    });
        } else {
            EasyHttp.post(this)
                    .api(new AddOrModifyEvaluateApi().modifyParam(uuid, content))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            finish();
                        }
                    });

        }
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new SelectIApi().setParam(uuid))
                .request(new HttpCallback<HttpData<MyOnlineResumeChildEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<MyOnlineResumeChildEntry> data) {
                        // The callback uses data.getData() directly, so a response with no data
                        // would fail here.
                        MyOnlineResumeChildEntry child = data.getData();
                        edContent.setText(child.getContent());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title bar's left button share the same exit check.
        showTipsSaveDialog();
    }

    @Override
    public void onLeftClick(View view) {
        showTipsSaveDialog();
    }

    private void showTipsSaveDialog() {
        // The check is only for emptiness: any non-blank text, even unchanged loaded content,
        // brings up the dialog, while an empty box closes at once.
        if (!TextUtils.isEmpty(edContent.getText().toString().trim())) {
            new MessageDialog.Builder(this)
                    .setTitle("未提交")
                    .setMessage("当前编辑内容未提交，确认不提交吗?")
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirming leaves without saving; cancelling only closes the dialog.
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * The unchecked cast to T lets the compiler treat the throw as unchecked, so checked
     * exceptions need no declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Runs the click body from saved state, which must keep the order of the args array in
     * onRightClick: activity, view, then join point.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            SelfEvaluationActivity.onRightClick_aroundBody0((SelfEvaluationActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
