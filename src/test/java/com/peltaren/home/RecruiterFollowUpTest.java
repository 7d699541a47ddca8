/*
 * Drives the recruiter's follow-up screens under Robolectric against canned API replies. Each test
 * queues JSON answers on an ApiReplies instance and opens a screen, either directly or through an
 * ARouter path. It then waits with until for asynchronous loads and checks the rendered text, the
 * toasts raised by input checks, the request bodies the screen sent and the next activity it
 * started. setUp logs in and stores login type "1" before every test, and tearDown stops the reply
 * source, so every test starts as a logged-in recruiter with no leftover replies. Every ARouter
 * navigation is followed by routed, which turns the intent started from the application into a
 * built screen before the test touches it.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.click;
import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.next;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.collect.JobCompanyCvPrsonalDetailsApi;
import com.peltaren.common.api.pay.PaymentTypeApi;
import com.peltaren.common.api.pay.WeChatCallBackApi;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.api.recruit.JobCompanyCvCancelInterviewApi;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.home.activity.order.PaymentOrderActivity;
import com.peltaren.home.activity.order.PaymentSuccessActivity;
import com.peltaren.home.activity.personnel.AccountOrSecurityActivity;
import com.peltaren.home.activity.personnel.BindingAccountActivity;
import com.peltaren.home.activity.recruit.FailedTheInterviewActivity;
import com.peltaren.home.activity.recruit.InterviewAcceptedDetailsActivity;
import com.peltaren.home.activity.recruit.JobWantedPersonNewActivity;
import com.peltaren.home.activity.recruit.RecruitHomeActivity;
import com.peltaren.home.activity.socialsecurity.SocialSecurityActivity;
import com.peltaren.home.activity.socialsecurity.SocialSecurityHomeActivity;
import com.peltaren.home.api.BindDingPhoneApi;
import com.peltaren.home.api.EscWeChatEmpowerApi;
import com.peltaren.home.api.JobCompanyCvRefusedToInterviewApi;
import com.peltaren.home.api.JobCvFindAllApi;
import com.peltaren.home.api.JobRecruitSelectCompanySApi;
import com.peltaren.home.fragment.recruit.RecruitHomeFragment;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.workplace.wxapi.WXPayEntryActivity;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.LoginResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.enterprise.IsEvaluationApi;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.user.EmpowerApi;
import com.selnoto.myapi.user.UpdateUserIsPayPasswordApi;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The recruiter's candidate list and interview handling, binding a phone to a third-party login,
 * the account's bindings, the social security form's checks and a WeChat payment answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruiterFollowUpTest {

    /**
     * Created fresh in setUp for each test. It holds the queued replies per API and records the
     * bodies each API was sent, which the assertions read back through bodies.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        api = new ApiReplies();
        ApiReplies.logIn();
        // Login type "1" is the identity under which a candidate row opens a resume. The first
        // test switches it to "0" to reach the refusal toast.
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after every test, so replies and recorded bodies from one test cannot answer or
        // count requests in the next.
        api.stop();
    }

    @Test
    public void recruitHomeListsCandidatesAndARowOpensTheResume() {
        // An empty position list, open state "2" and filled-in company data let the home fragment
        // go on to load the candidate page. The single record in that page drives the row checked
        // below.
        api.reply(new JobRecruitSelectCompanySApi(), "[]")
                .reply(new JobCompanyIsOpenApi(), "2")
                .reply(new JobCompanyBasicDataApi(), "{\"isfillInThe\":true,\"state\":1}")
                .reply(new JobCvFindAllApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"cvUuid\":\"CV1\",\"name\":\"王五\","
                        + "\"age\":\"28\",\"sex\":\"男\",\"education\":\"本科\",\"salary\":\"8-10K\",\"companyFirst\":[]}]}");
        RecruitHomeActivity home = Robolectric.buildActivity(RecruitHomeActivity.class).setup().get();
        // The fragment is attached asynchronously, so the test waits until it exists before
        // looking up its list.
        until(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecruitHomeFragment));
        RecyclerView list = page(home, RecruitHomeFragment.class).findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        assertEquals("王五", text(first, R.id.tv_name));
        // The description puts 岁 after the age and joins age, sex, education and salary with 丨.
        // For example, 28, 男, 本科 and 8-10K give 28岁丨男丨本科丨8-10K.
        assertEquals("28岁丨男丨本科丨8-10K", text(first, R.id.tv_desc));

        first.performClick();
        // After the click the test waits until the company data request has been recorded once,
        // and only then polls for the started resume intent.
        until(() -> api.bodies(new JobCompanyBasicDataApi()).size() == 1);
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // cannot assign a local variable.
        Intent[] resume = new Intent[1];
        until(() -> (resume[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(JobWantedPersonNewActivity.class.getName(), resume[0].getComponent().getClassName());
        assertEquals("CV1", resume[0].getStringExtra("uuid"));

        // With login type "0", the same click raises a toast instead of starting a resume, so no
        // request or intent is awaited.
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "0");
        first.performClick();
        assertEquals("当前登录身份为个人身份，无权查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interviewDetailsShowTheReplyAndFailPassAndCancelSendTheirRequests() {
        // The snapshot is a JSON array whose first entry holds the person's data and whose second
        // holds the CV uuid. The details reply carries it as a string value, so Gson.toJson quotes
        // and escapes it.
        String snapshot = "[{\"cvContent\":[{\"userId\":42,\"nameNumber\":\"330106199001011234\",\"cvName\":\"王五\",\"cvSalary\":\"8000元\"}]},"
                + "{\"cvContent\":[{\"cvUuid\":\"CV1\"}]}]";
        // The details object is left unclosed so that two variants can be finished with different
        // state values.
        String details = "{\"id\":\"77\",\"rid\":\"R1\",\"enterpriseId\":\"E1\",\"cvUuid\":\"CV1\",\"workName\":\"焊工\","
                + "\"receivingTime\":\"2024-05-01 10:00\",\"interviewRecord\":\"文三路1号\",\"snapshot\":" + new Gson().toJson(snapshot);
        // The details API gets two replies in order. The first request, for IV1, sees state "10"
        // and the second, for IV2, sees state "2", which is what makes confirm behave differently
        // later.
        api.reply(new JobCompanyCvPrsonalDetailsApi(), details + ",\"state\":\"10\"}", details + ",\"state\":\"2\"}")
                .reply(new IsEvaluationApi(), "false")
                .reply(new JobCompanyCvRefusedToInterviewApi(), "\"ok\"")
                .reply(new JobCompanyCvCancelInterviewApi(), "\"ok\"");
        ARouter.getInstance().build("/module_home/InterviewAcceptedDetails").withString("uuid", "IV1").navigation();
        InterviewAcceptedDetailsActivity interview = routed(InterviewAcceptedDetailsActivity.class);
        // The title bar's right text changing to 评价 shows that the loaded details have been
        // applied to the screen.
        until(() -> "评价".contentEquals(interview.getTitleBar().getRightView().getText()));
        // The details request carries only the uuid passed through the route, not any id from the
        // reply.
        assertEquals("[{\"id\":\"IV1\"}]", api.bodies(new JobCompanyCvPrsonalDetailsApi()).toString());
        assertEquals("焊工", text(interview, R.id.tv_job_name));
        assertEquals("男", text(interview, R.id.tv_sex));
        // In this reply the view with id tv_work_year is filled from cvSalary.
        assertEquals("8000元", text(interview, R.id.tv_work_year));
        assertEquals("2024-05-01 10:00", text(interview, R.id.tv_ms_time));
        assertEquals("文三路1号", text(interview, R.id.tv_sb_dz));
        // State "10" is shown as waiting for the interview result.
        assertEquals("等待面试结果", text(interview, R.id.tv_ms_status));

        click(interview.findViewById(R.id.tv_esc));
        FailedTheInterviewActivity failed = next(interview, FailedTheInterviewActivity.class);
        View done = failed.getTitleBar().getRightView();
        // Submitting with an empty reason is refused with a toast equal to the field's own hint,
        // and the screen stays open.
        done.performClick();
        EditText reason = failed.findViewById(R.id.ed_content);
        assertEquals(reason.getHint().toString(), ShadowToast.getTextOfLatestToast());
        reason.setText("技能不符");
        done.performClick();
        until(failed::isFinishing);
        // The refusal body uses the record's id 77, not the route uuid IV1. It also sends type 1,
        // alerts "0" and the typed reason.
        assertEquals("[{\"id\":\"77\",\"type\":1,\"alerts\":\"0\",\"refusereason\":\"技能不符\"}]",
                api.bodies(new JobCompanyCvRefusedToInterviewApi()).toString());

        // On a state-10 interview, confirm starts an entry screen by class name and then finishes
        // the details screen. It passes the job name, rid as jobId, and the cvUuid as both entryId
        // and cvUUid.
        click(interview.findViewById(R.id.tv_confirm));
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.peltaren.my.activity.recruit.SendEntryDataActivity", entry.getComponent().getClassName());
        assertEquals("焊工", entry.getStringExtra("jobName"));
        assertEquals("R1", entry.getStringExtra("jobId"));
        assertEquals("CV1", entry.getStringExtra("entryId"));
        assertEquals("CV1", entry.getStringExtra("cvUUid"));
        assertTrue(interview.isFinishing());

        // The second navigation receives the second queued details reply, the one with state "2".
        ARouter.getInstance().build("/module_home/InterviewAcceptedDetails").withString("uuid", "IV2").navigation();
        InterviewAcceptedDetailsActivity pending = routed(InterviewAcceptedDetailsActivity.class);
        until(() -> api.bodies(new JobCompanyCvPrsonalDetailsApi()).size() == 2);
        ApiReplies.settle();
        // In state "2", confirm leaves the screen open.
        click(pending.findViewById(R.id.tv_confirm));
        assertFalse(pending.isFinishing());
        // Here tv_esc opens a confirmation dialog rather than the failure screen. The right button
        // of the dialog's title bar sends the cancel request.
        click(pending.findViewById(R.id.tv_esc));
        ((TitleBar) dialogWith(R.id.title).findViewById(R.id.title)).getRightView().performClick();
        until(() -> api.bodies(new JobCompanyCvCancelInterviewApi()).size() == 1);
        // The cancel body uses the route uuid IV2 together with a fixed reason text.
        assertEquals("[{\"id\":\"IV2\",\"refusereason\":\"双方协商取消\"}]", api.bodies(new JobCompanyCvCancelInterviewApi()).toString());
    }

    @Test
    public void bindingAccountRefusesMissingInputAndSendsTheWeChatBinding() {
        // The bind reply is a serialized login response, and the screen must store its token.
        LoginResp bound = new LoginResp();
        bound.setToken("t2");
        bound.setUserId("u2");
        api.reply(new BindDingPhoneApi(), new Gson().toJson(bound));
        // bindPhoneType "1" with an empowerKey takes the WeChat branch. The key comes back in the
        // body as wechatKey, and the nickname, avatar and sex are forwarded from the route.
        ARouter.getInstance().build("/module_home/BindingAccount").withString("bindPhoneType", "1")
                .withString("empowerKey", "WX1").withString("userNickname", "小王")
                .withString("userAvatar", "https://cdn.example/a.png").withString("userSex", "男").navigation();
        BindingAccountActivity bind = routed(BindingAccountActivity.class);
        // Send-code with an empty phone field is refused before any other check.
        click(bind.findViewById(R.id.send_code));
        assertEquals("请输入要绑定的手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = bind.findViewById(R.id.ed_phone);
        // A 7-digit number fails the phone format check. The 11-digit one below passes it, so the
        // code check is the next to fail.
        phone.setText("1380000");
        click(bind.findViewById(R.id.btn_login_commit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        click(bind.findViewById(R.id.btn_login_commit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No bind request goes out while any of the input checks fails.
        assertTrue(api.bodies(new BindDingPhoneApi()).isEmpty());

        ((EditText) bind.findViewById(R.id.ed_code)).setText("1234");
        click(bind.findViewById(R.id.btn_login_commit));
        // Each poll advances the main looper by 100 ms, so delayed work that follows the reply
        // runs until the screen finishes.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return bind.isFinishing();
        });
        // The body maps userSex 男 to "1" and sends the avatar and nickname exactly as the route
        // gave them.
        assertEquals("[{\"userPhonenumber\":\"13800000001\",\"verificationCode\":\"1234\",\"userAvatar\":\"https://cdn.example/a.png\","
                + "\"userNickname\":\"小王\",\"userSex\":\"1\",\"wechatKey\":\"WX1\"}]", api.bodies(new BindDingPhoneApi()).toString());
        // The login response from the reply replaces the stored login info, so the new token is
        // what later requests use.
        assertEquals("t2", ((LoginResp) HawkUtil.getInstance().getSaveData(HawkUtil.LOGIN_INFO)).getToken());
        assertEquals("com.peltaren.workplace.ui.activity.HomeActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountSecurityShowsTheBindingsAndUnbindsWeChat() {
        UserInfoResp user = new UserInfoResp();
        user.setUserPhonenumber("13812345678");
        // With userRealname "3", the second row reads 已通过.
        user.setUserRealname("3");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
        String bound = "{\"wechat\":\"1\",\"alipay\":\"2\",\"qq\":\"2\"}";
        // The bindings are fetched twice when the screen opens, and both fetches get WeChat "1".
        // The third reply, WeChat "2", answers the fetch made after unbinding.
        api.reply(new EmpowerApi(), bound, bound, "{\"wechat\":\"2\",\"alipay\":\"2\",\"qq\":\"2\"}")
                .reply(new UpdateUserIsPayPasswordApi(), "true")
                .reply(new EscWeChatEmpowerApi(), "\"ok\"");
        ARouter.getInstance().build("/module_home/AccountOrSecurity").navigation();
        AccountOrSecurityActivity account = routed(AccountOrSecurityActivity.class);
        SettingBar weChat = account.findViewById(R.id.item_four);
        // The wait covers both binding loads and also the pay-password reply, which turns the
        // third row's text to 去修改.
        until(() -> api.bodies(new EmpowerApi()).size() == 2 && "取消授权".contentEquals(weChat.getRightText())
                && "去修改".contentEquals(((SettingBar) account.findViewById(R.id.item_three)).getRightText()));
        // The phone keeps its first three and last four digits: 13812345678 becomes 138****5678.
        assertEquals("138****5678", ((SettingBar) account.findViewById(R.id.item_one)).getRightText().toString());
        assertEquals("已通过", ((SettingBar) account.findViewById(R.id.item_two)).getRightText().toString());
        // Alipay state "2" shows 授权, the same text WeChat shows after unbinding. So "1" reads as
        // bound and "2" as not bound.
        assertEquals("授权", ((SettingBar) account.findViewById(R.id.item_five)).getRightText().toString());

        click(weChat);
        until(() -> api.bodies(new EscWeChatEmpowerApi()).size() == 1 && "授权".contentEquals(weChat.getRightText()));
        // No Alipay app exists under Robolectric, so the tap only raises a toast.
        click(account.findViewById(R.id.item_five));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void socialSecurityFormRefusesMissingInputAndPaymentSuccessLinksTheOrder() {
        UserInfoResp user = new UserInfoResp();
        user.setUserRealname("3");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
        SocialSecurityHomeActivity home = Robolectric.buildActivity(SocialSecurityHomeActivity.class).setup().get();
        home.findViewById(R.id.item_one).performClick();
        SocialSecurityActivity form = next(home, SocialSecurityActivity.class);
        // Each tap reports the first field still missing, checking in order. Next asks for the
        // payment city, and each later item asks for the one before it: the type item for the
        // city, start time for the type, end time for the start time.
        click(form.findViewById(R.id.btn_next));
        assertEquals("请选择缴费城市", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.item_nature));
        assertEquals("请选择参保城市", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.item_start_time));
        assertEquals("请选择参保类型", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.item_end_time));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        // Order type 1 with an order number makes the query button open the social security order
        // details. It passes the number as uuid and orderStatus 1, and then this screen finishes.
        Intent given = new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity.class)
                .putExtra("commitSocialSecurityOrder", 1).putExtra("orderNo", "S1001");
        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, given).setup().get();
        success.findViewById(R.id.tv_query_order).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderDetailsActivity", details.getComponent().getClassName());
        assertEquals("S1001", details.getStringExtra("uuid"));
        assertEquals(1, details.getIntExtra("orderStatus", 0));
        assertTrue(success.isFinishing());

        // With type 7 and no order number, the query button is hidden.
        Intent deposit = new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity.class).putExtra("commitSocialSecurityOrder", 7);
        PaymentSuccessActivity paid = Robolectric.buildActivity(PaymentSuccessActivity.class, deposit).setup().get();
        assertEquals(View.GONE, paid.findViewById(R.id.tv_query_order).getVisibility());
    }

    @Test
    public void weChatPayAnswerReachesThePaymentScreen() {
        // A single WeChat payment type fills the method list. The callback reply is there for the
        // success path further down.
        api.reply(new PaymentTypeApi(), "[{\"id\":\"2\",\"payName\":\"微信\"}]").reply(new WeChatCallBackApi(), "\"ok\"");
        SocialSecurityReq order = new SocialSecurityReq();
        order.setOrderNumber("S1001");
        order.setAllMoney("300");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOrderActivity.class)
                .putExtra("commitSocialSecurityOrder", 1).putExtra("SocialSecurityPlaceOrder", order);
        PaymentOrderActivity pay = Robolectric.buildActivity(PaymentOrderActivity.class, intent).setup().get();
        until(() -> ((RecyclerView) pay.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);

        PayResp cancelled = new PayResp();
        // errCode -2 is the WeChat SDK's user-cancel code. The callback screen toasts and
        // finishes, while the payment screen stays open.
        cancelled.errCode = -2;
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        callback.onResp(cancelled);
        until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(callback.isFinishing());
        assertFalse(pay.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 reaches the payment screen that is already open. That screen posts the code
        // with the order number to the callback API, starts the success screen and finishes.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class))
                .setup().get().onResp(paid);
        until(() -> pay.isFinishing() && api.bodies(new WeChatCallBackApi()).size() == 1);
        assertEquals("[{\"code\":0,\"orderNumber\":\"S1001\"}]", api.bodies(new WeChatCallBackApi()).toString());
        // The success screen is started from the payment activity, so its intent is read from that
        // activity's shadow rather than from the application's.
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("S1001", success.getStringExtra("orderNo"));
        assertEquals(1, success.getIntExtra("commitSocialSecurityOrder", 0));
    }

    /**
     * ARouter navigation without a context starts the screen from the application, so the intent
     * is taken from the application's shadow. The helper checks it against the expected class and
     * builds the screen through setup with that intent. If nothing was started, the intent is null
     * and getComponent throws.
     */
    private static <T extends Activity> T routed(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
