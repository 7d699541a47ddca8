/*
 * Robolectric tests that drive the sign-in screens against a MockWebServer and check what each
 * flow sends, shows, saves and starts. The server's dispatcher records each request body under its
 * API path and answers from the `replies` map. A call with no staged reply is cut off. A test
 * stages a reply with `reply` before the action that makes the call, then waits for the body with
 * `sent` and reads results through `until`, which keeps idling the main looper. Screens are opened
 * through ARouter routes, and the intents they start are read one at a time with `nextStarted`.
 * `Events` records the integral and account events that sign-in posts on the global bus.
 */
package com.peltaren.user;

import static com.peltaren.ApiReplies.click;
import static com.peltaren.ApiReplies.endCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.http.config.IRequestApi;
import com.peltaren.common.api.user.AliPayLoginSignApi;
import com.peltaren.common.api.user.PwdLoginApi;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.manager.IMManager;
import com.peltaren.common.utils.LoginException;
import com.peltaren.manager.EventBusManager;
import com.peltaren.user.activity.ChangePasswordActivity;
import com.peltaren.user.activity.CodeCompanyLoginActivity;
import com.peltaren.user.activity.CodeLoginActivity;
import com.peltaren.user.activity.CompanyLoginActivity;
import com.peltaren.user.activity.ForgetPassActivity;
import com.peltaren.user.activity.LoginActivity;
import com.peltaren.user.activity.VerificationCodeActivity;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.peltaren.wrap.IntegralWrap;
import com.peltaren.wrap.RONGCloudWrap;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.myapi.contact.HttpContact;
import com.selnoto.myapi.im.TokenInitApi;
import com.selnoto.myapi.user.CodeLoginApi;
import com.selnoto.myapi.user.IsPasswordInitializeApi;
import com.selnoto.myapi.user.UserNameLoginRetrievePasswordApi;
import com.selnoto.myapi.user.UserNameLoginReviseApi;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.RongIMClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Sign-in: password, SMS code and company sign-in opened through their routes, forgotten and
 * changed password, what sign-out clears, and third-party sign-in answering as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Field IDs listed in the order `submit` fills them: the n-th value goes into the n-th ID, and
     * only as many values as the array holds are read.
     */
    private static final int[] LOGIN = {R.id.ed_phone, R.id.ed_pwd};
    private static final int[] PHONE = {R.id.ed_phone};
    private static final int[] CODE = {R.id.ed_code};
    private static final int[] FORGET = {R.id.ed_code, R.id.ed_pwd_one, R.id.ed_pwd_two};
    private static final int[] CHANGE = {R.id.ed_pwd, R.id.ed_new_pwd, R.id.ed_confirm_pwd};

    private final MockWebServer server = new MockWebServer();
    /**
     * Canned replies keyed by API path without the "/api/" prefix. The map is concurrent because
     * the dispatcher reads it on the server's thread while tests write it on the test thread.
     */
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /**
     * Holds the latest body per API path. A second request to the same API overwrites an unread
     * body, and `sent` removes the entry, so each wait sees a fresh request.
     */
    private final Map<String, String> sent = new ConcurrentHashMap<>();
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keys the request the same way `reply` keys its staging, by cutting the
                // five-character "/api/" prefix off the path.
                String api = request.getPath().substring("/api/".length());
                // The body is recorded before the reply lookup, so calls with no staged reply can
                // still be awaited and checked.
                sent.put(api, request.getBody().readUtf8());
                MockResponse reply = replies.get(api);
                // A request with no staged reply has its connection dropped once it is read, so
                // the client gets a failure instead of waiting on an empty response.
                return reply != null ? reply : new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        server.start();
        // The static base URL points every API call at this test's server and port.
        HttpContact.BASE_URL = server.url("/").toString();
        EventBusManager.getInstance().getGlobalEventBus().register(events);
        // ARouter initialises once per JVM: routes opened without a context go to this test's app.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, hence the null target, and it is set before every test.
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Unregisters the collector so events posted after this test do not land in a stale
        // instance.
        EventBusManager.getInstance().getGlobalEventBus().unregister(events);
        server.shutdown();
        endCalls();
    }

    @Test
    public void passwordSignInSavesTheLoginAndOpensHome() throws Exception {
        LoginActivity login = open(LoginActivity.class, ARouter.getInstance().build("/module_user/Login").withInt("accountType", 0));
        // The commit button starts disabled on a fresh screen.
        assertFalse(login.findViewById(R.id.btn_login_commit).isEnabled());
        // The agreement check comes first: with the box unticked, the agreement toast wins even
        // though the phone is blank.
        assertEquals("请先阅读并同意用户协议 和 隐私政策", submit(login, LOGIN, " ", "123456"));
        ((CheckBox) login.findViewById(R.id.isCheck)).setChecked(true);
        assertEquals("请输入手机号", submit(login, LOGIN, " ", "123456"));
        assertEquals("请输入密码", submit(login, LOGIN, "13800138000", " "));

        // The failure path: a 500 reply surfaces as a toast carrying the HTTP status text, and no
        // login info is stored.
        replies.put(new PwdLoginApi().getApi(), new MockResponse().setResponseCode(500));
        submit(login, LOGIN, "13800138000", "123456");
        sent(new PwdLoginApi());
        until(() -> ShadowToast.showedToast("HTTP 500 Server Error"));
        assertNull(HawkUtil.getInstance().getSaveData("loginInfo"));

        // Advances the main looper's clock by 1.5 s so tasks posted with a delay by the failed
        // attempt run before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        reply(new PwdLoginApi(), "登录成功", "{\"token\":\"t1\",\"userId\":\"u1\"}");
        reply(new TokenInitApi(), "ok", "{\"token\":\"im1\"}");
        List<Boolean> autoLogin = new ArrayList<>();
        IMManager.getInstance().getAutoLoginResult().observeForever(autoLogin::add);
        // LiveData hands an existing value to a new observer at once; clearing drops it, so only
        // values from this sign-in are counted.
        autoLogin.clear();
        submit(login, LOGIN, "13800138000", "123456");
        // The body from the failed attempt was consumed earlier, so this waits for the retry's
        // request.
        JSONObject body = sent(new PwdLoginApi());
        assertEquals("13800138000", body.getString("username"));
        assertEquals("123456", body.getString("password"));
        assertEquals("0", body.getString("accountType"));
        assertEquals(JPushInterface.getRegistrationID(login), body.getString("auroraKey"));
        until(() -> HawkUtil.getInstance().getSaveData("loginInfo") != null);
        assertEquals("t1", HawkUtil.getInstance().<LoginResp>getSaveData("loginInfo").getToken());
        assertEquals("0", HawkUtil.getInstance().getSaveData("loginType"));
        assertEquals("13800138000", sent(new TokenInitApi()).getString("name"));
        until(() -> HawkUtil.getInstance().getSaveData("imBase") != null);
        assertEquals("im1", RongIMClient.getInstance().getCurrentUserId());
        // Password sign-in posts the integral event before the account event; the SMS flow below
        // expects the reverse order.
        assertEquals("[integral 200, account 0]", events.seen.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After the delay the auto-login result reports exactly one true value.
        assertEquals("[true]", autoLogin.toString());
        // Builds the home screen from the intent sign-in queued and checks that its bottom
        // navigation has 5 entries.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        assertEquals(5, ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).getMenu().size());
    }

    @Test
    public void smsCodeSignsInThroughTheVerificationScreen() throws Exception {
        CodeLoginActivity codeLogin = open(CodeLoginActivity.class, ARouter.getInstance().build("/module_user/CodeLogin").withInt("accountType", 0));
        // A 10-digit number fails the phone check even before the agreement box is considered.
        assertEquals("请输入正确的手机号", submit(codeLogin, PHONE, "1380013800"));
        assertEquals("请先阅读并同意用户协议 和 隐私政策", submit(codeLogin, PHONE, "13800138000"));
        ((CheckBox) codeLogin.findViewById(R.id.isCheck)).setChecked(true);
        // The data "\"\"" is an empty JSON string; the flow needs only the code and message.
        reply(new SendMsgApi(), "验证码已发送", "\"\"");
        submit(codeLogin, PHONE, "13800138000");
        JSONObject sms = sent(new SendMsgApi());
        assertEquals("13800138000", sms.getString("userUsername"));
        // Type 1 marks a sign-in code; the forgotten-password flow sends type 2.
        assertEquals(1, sms.getInt("type"));
        // Once the code is sent, the SMS screen finishes and queues the verification screen, which
        // is read next.
        until(codeLogin::isFinishing);

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, nextStarted()).setup().get();
        // The resend control is disabled as soon as the verification screen opens.
        assertFalse(verify.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals("请输入验证码", submit(verify, CODE, " "));
        reply(new CodeLoginApi(), "ok", "{\"token\":\"t2\",\"userId\":\"u2\"}");
        reply(new TokenInitApi(), "ok", "{\"token\":\"im2\"}");
        submit(verify, CODE, "246810");
        JSONObject body = sent(new CodeLoginApi());
        assertEquals("13800138000", body.getString("userPhonenumber"));
        assertEquals("246810", body.getString("verificationCode"));
        assertEquals("0", body.getString("accountType"));
        assertEquals(JPushInterface.getRegistrationID(verify), body.getString("auroraKey"));
        JSONObject im = sent(new TokenInitApi());
        assertEquals("13800138000", im.getString("name"));
        // The IM token request carries the account type as a string, "0" for personal accounts.
        assertEquals("0", im.getString("type"));
        until(verify::isFinishing);
        assertEquals("im2", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("t2", HawkUtil.getInstance().<LoginResp>getSaveData("loginInfo").getToken());
        assertEquals("0", HawkUtil.getInstance().getSaveData("loginType"));
        assertEquals("[account 0, integral 200]", events.seen.toString());
        assertTrue(ShadowToast.showedToast("登录成功"));
        // Home is only queued here, not built.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void companySignInUsesTheEnterpriseAccountType() throws Exception {
        // The company screen gets account type 1 from the route extra.
        CompanyLoginActivity company = open(CompanyLoginActivity.class, ARouter.getInstance().build("/module_user/CompanyLogin").withInt("accountType", 1));
        assertEquals("请输入手机号", submit(company, LOGIN, " ", "123456"));
        reply(new PwdLoginApi(), "登录成功", "{\"token\":\"t3\",\"userId\":\"u3\"}");
        reply(new TokenInitApi(), "ok", "{\"token\":\"im3\"}");
        submit(company, LOGIN, "13900139000", "123456");
        // The route's account type reaches the password request body.
        assertEquals("1", sent(new PwdLoginApi()).getString("accountType"));
        JSONObject im = sent(new TokenInitApi());
        assertEquals("13900139000", im.getString("name"));
        assertEquals("1", im.getString("type"));
        until(() -> HawkUtil.getInstance().getSaveData("imBase") != null);
        assertEquals("im3", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("1", HawkUtil.getInstance().getSaveData("loginType"));
        assertEquals("t3", HawkUtil.getInstance().<LoginResp>getSaveData("loginInfo").getToken());
        // After the delay the company screen finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(company.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(company).getResultCode());

        CodeCompanyLoginActivity codeCompany = open(CodeCompanyLoginActivity.class, ARouter.getInstance().build("/module_user/CodeCompanyLogin").withInt("accountType", 1));
        reply(new SendMsgApi(), "验证码已发送", "\"\"");
        submit(codeCompany, PHONE, "13900139000");
        sent(new SendMsgApi());
        until(codeCompany::isFinishing);
        // The SMS company screen passes account type 1 on to the screen it starts.
        assertEquals(1, nextStarted().getIntExtra("accountType", 0));
        // The password-login link reopens company password sign-in and keeps account type 1.
        click(codeCompany.findViewById(R.id.tv_pass_login));
        Intent password = nextStarted();
        assertEquals(CompanyLoginActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(1, password.getIntExtra("accountType", 0));
    }

    @Test
    public void forgottenAndChangedPasswordsAreChecked() throws Exception {
        LoginActivity login = open(LoginActivity.class, ARouter.getInstance().build("/module_user/Login").withInt("accountType", 0));
        click(login.findViewById(R.id.tv_forget_pass));
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, nextStarted()).setup().get();
        EditText phone = forget.findViewById(R.id.ed_phone);
        View sendCode = forget.findViewById(R.id.tv_send_code);
        phone.setText("1380013800");
        // Tapping send code directly checks the phone number first; 10 digits give the phone
        // toast.
        sendCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        reply(new SendMsgApi(), "验证码已发送", "\"\"");
        sendCode.performClick();
        // Type 2 marks a password-reset code.
        assertEquals(2, sent(new SendMsgApi()).getInt("type"));
        // A successful send disables the send-code control.
        until(() -> !sendCode.isEnabled());
        // The checks run in this order: code present, new password at least 6 characters (5
        // fails), then both entries equal.
        assertEquals("请输入验证码", submit(forget, FORGET, " ", "12345", "12345"));
        assertEquals("新密码不能低于6位", submit(forget, FORGET, "1234", "12345", "12345"));
        assertEquals("两次密码输入不一致，请重新输入", submit(forget, FORGET, "1234", "123456", "654321"));
        reply(new UserNameLoginRetrievePasswordApi(), "ok", "\"\"");
        submit(forget, FORGET, "1234", "123456", "123456");
        JSONObject body = sent(new UserNameLoginRetrievePasswordApi());
        assertEquals("13800138000", body.getString("userPhonenumber"));
        assertEquals("1234", body.getString("verificationCode"));
        assertEquals("123456", body.getString("newPassword"));
        // Each round advances the clock by 3 s, so the screen's delayed finish after success can
        // come due.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return forget.isFinishing();
        });

        // Staged before opening because the change screen asks whether the password is still the
        // initial one as it starts. A false answer makes it show the initial-password dialog.
        reply(new IsPasswordInitializeApi(), "ok", "false");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, ARouter.getInstance().build("/module_user/ChangePassword"));
        until(() -> ShadowDialog.getLatestDialog().isShowing() && "初始密码为：000000".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message)).getText().toString()));
        // A blank old password is rejected before the new-password checks run.
        assertEquals("请输入原密码", submit(change, CHANGE, " ", "123456", "123456"));
        assertEquals("新密码不能低于6位", submit(change, CHANGE, "000000", "12345", "12345"));
        assertEquals("两次密码输入不一致，请重新输入", submit(change, CHANGE, "000000", "123456", "654321"));
        reply(new UserNameLoginReviseApi(), "ok", "\"\"");
        submit(change, CHANGE, "000000", "123456", "123456");
        body = sent(new UserNameLoginReviseApi());
        assertEquals("000000", body.getString("oldPassword"));
        assertEquals("123456", body.getString("password"));
        // The new password is sent under both "password" and "newPassword".
        assertEquals("123456", body.getString("newPassword"));
        until(change::isFinishing);
    }

    @Test
    public void signingOutClearsWhatSignInSaved() {
        // A resumed plain activity serves as the current screen; the assertions below expect
        // clearing local data to finish it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        HawkUtil hawk = HawkUtil.getInstance();
        LoginResp login = new LoginResp();
        login.setToken("t1");
        hawk.saveData("loginInfo", login);
        hawk.saveData("loginType", "1");
        hawk.saveData("resetPassword", "1");
        // Clears the login info and login type but leaves the reset-password flag, then queues the
        // SMS sign-in screen.
        LoginException.clearLocalData();
        assertNull(hawk.getSaveData("loginInfo"));
        assertNull(hawk.getSaveData("loginType"));
        assertEquals("1", hawk.getSaveData("resetPassword"));
        assertTrue(screen.isFinishing());
        assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thirdPartySignInAnswersAsFailed() throws Exception {
        LoginActivity login = open(LoginActivity.class, ARouter.getInstance().build("/module_user/Login").withInt("accountType", 0));
        ((CheckBox) login.findViewById(R.id.isCheck)).setChecked(true);
        // The WeChat tap has no staged reply; the test asserts nothing about it and then moves on
        // to Alipay.
        click(login.findViewById(R.id.img_wechat));
        // The sign API answers with the string "auth"; the flow then ends in the failure toast
        // below.
        reply(new AliPayLoginSignApi(), "ok", "\"auth\"");
        click(login.findViewById(R.id.img_alipay_login));
        sent(new AliPayLoginSignApi());
        until(() -> ShadowToast.showedToast("登录失败"));
        assertFalse(login.isFinishing());
        // After the failure, the screen stays open with no dialog showing and nothing saved.
        assertFalse(login.isShowDialog());
        assertNull(HawkUtil.getInstance().getSaveData("loginInfo"));
    }

    /** Opens the route from a screen the way the app's screens do. */
    private static <T extends Activity> T open(Class<T> screen, Postcard route) {
        // Navigating from a resumed activity queues the route's intent, which `nextStarted` then
        // reads to build the target screen.
        route.navigation(Robolectric.buildActivity(Activity.class).setup().get());
        return Robolectric.buildActivity(screen, nextStarted()).setup().get();
    }

    /** Fills the fields in order and taps the screen's submit button; returns the latest toast. */
    private static String submit(Activity screen, int[] fields, String... values) {
        // Every value up to the array's length must be given; fewer values throw an
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        // Each screen tested here uses `btn_login_commit` as its submit button.
        click(screen.findViewById(R.id.btn_login_commit));
        // If the click shows no toast, the text of the previous toast comes back.
        return ShadowToast.getTextOfLatestToast();
    }

    private void reply(IRequestApi api, String message, String data) {
        // Wraps the data in the code-200 envelope. The message is pasted in as is, and `data` must
        // already be a JSON literal, e.g. "false", "\"\"" or an object.
        replies.put(api.getApi(), new MockResponse().setBody("{\"code\":200,\"message\":\"" + message + "\",\"data\":" + data + "}"));
    }

    private JSONObject sent(IRequestApi api) throws Exception {
        // Waits for the request and then removes its body, so a later wait on the same API needs a
        // new request.
        until(() -> sent.containsKey(api.getApi()));
        return new JSONObject(sent.remove(api.getApi()));
    }

    private static Intent nextStarted() {
        // Each call takes one intent off the application's queue of started activities, in the
        // order they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 250 rounds of 20 ms sleep, about 5 s plus idle time. Each round idles
        // the main looper so callbacks posted from network threads run on it.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Collects the events sign-in posts. */
    public static class Events {
        /**
         * Labels kept in arrival order. JUnit 4 makes a new test instance per test, so the list
         * starts empty each time.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onIntegral(IntegralWrap wrap) {
            // Records the code carried by the integral event, e.g. "integral 200".
            seen.add("integral " + wrap.code);
        }

        @Subscribe
        public void onAccount(RONGCloudWrap wrap) {
            // Records the code carried by the account event, e.g. "account 0".
            seen.add("account " + wrap.code);
        }
    }
}
