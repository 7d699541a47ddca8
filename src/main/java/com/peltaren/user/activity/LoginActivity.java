/*
 * Signs a user in by phone and password, or through WeChat or Alipay, once the agreement checkbox
 * is ticked, and it also handles results from a QQ login. Clicks reach onClick and onRightClick,
 * which pack the real bodies (the static aroundBody methods) into closures and hand them to
 * SingleClickAspect. A password login stores loginType and loginInfo through HawkUtil, posts
 * event-bus events and starts an IM token request, then after 1.5 s either returns RESULT_OK or
 * opens the main route, depending on accountType. Third-party logins send the platform profile to
 * the server. A Boolean reply leads to the account-binding screen, and any other reply has its
 * token and user id saved before the main route opens.
 */
package com.peltaren.user.activity;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AliPayUserInfoResp;
import com.selnoto.entry.response.ImResp;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.entry.response.WeChatResp;
import com.selnoto.myapi.im.TokenInitApi;
import com.selnoto.myapi.user.AliPayCommitUserInfoApi;
import com.selnoto.myapi.user.QQLoginApi;
import com.selnoto.myapi.user.WeChatLoginApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.user.AliPayLoginCodeApi;
import com.peltaren.common.api.user.AliPayLoginSignApi;
import com.peltaren.common.api.user.PwdLoginApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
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
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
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
 * Acts as the UmengLogin listener passed to UmengClient.login, so third-party login results come
 * back to onSucceed. The keyboard-listener methods are implemented but do nothing.
 */
public class LoginActivity extends AppActivity implements KeyboardWatcher.SoftKeyboardStateListener, UmengLogin.OnLoginListener {
  private static final int SDK_AUTH_FLAG = 2;
  /**
   * Caches the SingleClick annotation of onRightClick after the first reflective lookup, so later
   * clicks skip getDeclaredMethod.
   */
  private static Annotation ajc$anno$0;
  private static Annotation ajc$anno$1;
  /**
   * Static join-point descriptors for onRightClick and onClick, filled by ajc$preClinit from the
   * static initializer before any click can occur.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  private static JoinPoint.StaticPart ajc$tjp_1 = null;
  private TextView tvCodeLogin;
  private TextView tvForgetPass;
  private ClearEditText edPhone;
  private PasswordEditText edPass;
  private SubmitButton btnLogin;
  private TextView tvAgreement;
  private ImageView imgWeChatLogin;
  private ImageView imgAliPayLogin;
  private CheckBox checkBox;
  /**
   * The span offsets in initView are character indices into this exact text, so editing it means
   * recomputing them.
   */
  private String agreementText = "点击注册表示同意 用户协议 和 隐私政策";
  private IMManager imManager;
  /**
   * Sent with the password and IM requests and tested in addDefault. This class reads it but never
   * writes it, so it is 0 unless assigned from outside.
   */
  int accountType;

  static {
    ajc$preClinit();
  }

