/*
 * Edits a free-text work description of up to 3000 characters and returns it to the caller.
 * startForResult passes the existing text under "workContent" with request code 107, and initView
 * prefills it. The title bar's save action goes through onRightClick, which hands a join point to
 * SingleClickAspect. When the aspect proceeds, AjcClosure1.run calls onRightClick_aroundBody0,
 * which validates the text, sets RESULT_OK and finishes. The join-point metadata is built once in
 * the static initializer, and the SingleClick annotation is cached on the first click.
 */
package com.peltaren.home.activity.jobwanted;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 工作内容
 */
public class WorkDescribeActivity extends AppActivity {
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private TextView tvCount;
    private ClearEditText editText;
    private String workContent;

    static {
        ajc$preClinit();
    }

    // AspectJ 织入：onRightClick 的连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkDescribeActivity.java", WorkDescribeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRightClick", "com.peltaren.home.activity.jobwanted.WorkDescribeActivity",
                "android.view.View", "view", "", "void"), 59);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_describe;
    }

    public static void startForResult(Activity activity, String workContent) {
        Intent intent = new Intent(activity, WorkDescribeActivity.class);
        intent.putExtra("workContent", workContent);
        activity.startActivityForResult(intent, 107);
    }

    @Override
    protected void initView() {
        workContent = getIntent().getStringExtra("workContent");
        tvCount = findViewById(R.id.tv_count);
        editText = findViewById(R.id.ed_content);
        // The watcher is attached before setText, so the prefilled text also passes through
        // MaxLengthWatcher.
        editText.addTextChangedListener(new MaxLengthWatcher(3000, editText, tvCount));
        editText.setText(workContent);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    static final void onRightClick_aroundBody0(WorkDescribeActivity activity, View view, JoinPoint point) {
        // Stores the trimmed text back into workContent. Empty input shows a toast and leaves the
        // screen open with no result set.
        activity.workContent = activity.editText.getText().toString().trim();
        if (TextUtils.isEmpty(activity.workContent)) {
            activity.toast("请输入工作内容");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("workContent", activity.workContent);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    // 经 SingleClickAspect 防重复点击后执行 onRightClick_aroundBody0
    @SingleClick
    @Override
    public void onRightClick(View view) {
        try {
            // Each click builds a fresh join point and a closure over {this, view, point}.
            // SingleClickAspect decides whether the closure runs the handler body.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is read by reflection only while the static cache is null, which is
            // normally the first click; later clicks reuse the cached value.
            if (annotation == null) {
                annotation = WorkDescribeActivity.class.getDeclaredMethod("onRightClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect or the body is thrown on unchanged, checked or not,
            // with no wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void initData() {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime. This lets a checked exception leave a method that
        // declares none.
        throw (T) thrown;
    }

    public static class AjcClosure1 extends AroundClosure {


        public AjcClosure1(Object[] args) {

            super(args);

        }

        public Object run(Object[] args) {

            // run ignores its parameter and uses the arguments captured at construction, copied
            // into a new array. It returns null because the click handler is void.
            Object[] state = new Object[this.state.length];

            System.arraycopy(this.state, 0, state, 0, state.length);

            WorkDescribeActivity.onRightClick_aroundBody0((WorkDescribeActivity) state[0], (View) state[1], (JoinPoint) state[2]);

            return null;

        }

    }
}
