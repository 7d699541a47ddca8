/*
 * Takes the code typed for the phone passed in and posts it with CodeLoginApi. On success it runs
 * a fixed chain: save the login data and account type, post the account-type event, fetch the IM
 * token with TokenInitApi, then store the token and connect. The resend button restarts its
 * countdown only after the server accepts the new request. The screen leaves from the token
 * request's onEnd, which the EasyHttp callback calls when the request ends, whether it succeeded
 * or failed.
 */
package com.peltaren.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.ImResp;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.myapi.im.TokenInitApi;
import com.selnoto.myapi.user.CodeLoginApi;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.IMManager;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.manager.EventBusManager;
import com.peltaren.user.R;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.CountdownView;
import com.peltaren.wrap.IntegralWrap;
import com.peltaren.wrap.RONGCloudWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import okhttp3.Call;

/**
 * SMS code sign-in, opened by CodeLoginActivity and CodeCompanyLoginActivity once the code has
 * been sent to the "phone" extra. It signs in with the code under the "accountType" extra; a
 * "loginClass" of 1 (a sign-in asked for from inside the app) returns to the asking screen instead
 * of opening the main screen.
 */
public class VerificationCodeActivity extends AppActivity {

    private TextView tvPhone;
    private ClearEditText edCode;
    private CountdownView tvSendCode;
    private AppCompatButton btnLoginCommit;

    /**
     * All three come from the launching intent in initData; loginClass and accountType both
     * default to 0 when the extra is absent.
     */
    private String phone;
    private int loginClass;
    private int accountType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void initView() {
        tvPhone = findViewById(R.id.tv_phone);
        edCode = findViewById(R.id.ed_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        setOnClickListener(tvSendCode, btnLoginCommit);
        // Ties the login button to the code field, so the button can be used only while a code is
        // typed in.
        InputTextManager.with(this)
                .addView(edCode)
                .setMain(btnLoginCommit)
                .build();
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        loginClass = getIntent().getIntExtra("loginClass", 0);
        accountType = getIntent().getIntExtra("accountType", 0);
        // If the phone extra is missing, the text shows null after the prefix.
        tvPhone.setText("验证码已发送至 " + phone);
        // The caller has just sent the first code, so the wait for a new one starts at once.
        tvSendCode.start();
    }

    @Override
    public void onClick(View view) {
        if (view == tvSendCode) {
            sendMsg();
        } else if (view == btnLoginCommit) {
            String code = edCode.getText().toString().trim();
            // Only emptiness is checked here; the code's length and content are left to the
            // server.
            if (TextUtils.isEmpty(code)) {
                toast("请输入验证码");
                return;
            }
            hideKeyboard(getCurrentFocus());
            codeLogin(code);
        }
    }

    /**
     * Sends the code again, with the same type 1 as the callers.
     */
    private void sendMsg() {
        // The countdown restarts only on success, so after a failed send the button stays tappable
        // for an immediate retry.
        EasyHttp.post(this)
                .api(new SendMsgApi().setParam(phone, 1))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        tvSendCode.start();
                    }
                });
    }

    /**
     * Saves the session and the account type as the password login does, posts the account event,
     * then connects the IM.
     */
    private void codeLogin(String code) {
        // The device's JPush registration id is sent together with the phone, the code and the
        // account type as text.
        String registrationID = JPushInterface.getRegistrationID(this);
        EasyHttp.post(this)
                .api(new CodeLoginApi().setParam(registrationID, phone, code, String.valueOf(accountType)))
                .request(new HttpCallback<HttpData<LoginResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginResp> data) {
                        // The session and the account type are saved before the event and the
                        // token request, so anything reacting to those already finds loginInfo and
                        // loginType stored.
                        HawkUtil.getInstance().saveData("loginInfo", data.getData());
                        HawkUtil.getInstance().saveData("loginType", String.valueOf(accountType));
                        // Subscribers receive the account type wrapped in a RONGCloudWrap.
                        EventBusManager.getInstance().getGlobalEventBus().post(RONGCloudWrap.getInstance(accountType));
                        initIm();
                    }
                });
    }

    /**
     * Asks for the IM token under the phone and account type, stores it as "imBase" and connects
     * with it, as the password sign-ins do, then leaves.
     */
    private void initIm() {
        EasyHttp.post(this)
                .api(new TokenInitApi().setName(phone).setType(String.valueOf(accountType)))
                .request(new HttpCallback<HttpData<ImResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<ImResp> data) {
                        HawkUtil.getInstance().saveData("imBase", data.getData());
                        // No callback is passed, so this screen never learns whether connecting
                        // succeeded.
                        IMManager.getInstance().connectIM(data.getData().getToken(), true, null);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // A loginClass of 1 skips the main screen, so finishing returns to the
                        // screen that asked for sign-in; any other value, including the default 0,
                        // routes to /main/Main first.
                        if (loginClass != 1) {
                            ARouter.getInstance().build("/main/Main").navigation();
                        }
                        // The IntegralWrap event and the success toast follow even when the token
                        // request failed, because onEnd runs in both cases.
                        EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                        toast("登录成功");
                        finish();
                    }
                });
    }
}