  /** 织入的切点静态信息 */
  private static void ajc$preClinit() {
    // Builds the descriptors that Factory.makeJP later combines with the target and argument on
    // each click.
    Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onRightClick", "com.peltaren.user.activity.LoginActivity",
                    "android.view.View", "view", "", "void"), 172);
    ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.peltaren.user.activity.LoginActivity",
                    "android.view.View", "view", "", "void"), 181);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initView() {
    tvCodeLogin = findViewById(R.id.tv_code_login);
    tvForgetPass = findViewById(R.id.tv_forget_pass);
    edPhone = findViewById(R.id.ed_phone);
    edPass = findViewById(R.id.ed_pwd);
    btnLogin = findViewById(R.id.btn_login_commit);
    tvAgreement = findViewById(R.id.tv_agreement);
    imgWeChatLogin = findViewById(R.id.img_wechat);
    imgAliPayLogin = findViewById(R.id.img_alipay_login);
    checkBox = findViewById(R.id.isCheck);
    setOnClickListener(tvCodeLogin, tvForgetPass, btnLogin, imgWeChatLogin, imgAliPayLogin);
    // Registers both inputs and the submit button with the helper. pwdLogin still checks for empty
    // fields itself before sending anything.
    InputTextManager.with(this).
            addView(edPhone).
            addView(edPass).
            setMain(btnLogin).build();
    SpannableStringBuilder spannableString = new SpannableStringBuilder();
    spannableString.append(agreementText);
    // Opens the AGREEMENT_SEVEN page. updateDrawState drops the underline, so the link shows only
    // through the colour span.
    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        BrowserActivity.start(getContext(), KeyContact.AGREEMENT_SEVEN);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
      }
    };
    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        BrowserActivity.start(getContext(), KeyContact.AGREEMENT_FIVE);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
      }
    };
    // A transparent highlight stops the link background from flashing when a span is tapped.
    tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    // End indices are exclusive: 9 to 13 colours the four characters that follow the first space,
    // and 15 to 20 colours indices 15 through 19. Each colour span matches the range of one
    // clickable span below.
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(clickableSpan1, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(clickableSpan2, 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod, the TextView would not send touches to the ClickableSpans, and
    // the links would not respond.
    tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    tvAgreement.setText(spannableString);
    imManager = IMManager.getInstance();
    // Colours the title bar's right-hand view, which onRightClick turns into the entry to the
    // company login.
    getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
  }



  @Override
  protected void initData() {
    // Called on every screen start, but the dialog appears only while no resetPassword flag is
    // stored.
    showResetPasswordDialog();
  }

  /**
   * Body of onRightClick. It opens the CompanyLogin route with accountType 1 and closes this
   * screen.
   */
  static final void onRightClick_aroundBody0(LoginActivity activity, View view, JoinPoint point) {
    ARouter.getInstance().build("/module_user/CompanyLogin")
            .withInt("accountType", 1)
            .navigation();
    activity.finish();
  }

  @SingleClick
  @Override
  public void onRightClick(View view) {
    try {
      // The join point records this activity as both this and target, with the clicked view as its
      // sole argument.
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] state = {this, view, point};
      // Packs the activity, the view and the join point so the aspect can call the body later
      // through AjcClosure1.
      ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
      // The annotation is passed to aroundJoinPoint along with the closure. The body runs only if
      // the aspect proceeds on that closure.
      Annotation annotation = ajc$anno$0;
      if (annotation == null) {
        annotation = LoginActivity.class.getDeclaredMethod("onRightClick", View.class)
                .getAnnotation(SingleClick.class);
        ajc$anno$0 = annotation;
      }
      aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
    } catch (Throwable undeclared$) {
      // Passes any Throwable from the reflection or the aspect through unchanged instead of
      // wrapping it.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Body of onClick. Branches on the view's id or identity, and the first match wins.
   */
  static final void onClick_aroundBody2(LoginActivity activity, View view, JoinPoint point) {
    if (view.getId() == R.id.tv_forget_pass) {
      activity.startActivity(ForgetPassActivity.class);
    } else if (view.getId() == R.id.tv_code_login) {
      ARouter.getInstance().build("/module_user/CodeLogin")
              .withInt("accountType", 0)
              .navigation();
      activity.finish();
    } else if (view.getId() == R.id.btn_login_commit) {
      // An unticked agreement stops the login. The submit button is reset first, so it does not
      // stay in its pressed state.
      if (!activity.checkBox.isChecked()) {
        activity.btnLogin.reset();
        activity.toast("请先阅读并同意用户协议 和 隐私政策");
        return;
      }
      activity.hideKeyboard(activity.getCurrentFocus());
      activity.pwdLogin();
    } else if (view == activity.imgWeChatLogin) {
      if (!activity.checkBox.isChecked()) {
        activity.toast("请先阅读并同意用户协议 和 隐私政策");
        return;
      }
      // Starts the WeChat authorisation. A success returns through onSucceed(Platform, LoginData)
      // to weChatLogin.
      UmengClient.login(activity, Platform.WECHAT, activity);
    } else if (view == activity.imgAliPayLogin) {
      if (!activity.checkBox.isChecked()) {
        activity.toast("请先阅读并同意用户协议 和 隐私政策");
        return;
      }
      // The image branches show the same toast but have no button state to reset.
      activity.aliPayLogin();
    } else if (view == activity.tvForgetPass) {
      ARouter.getInstance().build("/module_user/ForgetPass");
    }

  }

  @SingleClick
  @Override
  public void onClick(View view) {
    try {
      // Same packing as onRightClick, except that AjcClosure3 runs onClick_aroundBody2 and the
      // annotation is cached in ajc$anno$1.
      JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, view);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] state = {this, view, point};
      ProceedingJoinPoint proceedingPoint = new AjcClosure3(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = ajc$anno$1;
      if (annotation == null) {
        annotation = LoginActivity.class.getDeclaredMethod("onClick", View.class)
                .getAnnotation(SingleClick.class);
        ajc$anno$1 = annotation;
      }
      aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void onSucceed(Platform platform, UmengLogin.LoginData loginData) {
    // Only QQ and WeChat are routed. Results for any other platform are ignored.
    if (platform == Platform.QQ) {
      qqLogin(loginData);
    } else if (platform == Platform.WECHAT) {
      weChatLogin(loginData);
    }
  }

  /** 密码登录 */
  private void pwdLogin() {
    // Both fields are trimmed, so input made only of spaces counts as empty and shows that field's
    // hint as the toast.
    String phone = edPhone.getText().toString().trim();
    String pass = edPass.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      btnLogin.reset();
      toast(edPhone.getHint());
      return;
    }
    if (TextUtils.isEmpty(pass)) {
      btnLogin.reset();
      toast(edPass.getHint());
      return;
    }
    // The push registration ID is sent with the login so the server can tie this device to the
    // account.
    String auroraKey = JPushInterface.getRegistrationID(this);
    EasyHttp.post(this)
            .api(new PwdLoginApi().setUsername(phone).setPassword(pass)
                    .setAccountType(String.valueOf(accountType)).setAuroraKey(auroraKey))
            .request(new HttpCallback<HttpData<LoginResp>>(this) {
              @Override
              public void onSucceed(HttpData<LoginResp> data) {
                toast(data.getMessage());
                // The integral event is posted before the login info is saved. loginType is stored
                // before the RONGCloudWrap event goes out with the same accountType.
                EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                HawkUtil.getInstance().saveData("loginType", String.valueOf(accountType));
                EventBusManager.getInstance().getGlobalEventBus().post(RONGCloudWrap.getInstance(accountType));
                HawkUtil.getInstance().saveData("loginInfo", data.getData());
                // Starts a separate IM token request. Its outcome does not delay the success
                // animation or the navigation below.
                initIm(phone);
                btnLogin.showSucceed();
                // The 1500 ms delay lets the success state show before addDefault navigates away
                // or finishes.
                postDelayed(() -> {
                  addDefault();
                }, 1500);
              }

              @Override
              public void onFail(Exception e) {
                super.onFail(e);
                // Shows the error state for 1500 ms after the default failure handling has run.
                btnLogin.showError(1500);
              }
            });
  }

  /** QQ登录 */
  private void qqLogin(UmengLogin.LoginData loginData) {
    String auroraKey = JPushInterface.getRegistrationID(this);
    // Sex maps "男" to "1" and any other value, including null, to "2". For example, "女" becomes
    // "2", and so does an empty value.
    EasyHttp.post(this)
            .api(new QQLoginApi().setParam(
                    loginData.getId(),
                    loginData.getAvatar(),
                    loginData.getName(),
                    "男".equals(loginData.getSex()) ? "1" : "2",
                    auroraKey
            ))
            .request(new HttpCallback<HttpData<Object>>(this) {
              @Override
              public void onSucceed(HttpData<Object> data) {
                hideDialog();
                // A Boolean payload means the QQ identity has no linked account yet. The binding
                // screen receives bindPhoneType "3" and the raw, unmapped sex string.
                if (data.getData() instanceof Boolean) {
                  ARouter.getInstance().build("/module_home/BindingAccount")
                          .withString("bindPhoneType", "3")
                          .withString("empowerKey", loginData.getId())
                          .withString("userAvatar", loginData.getAvatar())
                          .withString("userNickname", loginData.getName())
                          .withString("userSex", loginData.getSex())
                          .navigation();
                } else {
                  // Gson parses an untyped payload into a LinkedTreeMap. Writing it back to JSON
                  // and reading it as WeChatResp gives typed access to the token and user id.
                  LinkedTreeMap<String, Object> linkedTreeMap =
                          (LinkedTreeMap<String, Object>) data.getData();
                  Gson gson = new Gson();
                  String json = gson.toJson(linkedTreeMap);
                  WeChatResp weChatResp = gson.fromJson(json, WeChatResp.class);
                  LoginResp resp = new LoginResp();
                  resp.setToken(weChatResp.getToken());
                  resp.setUserId(weChatResp.getUserId());
                  // Only the token and user id are copied. They are stored under the same
                  // loginInfo key that password login uses.
                  HawkUtil.getInstance().saveData("loginInfo", resp);
                  ARouter.getInstance().build("/main/Main").navigation();
                  EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                  toast("登录成功");
                  finish();
                }
              }
            });
  }

  /** 微信登录 */
  private void weChatLogin(UmengLogin.LoginData loginData) {
    String auroraKey = JPushInterface.getRegistrationID(this);
    Log.d("极光推送", auroraKey);
    EasyHttp.post(this)
            .api(new WeChatLoginApi().setParam(
                    loginData.getId(),
                    loginData.getAvatar(),
                    loginData.getName(),
                    "男".equals(loginData.getSex()) ? "1" : "2",
                    auroraKey
            ))
            .request(new HttpCallback<HttpData<Object>>(this) {
              @Override
              public void onSucceed(HttpData<Object> data) {
                hideDialog();
                // Same handling as qqLogin, except that the binding screen receives bindPhoneType
                // "1".
                if (data.getData() instanceof Boolean) {
                  ARouter.getInstance().build("/module_home/BindingAccount")
                          .withString("bindPhoneType", "1")
                          .withString("empowerKey", loginData.getId())
                          .withString("userAvatar", loginData.getAvatar())
                          .withString("userNickname", loginData.getName())
                          .withString("userSex", loginData.getSex())
                          .navigation();
                } else {
                  LinkedTreeMap<String, Object> linkedTreeMap =
                          (LinkedTreeMap<String, Object>) data.getData();
                  Gson gson = new Gson();
                  String json = gson.toJson(linkedTreeMap);
                  WeChatResp weChatResp = gson.fromJson(json, WeChatResp.class);
                  LoginResp resp = new LoginResp();
                  resp.setToken(weChatResp.getToken());
                  resp.setUserId(weChatResp.getUserId());
                  HawkUtil.getInstance().saveData("loginInfo", resp);
                  ARouter.getInstance().build("/main/Main").navigation();
                  EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                  toast("登录成功");
                  finish();
                }
              }
            });
  }

  /** 初始化IM */
  private void initIm(String phone) {
    // The IM token is requested with the phone number and accountType.
    EasyHttp.post(this)
            .api(new TokenInitApi().setName(phone).setType(String.valueOf(accountType)))
            .request(new HttpCallback<HttpData<ImResp>>(this) {
              @Override
              public void onSucceed(HttpData<ImResp> data) {
                // imBase is saved before connecting, so the stored IM data is in place even if the
                // connection then fails.
                HawkUtil.getInstance().saveData("imBase", data.getData());
                connect(data.getData().getToken());
              }
            });
  }

  /** 判断类型添加默认 */
  private void addDefault() {
    // With accountType 1, the screen returns RESULT_OK to the activity that started it. Otherwise
    // the main route opens and this screen stays in the stack.
    if (accountType == 1) {
      setResult(RESULT_OK, new Intent());
      finish();
    } else {
      ARouter.getInstance().build("/main/Main").navigation();
    }
  }

  /** 连接IM */
  private void connect(String token) {
    // The callbacks only log the connected id or the failure code. Nothing on screen reflects the
    // result.
    imManager.connectIM(token, true, new ResultCallback<String>() {
      @Override
      public void onSuccess(String id) {
        Log.d("asdasdd", id);
      }

      @Override
      public void onFail(int i) {
        Log.d("asdasdd", "" + i);
      }
    });
  }

  private void aliPayLogin() {
    // Asks the server for a signed auth string, which PayHelper uses to start the Alipay
    // authorisation.
    EasyHttp.post(this)
            .api(new AliPayLoginSignApi())
            .request(new HttpCallback<HttpData<String>>(this) {
              @Override
              public void onSucceed(HttpData<String> data) {
                PayHelper.getInstance().AliPayLogin(LoginActivity.this, data.getData());
                PayHelper.getInstance().setIAliPayLoginListener(new PayHelper.IAliPayLoginListener() {
                  @Override
                  public void onSuccess(AuthResult authResult) {
                    // The auth code from Alipay goes to commit, which exchanges it for the user's
                    // Alipay profile.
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

  private void commit(String key) {
    EasyHttp.post(this)
            .api(new AliPayLoginCodeApi().setCode(key))
            .request(new HttpCallback<HttpData<AliPayUserInfoResp>>(this) {
              @Override
              public void onSucceed(HttpData<AliPayUserInfoResp> data) {
                // The profile returned by the code exchange goes straight to the server-side
                // login.
                commitAliPayInfo(data.getData());
              }
            });
  }

  private void commitAliPayInfo(AliPayUserInfoResp resp) {

    String auroraKey = JPushInterface.getRegistrationID(this);
    Log.d("这是极光推送key", auroraKey);
    EasyHttp.post(this)
            .api(new AliPayCommitUserInfoApi().setParam(
                    resp.getUser_id(),
                    TextUtils.isEmpty(resp.getAvatar()) ? "" : resp.getAvatar(),
                    !TextUtils.isEmpty(resp.getNick_name()) ? resp.getNick_name() : "",
                    "m".equals(resp.getGender()) ? "1" : "2",
                    auroraKey
            ))
            .request(new HttpCallback<HttpData<Object>>(this) {
              @Override
              public void onSucceed(HttpData<Object> data) {
                hideDialog();
                // Unbound Alipay accounts reach the binding screen with bindPhoneType "2". The
                // fields there are normalised the same way as in the request.
                if (data.getData() instanceof Boolean) {
                  ARouter.getInstance().build("/module_home/BindingAccount")
                          .withString("bindPhoneType", "2")
                          .withString("empowerKey", resp.getUser_id())
                          .withString("userAvatar", TextUtils.isEmpty(resp.getAvatar()) ? "" : resp.getAvatar())
                          .withString("userNickname", !TextUtils.isEmpty(resp.getNick_name()) ? resp.getNick_name() : "")
                          .withString("userSex", "m".equals(resp.getGender()) ? "1" : "2")
                          .navigation();
                } else {
                  LinkedTreeMap<String, Object> linkedTreeMap =
                          (LinkedTreeMap<String, Object>) data.getData();
                  Gson gson = new Gson();
                  String json = gson.toJson(linkedTreeMap);
                  WeChatResp weChatResp = gson.fromJson(json, WeChatResp.class);
                  // In this branch, resp names the new LoginResp, which hides the Alipay response
                  // captured from the method parameter.
                  LoginResp resp = new LoginResp();
                  resp.setToken(weChatResp.getToken());
                  resp.setUserId(weChatResp.getUserId());
                  HawkUtil.getInstance().saveData("loginInfo", resp);
                  ARouter.getInstance().build("/main/Main").navigation();
                  EventBusManager.getInstance().getGlobalEventBus().post(IntegralWrap.getInstance(200));
                  toast("登录成功");
                  finish();
                }
              }
            });
  }

  /** 第一次登录提示修改密码 */
  private void showResetPasswordDialog() {
    // TextUtils.isEmpty treats a missing value and an empty one alike, so the dialog shows until a
    // value is stored.
    String isReset = HawkUtil.getInstance().getSaveData("resetPassword");
    if (TextUtils.isEmpty(isReset)) {
      // With no cancel button and setCancelable(false), the dialog can be closed only by
      // confirming.
      new MessageDialog.Builder(this)
              .setTitle("温馨提示")
              .setMessage("首次登录，初始密码为：000000，请登录后尽快修改")
              .setConfirm("确认")
              .setCancel(null)
              .setCancelable(false)
              .setListener(new MessageDialog.OnListener() {
                @Override
                public void onConfirm(BaseDialog dialog) {
                  // Storing "1" here is what keeps the dialog from reappearing on later visits.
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


  /**
   * Passed to the Tencent SDK in onActivityResult. Its doComplete is empty, so a completed QQ
   * response is accepted but not used.
   */
  IUiListener loginListener = new BaseUiListener() {
    @Override
    protected void doComplete(JSONObject values) {

    }
  };

  private class BaseUiListener extends DefaultUiListener {

    @Override
    public void onComplete(Object response) {
      // A null response or an empty JSON object ends here, so doComplete runs only for a non-empty
      // JSONObject.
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
   * Required by KeyboardWatcher.SoftKeyboardStateListener. Keyboard changes have no effect on this
   * screen.
   */
  @Override
  public void onSoftKeyboardOpened(int keyboardHeight) {

  }

  @Override
  public void onSoftKeyboardClosed() {

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results for these two request codes go to the Tencent SDK with loginListener before the
    // normal handling runs.
    if (requestCode == 11101 || requestCode == 10102) {
      Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * T is inferred as RuntimeException at the call site, so the unchecked cast lets any Throwable
   * be thrown without a throws clause. The return type lets callers write throw rethrow$(e).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        /**
         * Unpacks the state in the order onRightClick packed it: activity, view, join point. It
         * returns null because the body is void.
         */
        public Object run(Object[] args) {
            Object[] state = this.state;
            LoginActivity.onRightClick_aroundBody0((LoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    public static class AjcClosure3 extends AroundClosure {
        public AjcClosure3(Object[] args) {
            super(args);
        }

        /**
         * Runs onClick_aroundBody2 with the activity, view and join point packed by onClick, in
         * that order.
         */
        public Object run(Object[] args) {
            Object[] state = this.state;
            LoginActivity.onClick_aroundBody2((LoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
