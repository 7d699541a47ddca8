/*
 * Phone-number sign-in screen: it checks the number and the agreement checkbox, asks the server to
 * send a code, then passes the number on to VerificationCodeActivity. It also offers WeChat, QQ
 * and Alipay sign-in. WeChat and QQ go through UmengClient, which calls back onSucceed with the
 * platform profile. Alipay first fetches a signed string, runs PayHelper's auth, exchanges the
 * auth code for user info and submits it. All three third-party paths end the same way: a Boolean
 * reply routes to account binding, while a map reply yields a token and user id that are saved
 * under "loginInfo" before the main screen opens.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AliPayUserInfoResp;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.entry.response.WeChatResp;
import com.selnoto.myapi.user.AliPayCommitUserInfoApi;
import com.selnoto.myapi.user.QQLoginApi;
import com.selnoto.myapi.user.WeChatLoginApi;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.user.AliPayLoginCodeApi;
import com.peltaren.common.api.user.AliPayLoginSignApi;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.constant.PackageContract;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.entry.AuthResult;
import com.peltaren.common.helper.PayHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.common.utils.AppUtils;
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
import com.tencent.connect.common.Constants;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * @Description: 验证码登录
 **/
public class CodeLoginActivity extends AppActivity implements UmengLogin.OnLoginListener {

    private TextView tvPassLogin;
    private ClearEditText edPhone;
    private AppCompatButton btnLoginCommit;
    private ImageView imgWeChat;
    private ImageView imgQQ;
    private ImageView imgAlipay;
    private TextView tvAgreement;
    /**
     * The span offsets in initView index into this exact string: 8..14 covers 《注册协议》 and 15..21
     * covers 《隐私政策》. Editing the text means recomputing those offsets.
     */
    private String agreementText = "点击注册表示同意《注册协议》和《隐私政策》";
    private CheckBox checkBox;

    /**
     * Set from the Intent extra "loginType" by the ARouter syringe. It is forwarded as the
     * "loginClass" extra once the code has been sent.
     */
    @Autowired
    int loginType;

    /**
     * Sent as the "accountType" extra to VerificationCodeActivity; nothing in this class assigns
     * it.
     */
    int accountType;

    @Override
    protected void initData() {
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
        imgAlipay = findViewById(R.id.img_alipay);
        tvAgreement = findViewById(R.id.tv_agreement);
        checkBox = findViewById(R.id.isCheck);

        // Taps on these five views go to onClick, which tells them apart by object identity.
        setOnClickListener(btnLoginCommit, imgWeChat, imgQQ, imgAlipay, tvPassLogin);

        InputTextManager.with(this)
                .addView(edPhone)
                .setMain(btnLoginCommit)
                .build();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreementText);

