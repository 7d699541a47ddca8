/*
 * Runs a login screen that starts sign-in by SMS code, by WeChat or QQ through UmengClient, or by
 * Alipay through PayHelper, and can switch to other login screens. The phone path posts
 * SendMsgApi, then hands the phone and the injected loginType and accountType to
 * VerificationCodeActivity. Each third-party path posts the provider's profile with the JPush
 * registration ID to the server. A Boolean reply opens the account-binding screen. Any other reply
 * becomes a LoginResp saved under "loginInfo" before the main screen opens and this one finishes.
 * Both click handlers pass their bodies to SingleClickAspect as closures, using join-point
 * descriptors built when the class loads.
 */
package com.peltaren.user.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AliPayUserInfoResp;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.entry.response.WeChatResp;
import com.selnoto.myapi.user.AliPayCommitUserInfoApi;
import com.selnoto.myapi.user.QQLoginApi;
import com.selnoto.myapi.user.WeChatLoginApi;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.user.AliPayLoginCodeApi;
import com.peltaren.common.api.user.AliPayLoginSignApi;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.entry.AuthResult;
import com.peltaren.common.helper.PayHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.manager.EventBusManager;
import com.peltaren.umeng.Platform;
import com.peltaren.umeng.UmengClient;
import com.peltaren.umeng.UmengLogin;
import com.peltaren.user.R;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.wrap.IntegralWrap;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Acts as its own Umeng login listener, so WeChat and QQ results started from the icons come back
 * to onSucceed below.
 */
