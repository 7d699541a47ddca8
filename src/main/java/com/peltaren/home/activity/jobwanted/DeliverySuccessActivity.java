/*
 * Confirms that a résumé was sent. initView reads the delivery type and the points earned from the
 * intent, picks the message text by type, and renders the points line as HTML with an inline icon.
 * The only click target is the confirm button, which closes the screen after the click passes
 * through SingleClickAspect.
 */
package com.peltaren.home.activity.jobwanted;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 *    desc   : 简历投递成功
 */
public class DeliverySuccessActivity extends AppActivity {

    /**
     * Join-point descriptor for onClick, built once by initStaticParts in the static initializer.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static Annotation onClickAnnotation;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DeliverySuccessActivity.java", DeliverySuccessActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.jobwanted.DeliverySuccessActivity",
                        "android.view.View", "view", "", "void"), 78);
    }

    private TextView tvIntegral;
    private TextView tvContent;
    private AppCompatButton btnConfirm;
    private int deliveryType;//投递类型，0 为直接投递给企业
    private String integral;//积分

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_success;
    }

    @Override
    protected void initView() {
        // A missing deliveryType extra counts as 0, the direct-to-company case.
        deliveryType = getIntent().getIntExtra("deliveryType", 0);
        integral = getIntent().getStringExtra("integral");
        tvIntegral = findViewById(R.id.tv_integral);
        tvContent = findViewById(R.id.tv_content);
        btnConfirm = findViewById(R.id.btn_confirm);

        // Type 0 promises a reply within 1-3 days; every other value shows the
        // headhunter-forwarding message.
        if (deliveryType == 0) tvContent.setText("您的简历投递成功企业预计会在1-3天内给您回复");
        else {
            tvContent.setText("您的简历已投递成功，如有合适您的公司 猎头会帮您转发给适合您的企业");
        }
        setOnClickListener(btnConfirm);

        // Builds gray text, an img tag whose src the image getter matches, the points in orange
        // and a gray suffix; the integral string is inserted into the markup as it stands.
        String htmlStr = "<font color='#767985'>恭喜你获得\t</font>"+
                "<img src=‘strawberry’>"+
                "\t<font color='#FE790D'>"+integral+"</font>"+
                "<font color='#767985'>\t\t积分</font>";

        // Html.fromHtml calls this for each img tag with its src value. Only the marker used in
        // htmlStr gets the small points icon; any other source returns null.
        Html.ImageGetter imageGetter = source -> {
            Drawable drawable = null;
            if(source.equals("‘strawberry’")){
                drawable = getResources().getDrawable(R.mipmap.icon_small_integral);// 对应的图片id
                // The top bound is -6, so the drawable extends 6 pixels above its origin while
                // keeping its intrinsic width.
                drawable.setBounds(0, -6, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        };

        SpannableStringBuilder spannable = new SpannableStringBuilder();
// 使用fromHtml解析html字符串
        spannable.append(Html.fromHtml(htmlStr, imageGetter, null));

// 设置到TextView上
        tvIntegral.setText(spannable);
    }

    @Override
    protected void initData() {
    }

    /**
     * Click body run by the aspect; only the confirm button reacts, by finishing the activity.
     */
    static final void onClick_aroundBody0(DeliverySuccessActivity activity, View view, JoinPoint point) {
        if (view == activity.btnConfirm) {
            activity.finish();
        }
    }

    /**
     * {@link View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // 通过 SingleClickAspect 切面执行点击逻辑
        try {
            // Packs the activity, view and join point into an AjcClosure1 and caches the
            // @SingleClick annotation after the first reflective lookup. SingleClickAspect then
            // decides whether to proceed.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = DeliverySuccessActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable again unchanged, checked ones included, by an unchecked cast to the
     * inferred type parameter.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the activity, view and join point; run forwards them to onClick_aroundBody0 and
     * returns null.
     */
    public static class AjcClosure1 extends AroundClosure { 
    public AjcClosure1(Object[] args) {
    super(args);
    }
    public Object run(Object[] args) {
    Object[] state = this.state;
    DeliverySuccessActivity.onClick_aroundBody0((DeliverySuccessActivity) state[0], (View) state[1],  (JoinPoint) state[2]);
    return null;
    }
    }
}