        // Opens the KeyContact.AGREEMENT_SEVEN page from the first bracketed title.
        // updateDrawState is overridden without calling super, so the span neither underlines nor
        // applies the link colour. The colour comes from the ForegroundColorSpan instead.
        ClickableSpan clickUser = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_SEVEN);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Same as clickUser, but for the second bracketed title and KeyContact.AGREEMENT_FIVE.
        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BrowserActivity.start(getContext(), KeyContact.AGREEMENT_FIVE);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // A transparent highlight stops the TextView from painting a background behind a span
        // while it is pressed.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // End offsets are exclusive: 8..14 colours characters 8 through 13, which are the six
        // characters of the first title including both brackets. Character 14, the joining
        // character, is left uncoloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(clickUser, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickPrivacy, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not send touches to the ClickableSpans, so
        // tapping the titles would open nothing.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableStringBuilder);

        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

    }

    /**
     * Switches to the company code-login route with accountType 1. It calls finish, so going back
     * does not return to this screen.
     */
    @SingleClick
    @Override
    public void onRightClick(View view) {
        ARouter.getInstance().build("/module_user/CodeCompanyLogin")
                .withInt("accountType", 1)
                .navigation();
        finish();
    }


    @SingleClick
    @Override
    public void onClick(View view) {

        // The checks run in order, and each failure shows a toast and returns. No request is sent
        // until the trimmed number is non-empty, at least 11 characters long and the agreement box
        // is ticked. For example, a 12-character entry still passes, because only shorter input is
        // rejected.
        if (view == btnLoginCommit) {

            String phone = edPhone.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                toast("请输入正确的手机号");
                return;
            }
            if (phone.length() < 11) {
                toast("请输入正确的手机号");
                return;
            }

            if (!checkBox.isChecked()) {
                toast("请先阅读并同意用户协议 和 隐私政策");
                return;
            }

            sendMsg(phone);
        } else if (view == tvPassLogin) {
            // Password sign-in route, opened with accountType 0; this screen closes afterwards.
            ARouter.getInstance().build("/module_user/Login")
                    .withInt("accountType", 0)
                    .navigation();
            finish();
        } else if (view == imgWeChat) {

            if (!checkBox.isChecked()) {
                toast("请先阅读并同意用户协议 和 隐私政策");
                return;
            }

            if (AppUtils.isInstall(getContext(), PackageContract.WE_CHAT_PACKAGER_NAME)) {
                UmengClient.login(this, Platform.WECHAT, this);
            } else {
                toast("请先安装微信");
            }

        } else if (view == imgQQ) {

            if (!checkBox.isChecked()) {
                toast("请先阅读并同意用户协议 和 隐私政策");
                return;
            }

            if (AppUtils.isInstall(getContext(), PackageContract.QQ_PACKAGER_NAME)) {
                UmengClient.login(this, Platform.QQ, this);
            } else {
                toast("请先安装腾讯QQ");
            }
        } else if (view == imgAlipay) {

            if (!checkBox.isChecked()) {
                toast("请先阅读并同意《用户协议》 和 《隐私政策》");
                return;
            }

            if (AppUtils.isInstall(getContext(), PackageContract.ALIPAY_PACKAGER_NAME)) {
                aliPayLogin();
            } else {
                toast("请先安装支付宝");
            }
        }
    }


    /**
     * UmengClient callback for WeChat and QQ; any other platform is ignored. The profile in data
     * is passed straight to the matching server login.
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
     * Posts the WeChat id, avatar, name, a sex code and the JPush registration id. The sex code
     * maps "男" to "1" and anything else, including null, to "2".
     */
    private void weChatLogin(UmengLogin.LoginData data) {

        String registrationID = JPushInterface.getRegistrationID(this);

        Log.d("极光推送", registrationID);
        EasyHttp.post(this)
                .api(new WeChatLoginApi().setParam(data.getId(), data.getAvatar(), data.getName(), "男".equals(data.getSex()) ? "1" : "2", registrationID))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {

                        hideDialog();

                        Object responseData = result.getData();

                        // A Boolean reply leads to the binding screen, which receives the profile
                        // with bindPhoneType "1"; QQ uses "3" and Alipay uses "2". This screen is
                        // not finished on this branch, so it stays in the back stack.
                        if (responseData instanceof Boolean) {
                            ARouter.getInstance().build("/module_home/BindingAccount")
                                    .withString("bindPhoneType", "1")
                                    .withString("empowerKey", data.getId())
                                    .withString("userAvatar", data.getAvatar())
                                    .withString("userNickname", data.getName())
                                    .withString("userSex", data.getSex())
                                    .navigation();
                        } else {

                            // Any other reply is cast to the generic map Gson builds for an Object
                            // field. Turning it back into JSON and parsing that as WeChatResp
                            // gives the token and user id. The QQ and Alipay replies are parsed
                            // with the same type.
                            LinkedTreeMap resp = (LinkedTreeMap) responseData;
                            Gson gson = new Gson();
                            WeChatResp info = gson.fromJson(gson.toJson(resp), WeChatResp.class);

                            LoginResp loginResp = new LoginResp();
                            loginResp.setToken(info.getToken());
                            loginResp.setUserId(info.getUserId());

                            // The token and user id are stored under "loginInfo" before the main
                            // screen is opened. The success event is then posted on the global
                            // bus, and this screen closes.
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
     * Same request shape and reply handling as weChatLogin, using QQLoginApi and bindPhoneType
     * "3".
     */
    private void qqLogin(UmengLogin.LoginData data) {

        String registrationID = JPushInterface.getRegistrationID(this);

        EasyHttp.post(this)
                .api(new QQLoginApi().setParam(data.getId(), data.getAvatar(), data.getName(), "男".equals(data.getSex()) ? "1" : "2", registrationID))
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

                            LinkedTreeMap resp = (LinkedTreeMap) responseData;
                            Gson gson = new Gson();
                            WeChatResp info = gson.fromJson(gson.toJson(resp), WeChatResp.class);

                            LoginResp loginResp = new LoginResp();
                            loginResp.setToken(info.getToken());
                            loginResp.setUserId(info.getUserId());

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
     * Step one of the Alipay chain: the server returns a signed auth string, which PayHelper uses
     * to start Alipay auth. The listener is registered right after that call. It forwards a
     * successful auth code to commit; a failure only shows a toast.
     */
    private void aliPayLogin() {

        EasyHttp.post(this)
                .api(new AliPayLoginSignApi())
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        PayHelper.getInstance().AliPayLogin(CodeLoginActivity.this, data.getData());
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
     * Step two: exchanges the Alipay auth code for the user's profile, then hands the result to
     * commitAliPayInfo.
     */
    private void commit(String code) {
        EasyHttp.post(this)
                .api(new AliPayLoginCodeApi().setCode(code))
                .request(new HttpCallback<HttpData<AliPayUserInfoResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<AliPayUserInfoResp> data) {
                        commitAliPayInfo(data.getData());
                    }
                });
    }

    /**
     * Step three: posts the Alipay profile together with the JPush registration id. An empty
     * avatar or nickname becomes "", and gender "m" maps to "1" while anything else maps to "2".
     * The binding screen receives the same normalised values. The reply is handled like the WeChat
     * and QQ replies, with bindPhoneType "2".
     */
    private void commitAliPayInfo(AliPayUserInfoResp data) {

        String registrationID = JPushInterface.getRegistrationID(this);
        Log.d("这是极光推送key", registrationID);

        EasyHttp.post(this)
                .api(new AliPayCommitUserInfoApi().setParam(data.getUser_id(), TextUtils.isEmpty(data.getAvatar()) ? "" : data.getAvatar(), !TextUtils.isEmpty(data.getNick_name()) ? data.getNick_name() : "", "m".equals(data.getGender()) ? "1" : "2", registrationID))
                .request(new HttpCallback<HttpData<Object>>(this) {

                    @Override
                    public void onSucceed(HttpData<Object> resp) {
                        hideDialog();

                        Object responseData = resp.getData();

                        if (responseData instanceof Boolean) {
                            ARouter.getInstance().build("/module_home/BindingAccount")
                                    .withString("bindPhoneType", "2")
                                    .withString("empowerKey", data.getUser_id())
                                    .withString("userAvatar", TextUtils.isEmpty(data.getAvatar()) ? "" : data.getAvatar())
                                    .withString("userNickname", !TextUtils.isEmpty(data.getNick_name()) ? data.getNick_name() : "")
                                    .withString("userSex", "m".equals(data.getGender()) ? "1" : "2")
                                    .navigation();
                        } else {
                            LinkedTreeMap result = (LinkedTreeMap) responseData;
                            Gson gson = new Gson();
                            WeChatResp info = gson.fromJson(gson.toJson(result), WeChatResp.class);

                            LoginResp loginResp = new LoginResp();
                            loginResp.setToken(info.getToken());
                            loginResp.setUserId(info.getUserId());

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
     * Asks the server to send a code to phone. On success it shows the server's message, hides the
     * keyboard and opens VerificationCodeActivity with the phone, loginType as "loginClass" and
     * accountType, then closes this screen. The phone extra is read again from the field rather
     * than taken from the argument.
     */
    private void sendMsg(String phone) {
        EasyHttp.post(this)
                .api(new SendMsgApi().setParam(phone, 1))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        hideKeyboard(getCurrentFocus());
                        Intent intent = new Intent(CodeLoginActivity.this, VerificationCodeActivity.class);
                        intent.putExtra("phone", edPhone.getText().toString().trim());
                        intent.putExtra("loginClass", loginType);
                        intent.putExtra("accountType", accountType);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Tencent UI listener that drops a null response or an empty JSON object and passes any other
     * response, cast to JSONObject, to doComplete. Errors and cancellation do nothing.
     */
    private class BaseUiListener extends DefaultUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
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
     * Listener that onActivityResult hands to the Tencent SDK; its doComplete is empty, so a
     * completed result has no effect here.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
        }
    };

    /**
     * Only the Tencent login and app-bar request codes are forwarded to the Tencent SDK, but every
     * result still reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN ||
                requestCode == Constants.REQUEST_APPBAR) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