public class CodeCompanyLoginActivity extends AppActivity implements UmengLogin.OnLoginListener {
    /**
     * Cached SingleClick annotations of onRightClick and onClick, read by reflection on the first
     * click of each and reused afterwards.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    /**
     * Static join-point descriptors for onRightClick and onClick, filled by ajc$preClinit at class
     * load and passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    private ClearEditText edPhone;
    private AppCompatButton btnLoginCommit;
    private ImageView imgWeChat, imgQQ;
    private TextView tvThreeType;
    private LinearLayout lyThreeControll;
    private ImageView imgAlipay;
    private TextView tvAgreement;
    /**
     * The span offsets in initView depend on this exact text: its 21 characters hold the two
     * bracketed titles at characters 8–13 and 15–20, so changing the text means moving those
     * offsets.
     */
    private String agreementText = "点击注册表示同意《注册协议》和《隐私政策》";
    /**
     * Both are filled from intent extras by the ARouter injector and stay 0 when the extras are
     * missing; sendMsg forwards them to VerificationCodeActivity.
     */
    int loginType;
    int accountType;
    private TextView tvPassLogin;
    private ImageView imgWechat;
    private ImageView imgQq;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the descriptors for the two advised methods and runs from the static block, so they
     * exist before any instance handles a click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CodeCompanyLoginActivity.java", CodeCompanyLoginActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRightClick", "com.peltaren.user.activity.CodeCompanyLoginActivity",
                "android.view.View", "view", "", "void"), 165);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.user.activity.CodeCompanyLoginActivity",
                "android.view.View", "view", "", "void"), 174);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        tvPassLogin = findViewById(R.id.tv_pass_login);
        edPhone = findViewById(R.id.ed_phone);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        imgWeChat = findViewById(R.id.img_wechat);
        imgQQ = findViewById(R.id.img_qq);
        tvThreeType = findViewById(R.id.tv_three_type);
        lyThreeControll = findViewById(R.id.ly_three_controll);
        imgAlipay = findViewById(R.id.img_alipay);
        tvAgreement = findViewById(R.id.tv_agreement);

        // INVISIBLE rather than GONE, so the third-party row and its label are hidden but still
        // keep their space in the layout.
        lyThreeControll.setVisibility(View.INVISIBLE);
        tvThreeType.setVisibility(View.INVISIBLE);
        // All five views share this one listener, and onClick_aroundBody2 tells them apart by
        // reference.
        setOnClickListener(tvPassLogin, btnLoginCommit, imgWeChat, imgQQ, imgAlipay);
        InputTextManager.with(this)
                .addView(edPhone)
                .setMain(btnLoginCommit)
                .build();

        // Builds the agreement text with two coloured, underline-free links, each opening its own
        // BrowserActivity page.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(agreementText);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_SEVEN);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_FIVE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // A transparent highlight stops a background colour from flashing when a link is tapped.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // End offsets are exclusive: 8–14 covers characters 8 to 13, the first bracketed title
        // with its brackets, and 15–21 covers the second, ending at the last character.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableString);
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {
        // The right-hand title text, coloured in initView, leads to the personal login screen
        // through onRightClick.
        setRightTitle("个人登录");
    }

    /**
     * Real body of onRightClick, reached only through AjcClosure1: opens the code-login route with
     * accountType 0 and closes this screen.
     */
    static final void onRightClick_aroundBody0(CodeCompanyLoginActivity activity, View view, JoinPoint point) {
        ARouter.getInstance().build("/module_user/CodeLogin")
                .withInt("accountType", 0)
                .navigation();
        activity.finish();
    }

    // 点击经 SingleClickAspect 转发
    @SingleClick
    @Override
    public void onRightClick(View view) {
        try {
            // Packs the activity, the view and the join point in positions 0, 1 and 2, the order
            // that AjcClosure1.run casts them back in.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // On the first click this reads the method's SingleClick annotation by reflection;
            // later clicks reuse the cached value.
            if (annotation == null) {
                annotation = CodeCompanyLoginActivity.class.getDeclaredMethod("onRightClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect gets the closure and the annotation and decides whether the body runs;
            // onRightClick never calls the body directly.
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable t) {
            // Any Throwable from the advice, checked or not, leaves unchanged through rethrow.
            throw rethrow(t);
        }
    }

    /**
     * Real body of onClick, reached through AjcClosure3; being static, it reaches fields and
     * helpers through the activity argument.
     */
    static final void onClick_aroundBody2(CodeCompanyLoginActivity activity, View view, JoinPoint point) {
        if (view == activity.btnLoginCommit) {
            String phone = activity.edPhone.getText().toString().trim();
            // An empty or shorter-than-11-character trimmed entry gets the same toast. For
            // example, a 10-character entry stops here, while any entry of 11 or more characters
            // goes on to sendMsg.
            if (TextUtils.isEmpty(phone)) {
                activity.toast("请输入正确的手机号");
                return;
            } else if (phone.length() < 11) {
                activity.toast("请输入正确的手机号");
                return;
            }
            activity.sendMsg(phone);
        } else if (view == activity.tvPassLogin) {
            // Switches to the company password-login route with accountType 1 and closes this
            // screen.
            ARouter.getInstance().build("/module_user/CompanyLogin")
                    .withInt("accountType",1)
                    .navigation();
            activity.finish();
        } else if (view == activity.imgWeChat) {
            // The progress dialog opened here is closed by hideDialog in the server callbacks of
            // weChatLogin and qqLogin.
            activity.showDialog();
            // Passing this activity as the listener makes the result arrive in onSucceed below.
            UmengClient.login(activity, Platform.WECHAT, activity);
        } else if (view == activity.imgQQ) {
            activity.showDialog();
            UmengClient.login(activity, Platform.QQ, activity);
        } else if (view == activity.imgAlipay) {
            // Alipay first fetches a sign string from the server before any authorisation starts.
            activity.aliPayLogin();
        }
    }

    // 点击经 SingleClickAspect 转发
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure3(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            // Read once by reflection and cached in ajc$anno$1 for later clicks.
            if (annotation == null) {
                annotation = CodeCompanyLoginActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$1 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Only QQ and WECHAT results are handled; results from any other platform are dropped.
     */
    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        if (platform == Platform.QQ) {
            qqLogin(data);
        } else if (platform == Platform.WECHAT) {
            weChatLogin(data);
        }
    }

    /**
     * Posts the WeChat id, avatar, name and a sex code with the JPush ID. A sex of "男" gives "1";
     * any other value, null included, gives "2".
     */
    private void weChatLogin(UmengLogin.LoginData data) {
        //这里获取极光推送key
        String auroraKey = JPushInterface.getRegistrationID(this);
        Log.d("极光推送", auroraKey);
        EasyHttp.post(this)
                .api(new WeChatLoginApi().setParam(data.getId(), data.getAvatar(), data.getName(), "男".equals(data.getSex()) ? "1" : "2", auroraKey))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        hideDialog();
                        Object responseData = result.getData();
                        // A Boolean reply leads to the binding screen with bindPhoneType "1" and
                        // the raw profile, including the untranslated sex, and this screen stays
                        // open.
                        if (responseData instanceof Boolean) {
                            ARouter.getInstance().build("/module_home/BindingAccount")
                                    .withString("bindPhoneType", "1")
                                    .withString("empowerKey", data.getId())
                                    .withString("userAvatar", data.getAvatar())
                                    .withString("userNickname", data.getName())
                                    .withString("userSex", data.getSex())
                                    .navigation();
                        } else {
                            // For any other reply Gson has read the untyped data as a
                            // LinkedTreeMap. Writing it back to JSON and parsing it as WeChatResp
                            // gives typed access to the token and userId.
                            LinkedTreeMap<String, String> dataMap = (LinkedTreeMap) responseData;

                            Gson gson = new Gson();
                            WeChatResp weChatResp = gson.fromJson(gson.toJson(dataMap), WeChatResp.class);

                            //保存登录信息
                            LoginResp loginResp = new LoginResp();
                            loginResp.setToken(weChatResp.getToken());
                            loginResp.setUserId(weChatResp.getUserId());
                            // Only the token and userId are stored, under "loginInfo", before the
                            // main route opens.
                            HawkUtil.getInstance().saveData("loginInfo", loginResp);
                            ARouter.getInstance().build("/main/Main").navigation();
                            // IntegralWrap.getInstance(200) is posted on the global bus after
                            // every successful third-party login here.
                            EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                            toast("登录成功");
                            finish();
                        }

                    }
                });
    }

    /**
     * Same flow as weChatLogin but against QQLoginApi: the binding screen gets bindPhoneType "3",
     * and the JPush ID is not logged.
     */
    private void qqLogin(UmengLogin.LoginData data) {
        //这里获取极光推送key
        String auroraKey = JPushInterface.getRegistrationID(this);
        EasyHttp.post(this)
                .api(new QQLoginApi().setParam(data.getId(), data.getAvatar(), data.getName(), "男".equals(data.getSex()) ? "1" : "2", auroraKey))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        hideDialog();
                        Object responseData = result.getData();
                        if (responseData instanceof Boolean) {
                            ARouter.getInstance().build("/module_home/BindingAccount")
                                    .withString("bindPhoneType", "3")
                                    .withString("empowerKey", data.getId())
                                    .withString("userAvatar", data.getAvatar())
                                    .withString("userNickname", data.getName())
                                    .withString("userSex", data.getSex())
                                    .navigation();
                        } else {
                            LinkedTreeMap<String, String> dataMap = (LinkedTreeMap) responseData;

                            Gson gson = new Gson();
                            WeChatResp weChatResp = gson.fromJson(gson.toJson(dataMap), WeChatResp.class);

                            //保存登录信息
                            LoginResp loginResp = new LoginResp();
                            loginResp.setToken(weChatResp.getToken());
                            loginResp.setUserId(weChatResp.getUserId());
                            HawkUtil.getInstance().saveData("loginInfo", loginResp);
                            ARouter.getInstance().build("/main/Main").navigation();
                            EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                            toast("登录成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * First of three chained requests: the sign string from AliPayLoginSignApi starts Alipay
     * authorisation through PayHelper, whose success leads to commit and then to commitAliPayInfo.
     */
    private void aliPayLogin() {
        EasyHttp.post(this)
                .api(new AliPayLoginSignApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        PayHelper.getInstance().AliPayLogin(CodeCompanyLoginActivity.this, result.getData());
                        // Success passes the auth code on to commit; failure only shows a toast.
                        PayHelper.getInstance().setIAliPayLoginListener(new PayHelper.IAliPayLoginListener() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                commit(authResult.getAuthCode());
                            }

                            @Override
                            public void onFail() {
                                toast("登录失败");
                            }
                        });
                    }
                });
    }

    /**
     * Exchanges the Alipay auth code for the user's Alipay profile and passes that profile on
     * unchanged.
     */
    private void commit(String code) {
        EasyHttp.post(this)
                .api(new AliPayLoginCodeApi().setCode(code))
                .request(new HttpCallback<HttpData<AliPayUserInfoResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AliPayUserInfoResp> result) {
                        AliPayUserInfoResp aliPayUserInfoResp = result.getData();
                        commitAliPayInfo(aliPayUserInfoResp);

                    }
                });
    }

    /**
     * Posts the Alipay user id, the avatar and nickname (each null or empty value turned into ""),
     * and a sex code where "m" gives "1" and anything else gives "2".
     */
    private void commitAliPayInfo(AliPayUserInfoResp aliPayUserInfoResp) {
        //这里获取极光推送key
        String auroraKey = JPushInterface.getRegistrationID(this);
        Log.d("这是极光推送key", auroraKey);
        EasyHttp.post(this)
                .api(new AliPayCommitUserInfoApi().setParam(aliPayUserInfoResp.getUser_id(),
                        TextUtils.isEmpty(aliPayUserInfoResp.getAvatar()) ? "" : aliPayUserInfoResp.getAvatar(),
                        !TextUtils.isEmpty(aliPayUserInfoResp.getNick_name()) ? aliPayUserInfoResp.getNick_name() : "",
                        "m".equals(aliPayUserInfoResp.getGender()) ? "1" : "2", auroraKey))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        hideDialog();
                        Object data = result.getData();
                        // The binding route uses bindPhoneType "2" and, unlike the WeChat and QQ
                        // paths, the already normalised avatar, nickname and sex code.
                        if (data instanceof Boolean) {
                            //返回布尔值时去绑定账号
                            ARouter.getInstance().build("/module_home/BindingAccount")
                                    .withString("bindPhoneType", "2")
                                    .withString("empowerKey", aliPayUserInfoResp.getUser_id())
                                    .withString("userAvatar", TextUtils.isEmpty(aliPayUserInfoResp.getAvatar()) ? "" : aliPayUserInfoResp.getAvatar())
                                    .withString("userNickname", !TextUtils.isEmpty(aliPayUserInfoResp.getNick_name()) ? aliPayUserInfoResp.getNick_name() : "")
                                    .withString("userSex", "m".equals(aliPayUserInfoResp.getGender()) ? "1" : "2")
                                    .navigation();
                        } else {
                            // The Alipay login reply is parsed as WeChatResp as well, and only its
                            // token and userId are kept.
                            LinkedTreeMap<String, String> dataMap = (LinkedTreeMap) data;

                            Gson gson = new Gson();
                            WeChatResp weChatResp = gson.fromJson(gson.toJson(dataMap), WeChatResp.class);

                            //保存登录信息
                            LoginResp loginResp = new LoginResp();
                            loginResp.setToken(weChatResp.getToken());
                            loginResp.setUserId(weChatResp.getUserId());
                            HawkUtil.getInstance().saveData("loginInfo", loginResp);
                            ARouter.getInstance().build("/main/Main").navigation();
                            EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                            toast("登录成功");
                            finish();
                        }

                    }
                });
    }

    /**
     * Requests an SMS code with SendMsgApi, sending the phone with the fixed value 1. On success
     * it shows the server message, hides the keyboard, opens VerificationCodeActivity and closes
     * this screen.
     */
    private void sendMsg(String phone) {
        EasyHttp.post(this)
                .api(new SendMsgApi().setParam(phone, 1))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        toast(result.getMessage());
                        hideKeyboard(getCurrentFocus());
                        Intent intent = new Intent(CodeCompanyLoginActivity.this, VerificationCodeActivity.class);
                        // The phone is read again from edPhone rather than taken from the
                        // argument, so the extra carries whatever the field holds when the reply
                        // arrives.
                        intent.putExtra("phone", edPhone.getText().toString().trim());
                        // loginType travels under the key "loginClass", not "loginType".
                        intent.putExtra("loginClass", loginType);
                        intent.putExtra("accountType", accountType);
                        startActivity(intent);
                        finish();
                    }
                });
    }


    /**
     * Receives Tencent results forwarded from onActivityResult; its doComplete override takes no
     * action.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with these two request codes go to the Tencent SDK, and every result, these
        // included, still reaches super.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked Throwable leave a method that declares none. The cast is
        // erased, so the original object is thrown, and the RuntimeException return type only lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }

    private class BaseUiListener extends DefaultUiListener {

        @Override
        public void onComplete(Object response) {
            // Null and empty JSON replies are ignored, and any other reply goes to doComplete; a
            // response that is not a JSONObject fails the cast with ClassCastException.
            if (response == null) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse.length() == 0) {
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }

    }

    /**
     * Closure handed to SingleClickAspect for onRightClick; run ignores its args parameter and
     * replays the state packed in onRightClick.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state;
            Object thisObject = (this.state)[0];
            CodeCompanyLoginActivity.onRightClick_aroundBody0((CodeCompanyLoginActivity) thisObject, (View) (state = this.state)[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Closure handed to SingleClickAspect for onClick; run unpacks the activity, view and join
     * point from the state packed in onClick.
     */
    public static class AjcClosure3 extends AroundClosure {
        public AjcClosure3(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state;
            Object thisObject = (this.state)[0];
            CodeCompanyLoginActivity.onClick_aroundBody2((CodeCompanyLoginActivity) thisObject, (View) (state = this.state)[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
