/*
 * Password login screen that can also start code login, password reset, WeChat login through
 * Umeng, or Alipay login. Clicks reach onClick and onRightClick, which wrap the call in an AspectJ
 * join point and pass it to SingleClickAspect; the aspect runs onClickBody or onRightClickBody
 * through a closure. A password login runs in two steps. PwdLoginApi stores the login data and
 * posts events, then initIm fetches an IM token, connects, and calls addDefault 1.5 s later. The
 * accountType field is read from the intent, and it chooses the request parameters and where the
 * screen goes after login.
 */
package com.peltaren.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.ImResp;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.myapi.im.TokenInitApi;
import com.selnoto.myapi.user.AliPayLoginApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.user.PwdLoginApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.entry.AuthResult;
import com.peltaren.common.helper.PayHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.ResultCallback;
import com.peltaren.common.manager.IMManager;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.common.other.KeyboardWatcher;
import com.peltaren.manager.EventBusManager;
import com.peltaren.umeng.Platform;
import com.peltaren.umeng.UmengClient;
import com.peltaren.umeng.UmengLogin;
import com.peltaren.user.R;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.PasswordEditText;
import com.peltaren.widget.view.SubmitButton;
import com.peltaren.wrap.IntegralWrap;
import com.peltaren.wrap.RONGCloudWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CompanyLoginActivity extends AppActivity implements KeyboardWatcher.SoftKeyboardStateListener, UmengLogin.OnLoginListener {

    private static final int SDK_AUTH_FLAG = 2;

    // Cached @SingleClick annotations and join point descriptors for the aspect-wrapped click handlers
    private static Annotation rightClickAnnotation;
    private static Annotation clickAnnotation;
    private static JoinPoint.StaticPart rightClickPart = null;
    private static JoinPoint.StaticPart clickPart = null;

    private ClearEditText edPhone;
    private PasswordEditText edPass;
    private SubmitButton btnLogin;
    private TextView tvForgetPass;
    private TextView tvAgreement;
    private TextView tvCodeLogin;
    private ImageView imgWeChatLogin;

    /**
     * The span offsets in initView are fixed character positions in this 20-character text, so
     * editing the text means recomputing them.
     */
    private String agreementText = "点击注册表示同意 用户协议 和 隐私政策";

    /**
     * Package-private so the generated autowire injector can assign it. It is sent as a string
     * with both login requests and saved as "loginType". A value of 1 makes addDefault return a
     * result instead of opening the main screen.
     */
    int accountType;
    private ImageView imgAliPayLogin;
    //设置IM
    private IMManager imManager;

    static {
        // Builds the join point static parts once at class load, before any click handler can use
        // them.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("CompanyLoginActivity.java", CompanyLoginActivity.class);
        // Describes the execution of onRightClick(View) so join points made at click time carry
        // this signature.
        rightClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRightClick", "com.peltaren.user.activity.CompanyLoginActivity",
                "android.view.View", "view", "", "void"), 147);
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.user.activity.CompanyLoginActivity",
                "android.view.View", "view", "", "void"), 156);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        imManager = IMManager.getInstance();
        tvCodeLogin = findViewById(R.id.tv_code_login);
        tvForgetPass = findViewById(R.id.tv_forget_pass);
        edPhone = findViewById(R.id.ed_phone);
        edPass = findViewById(R.id.ed_pwd);
        btnLogin = findViewById(R.id.btn_login_commit);
        tvAgreement = findViewById(R.id.tv_agreement);
        imgWeChatLogin = findViewById(R.id.img_wechat);
        imgAliPayLogin = findViewById(R.id.img_alipay_login);
        // Makes this activity the listener for all five views, so their taps arrive at onClick.
        setOnClickListener(tvCodeLogin, tvForgetPass, btnLogin,imgWeChatLogin,imgAliPayLogin);
        InputTextManager.with(this).addView(edPhone).addView(edPass).setMain(btnLogin).build();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(agreementText);

        // Overriding updateDrawState without calling super drops the default link colour and
        // underline, so the colour comes only from the ForegroundColorSpan.
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(CompanyLoginActivity.this, "http://m.baidu.com");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(CompanyLoginActivity.this, "http://m.baidu.com");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // A transparent highlight keeps a tapped span from flashing a background colour.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //设置字体颜色
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In agreementText, offsets 9 to 13 cover the four characters after the first space, and
        // 15 to 20 run from the last space to the end. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the span.
        stringBuilder.setSpan(userAgreement, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(privacyPolicy, 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(stringBuilder);
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {
        // This is the title-bar text whose tap reaches onRightClick and switches to personal
        // login.
        setRightTitle("个人登录");
    }

    /**
     * Opens the login route with accountType 0 and finishes, so this screen does not stay
     * underneath it.
     */
    static final void onRightClickBody(CompanyLoginActivity activity, View view, JoinPoint point) {
        ARouter.getInstance().build("/module_user/Login")
                .withInt("accountType", 0)
                .navigation();
        activity.finish();
    }

    // Routes the click through SingleClickAspect, which runs onRightClickBody
    @SingleClick
    @Override
    public void onRightClick(View view) {
        try {
            // This activity is both the executing object and the target, and the clicked view is
            // the single argument.
            JoinPoint point = Factory.makeJP(rightClickPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // Proceeding on the returned join point calls RightClickClosure.run with the stored
            // activity, view and join point.
            ProceedingJoinPoint joinPoint = new RightClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = rightClickAnnotation;
            // The annotation is read by reflection on the first click only and then cached in the
            // static field.
            if (annotation == null) {
                annotation = CompanyLoginActivity.class.getDeclaredMethod("onRightClick", View.class)
                        .getAnnotation(SingleClick.class);
                rightClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Lets any throwable, checked ones included, leave a method that declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Branches are tried in order and the first match wins. The first three compare view ids and
     * the rest compare view objects.
     */
    static final void onClickBody(CompanyLoginActivity activity, View v, JoinPoint point) {
        if (v.getId() == activity.tvForgetPass.getId()) {
            activity.startActivity(ForgetPassActivity.class);
        } else if (v.getId() == activity.tvCodeLogin.getId()) {
            ARouter.getInstance().build("/module_user/CodeCompanyLogin")
                    .withInt("accountType", 1)
                    .navigation();
            activity.finish();

        } else if (v.getId() == activity.btnLogin.getId()) {
            // The keyboard is hidden before the request starts.
            activity.hideKeyboard(activity.getCurrentFocus());
            activity.pwdLogin();


        } else if (v == activity.imgWeChatLogin) {
            // This activity is passed as the Umeng listener, so login results arrive at onSucceed.
            UmengClient.login(activity, Platform.WECHAT, activity);
        } else if (v == activity.imgAliPayLogin) {
            // Alipay login starts with a server request rather than a local SDK call.
            activity.aliPayLogin();
        } else if (v == activity.tvForgetPass) {
            ARouter.getInstance().build("/module_user/ForgetPass");
        }

    }

    // Routes the click through SingleClickAspect, which runs onClickBody
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            ProceedingJoinPoint joinPoint = new ClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = CompanyLoginActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(joinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Both inputs are trimmed, so whitespace-only text counts as empty. Each early return resets
     * the submit button and shows the field's hint as the prompt.
     */
    private void pwdLogin() {
        String phone = edPhone.getText().toString().trim();
        String pwd = edPass.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            btnLogin.reset();
            toast(edPhone.getHint());
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            btnLogin.reset();
            toast(edPass.getHint());
            return;
        }
        //上传AuroraAPP register ID
        String registrationID = JPushInterface.getRegistrationID(this);

        PostRequest post = EasyHttp.post(this)
                .api(new PwdLoginApi().setUsername(phone).setPassword(pwd)
                        .setAccountType(String.valueOf(accountType))
                        .setAuroraKey(registrationID));
        // On success, loginType and loginInfo are saved before initIm runs, so later steps can
        // read them. The RONGCloud event carries the same accountType that was sent to the server.
        post.request(new HttpCallback<HttpData<LoginResp>>(this) {
            @Override
            public void onSucceed(HttpData<LoginResp> data) {
                toast(data.getMessage());
                EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                HawkUtil.getInstance().saveData("loginType", String.valueOf(accountType));

                EventBusManager.getInstance().getGlobalEventBus().post(RONGCloudWrap.getInstance(accountType));
                HawkUtil.getInstance().saveData("loginInfo", data.getData());
                initIm(phone);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The button shows its error state for 1500 ms. Failure never reaches initIm.
                btnLogin.showError(1500);
            }
        });

    }

    /**
     * This second request exchanges the phone and accountType for IM data, and it only runs after
     * a successful password login.
     */
    private void initIm(String phone) {
        PostRequest postRequest = EasyHttp.post(this)
                .api(new TokenInitApi().setName(phone).setType(String.valueOf(accountType)));
        postRequest.request(new HttpCallback<HttpData<ImResp>>(this) {
            @Override
            public void onSucceed(HttpData<ImResp> data) {
                btnLogin.showSucceed();
                ImResp imResp = data.getData();
                // The full IM response is saved under "imBase" before connecting.
                HawkUtil.getInstance().saveData("imBase", imResp);
                connect(imResp.getToken());
                // The 1500 ms delay is not tied to the connect result, so addDefault runs whether
                // or not the IM connection succeeds.
                postDelayed(() -> addDefault(), 1500);
            }
        });
    }

    /**
     * With accountType 1 the screen finishes with RESULT_OK and an empty intent, answering a
     * caller that started it for a result. Any other value opens the main route and this screen
     * stays open.
     */
    private void addDefault() {
        if (accountType == 1) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            ARouter.getInstance().build("/main/Main").navigation();
        }
    }

    /**
     * The callbacks only log the user id or the error code, and nothing in login waits on them.
     */
    private void connect(String token) {
        imManager.connectIM(token, true, new ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                Log.d("asdasdd", userId);
            }

            @Override
            public void onFail(int errorCode) {
                Log.d("asdasdd", errorCode + "");
            }
        });
    }

    /**
     * A GET request fetches a string that is passed unchanged to PayHelper.AliPayLogin. The result
     * listener is set after that call returns.
     */
    private void aliPayLogin() {
        EasyHttp.get(this)
                .api(new AliPayLoginApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        PayHelper.getInstance().AliPayLogin(CompanyLoginActivity.this, data.getData());
                        //监听回调
                        PayHelper.getInstance().setIAliPayLoginListener(new PayHelper.IAliPayLoginListener() {
                            @Override
                            public void onSuccess(AuthResult authResult) {

                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                });


    }

    /**
     * The keyboard callbacks do nothing.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * A successful Umeng login does not change this screen.
     */
    @Override
    public void onSucceed(Platform umengPlatform, UmengLogin.LoginData loginData) {

    }

    /**
     * The dialog appears only while "resetPassword" has no saved value. Confirm saves "1" so it
     * will not show again, while cancel only dismisses it. setCancelable(false) stops back and
     * outside taps from closing it.
     */
    private void showResetPasswordDialog() {

        String isFirstLogin = HawkUtil.getInstance().getSaveData("resetPassword");
        if (TextUtils.isEmpty(isFirstLogin)) {

            new MessageDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("首次登录，初始密码为：000000，请登录后尽快修改")
                    .setConfirm("确认")
                    .setCancel(null)
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {

                            HawkUtil.getInstance().saveData("resetPassword","1");
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }

                    })
                    .show();
        }

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
