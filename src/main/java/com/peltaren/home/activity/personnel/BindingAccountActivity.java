/*
 * Lets a user who signed in through another account bind a phone number. It checks the phone and
 * code fields, requests an SMS code, and posts a bind request whose key setter depends on
 * bindPhoneType. Clicks on the two buttons go to SingleClickAspect with the SingleClick(2000)
 * annotation, and the aspect then reaches onClick_aroundBody0 through AjcClosure1. The intent
 * extras set by the ARouter injector supply the account key and the profile values sent with the
 * bind. On success the shared callback stores the login data, opens the main screen, posts an
 * integral event and closes this screen.
 */
package com.peltaren.home.activity.personnel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.LoginResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.home.R;
import com.peltaren.home.api.BindDingPhoneApi;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.CountdownView;
import com.peltaren.wrap.IntegralWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class BindingAccountActivity extends AppActivity {

    /**
     * Caches onClick's SingleClick annotation after the first reflective lookup, so later clicks
     * skip getDeclaredMethod.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick execution, built once in ajc$preClinit and used to create
     * a join point for each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Filled from the intent. The values "1", "2" and "3" pick the key setter in
     * onClick_aroundBody0, and any other value, including null, makes commit send no request.
     */
    String              bindPhoneType     ;
    /**
     * Authorization key passed to setWeChatKey, setAliPayKey or setQqKey, depending on
     * bindPhoneType.
     */
    String              empowerKey        ;
    String              userNickname      ;
    String              userAvatar        ;
    /**
     * Compared with "男" to send "1"; any other value, including null, sends "2".
     */
    String              userSex           ;

    private ClearEditText    edPhone     ;
    private ClearEditText    edCode      ;
    private CountdownView    btnSendCode ;
    private AppCompatButton btnCommit   ;

    /**
     * One callback is shared by all three bind requests. On success it waits 1500 ms, then saves
     * the LoginResp under "loginInfo", navigates to /main/Main, posts
     * IntegralWrap.getInstance(200) on the global bus and finishes.
     */
    private HttpCallback callback = new HttpCallback<HttpData<LoginResp>>(this){
        @Override
        public void onSucceed(HttpData<LoginResp> data) {
            // The save comes first inside the delayed block, so loginInfo is already written when
            // the main screen opens.
            postDelayed(() -> {
                HawkUtil.getInstance().saveData("loginInfo",data.getData());
                ARouter.getInstance().build("/main/Main").navigation();
                EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                finish();
            },1500L);
        }

        @Override
        public void onFail(Exception e) {
            super.onFail(e);
        }
    };

    static {
        // Runs during class initialization, so ajc$tjp_0 is set before any onClick builds a join
        // point from it.
        ajc$preClinit();
    }

    // 单击切面的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("BindingAccountActivity.java", BindingAccountActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.personnel.BindingAccountActivity",
                "android.view.View", "view", "", "void"), 110);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_account;
    }

    @Override
    protected void initView() {

        btnCommit   = findViewById(R.id.btn_login_commit);
        edPhone     = findViewById(R.id.ed_phone);
        edCode      = findViewById(R.id.ed_code);
        btnSendCode = findViewById(R.id.send_code);

        InputTextManager.with(this).addView(edPhone).addView(edCode).setMain(btnCommit).build();
        setOnClickListener(btnSendCode,btnCommit);
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Enables commit only at 11 or more characters. For example, "1380013800" (10)
                // disables it, "13800138000" (11) enables it, and an empty field disables it.
                if ((!TextUtils.isEmpty(s.toString()))){
                    if (s.toString().length() < 11){
                        btnCommit.setEnabled(false);
                    }else {
                        btnCommit.setEnabled(true);
                    }
                }else {
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks reach onClick_aroundBody0 only through SingleClickAspect.aroundJoinPoint, which
     * receives this annotation together with the closure.
     */
    @SingleClick(2000)
    @Override
    public void onClick(View view) {
        // 经由防重复点击切面执行点击逻辑
        try {
            // Builds this click's join point from the static part, with the activity as both this
            // and target and view as the only argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // AjcClosure1 stores activity, view and join point in that order, and run reads them
            // back by index.
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = BindingAccountActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or from getDeclaredMethod, checked ones included,
            // leaves onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * The real click logic, run only through AjcClosure1. It is static, so
     * every field goes through the activity argument.
     */
    static final void onClick_aroundBody0(BindingAccountActivity activity, View view, JoinPoint point) {

        // Both fields are read and trimmed on every click, even when the view matches neither
        // button.
        String phone = activity.edPhone.getText().toString().trim();
        String code  = activity.edCode.getText().toString().trim();

        // Buttons are matched by reference, so a view that is neither btnSendCode nor btnCommit
        // does nothing.
        if (view == activity.btnSendCode){

            if (TextUtils.isEmpty(phone)){
                activity.toast("请输入要绑定的手机号");
                return;
            }
            // Sending a code needs only a non-empty phone; the 11-character check applies only to
            // commit.
            activity.sendMsg(phone);
        }else if (view == activity.btnCommit){

            // The length check is only a lower bound: 11 or more characters pass, so
            // "138001380001" (12) is accepted here.
            if (TextUtils.isEmpty(phone) || phone.length() < 11){
                activity.toast("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(code)){
                activity.toast("请输入验证码");
                return;
            }
            // 微信绑定
            if ("1".equals(activity.bindPhoneType)){

                // All three branches build the same request and differ only in which key setter
                // receives empowerKey.
                EasyHttp.post(activity).api(new BindDingPhoneApi().setParam(phone,code,activity.userAvatar,activity.userNickname,"男".equals(activity.userSex) ? "1" : "2").setWeChatKey(activity.empowerKey)).request(activity.callback);

            }else if ("2".equals(activity.bindPhoneType)){    // 支付宝绑定

                EasyHttp.post(activity).api(new BindDingPhoneApi().setParam(phone,code,activity.userAvatar,activity.userNickname,"男".equals(activity.userSex) ? "1" : "2").setAliPayKey(activity.empowerKey)).request(activity.callback);

            }else if ("3".equals(activity.bindPhoneType)){    // QQ绑定

                EasyHttp.post(activity).api(new BindDingPhoneApi().setParam(phone,code,activity.userAvatar,activity.userNickname,"男".equals(activity.userSex) ? "1" : "2").setQqKey(activity.empowerKey)).request(activity.callback);

            }

        }

    }

    /**
     * 获取验证码
     */
    private void sendMsg(String phone) {
        // On success it hides the keyboard, shows the server message and starts the countdown on
        // btnSendCode. There is no onFail override, so failures go to HttpCallback's inherited
        // handling.
        EasyHttp.post(this).api(new SendMsgApi().setParam(phone,1)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {

                hideKeyboard(getCurrentFocus());
                toast(data.getMessage());
                btnSendCode.start();

            }
        });
    }

    /**
     * Always throws. The unchecked cast to T lets a checked Throwable leave onClick without a
     * throws clause, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Carries the click state from onClick into the aspect. run ignores its args, calls
     * onClick_aroundBody0 with the stored activity, view and join point, and returns null because
     * onClick is void.
     */
    public static class AjcClosure1 extends AroundClosure {
    	public AjcClosure1(Object[] args) {
    		super(args);
    	}

    	public Object run(Object[] args) {
    		Object[] state = this.state;
    		BindingAccountActivity.onClick_aroundBody0((BindingAccountActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    		return null;
    	}
    }
}
