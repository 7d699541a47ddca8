/*
 * Shows the supplement screen, and when its pay button is tapped it opens PaymentOrderActivity
 * with commitSocialSecurityOrder set to 1. A click does not run that body directly. onClick builds
 * an AspectJ join point, wraps the body in an OnClickClosure, and passes both, with the method's
 * SingleClick annotation, to SingleClickAspect, which decides whether onClick_aroundBody0 runs.
 * The static join-point descriptor is built once when the class loads. The annotation is looked up
 * on the first click and kept after that.
 */
package com.peltaren.home.activity.supplement;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.home.activity.order.PaymentOrderActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 包含社保和公积金补充
 *
 */
public class SupplementActivity extends AppActivity {
    /**
     * Filled on the first click so that the reflective lookup of onClick's SingleClick annotation
     * happens only once per process.
     */
    private static Annotation singleClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private TextView tvPay;

    static {
        // This must run before any click, since onClick passes onClickStaticPart to
        // Factory.makeJP.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SupplementActivity.java", SupplementActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.supplement.SupplementActivity",
                        "android.view.View", "view", "", "void"), 45);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplement;
    }

    @Override
    protected void initView() {
        tvPay = findViewById(R.id.tv_pay);
        // Hands the pay button to the base class's click registration, and its taps are expected
        // to reach onClick.
        setOnClickListener(tvPay);
    }

    @Override
    protected void initData() {

    }

    static final void onClick_aroundBody0(SupplementActivity activity, View view, JoinPoint point) {
        // Any view other than the pay button is ignored, so other clickable views need their own
        // branch here.
        if (view == activity.tvPay) {
            Intent intent = new Intent(activity.getContext(), PaymentOrderActivity.class);
            intent.putExtra("commitSocialSecurityOrder", 1);
            activity.startActivity(intent);
        }
    }

    // Routes the click through SingleClickAspect, which decides whether the body runs
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order here must match the casts in OnClickClosure.run: activity, view, then join
            // point.
            Object[] state = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new OnClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = SupplementActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // The helper's generic throws clause lets a checked throwable from the aspect leave
            // onClick without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
