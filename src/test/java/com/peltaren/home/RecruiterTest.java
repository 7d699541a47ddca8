/*
 * Drives the recruiter's home-module screens under Robolectric against canned server replies, then
 * checks what each screen shows and the request bodies it sends. Each test registers its replies
 * on the shared ApiReplies before the screen opens and polls with until, because the requests
 * finish asynchronously. Screens reached through ARouter are built by routed, and screens opened
 * for a result are answered by answer, both from the started-activity queue. Every request body is
 * checked as a JSON substring, so field order in the body does not matter.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.next;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.enterprise.AddQiYeRzApi;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.pay.AliPayApi;
import com.peltaren.common.api.pay.PaymentTypeApi;
import com.peltaren.common.api.recruit.AddJobRecruitApi;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.home.activity.jobwanted.JobClassifyActivity;
import com.peltaren.home.activity.order.PaymentOrderActivity;
import com.peltaren.home.activity.personnel.PersonnelActivity;
import com.peltaren.home.activity.personnel.SetUpPayPassActivity;
import com.peltaren.home.activity.recruit.EnterpriseAttestationActivity;
import com.peltaren.home.activity.recruit.InputJobNameActivity;
import com.peltaren.home.activity.recruit.SendPositionActivity;
import com.peltaren.home.activity.recruit.UnderReviewActivity;
import com.peltaren.home.activity.recruit.UploadLicenseActivity;
import com.peltaren.home.activity.resume.JobDescriptionActivity;
import com.peltaren.home.activity.socialsecurity.CommitSocialSecurityOrderActivity;
import com.peltaren.home.api.InsuredApi;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.home.api.SocialSecurityPlaceOrderApi;
import com.peltaren.home.api.UpdateUserSetPayPasswordApi;
import com.selnoto.entry.request.BusinessLicenseReq;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.InsuredResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.myapi.im.TokenUpdateApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The recruiter's screens of the home module: company certification, publishing a position, the
 * insured people and the pay password, and a social security order paid through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruiterTest {

    /**
     * Holds the canned replies and the recorded request bodies for one test; a fresh one is made
     * per test and stopped afterwards.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        api = new ApiReplies();
        // Logging in and storing the login type must happen before any screen is built, since the
        // screens read them while they start.
        ApiReplies.logIn();
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the replies so that requests from one test cannot reach the next.
        api.stop();
    }

    @Test
    public void attestationRefusesAnEmptyFormAndSubmitsTheLicence() {
        // Both replies are registered up front because submitting the form sends the certification
        // and then the token update in one chain.
        api.reply(new AddQiYeRzApi(), "\"ok\"").reply(new TokenUpdateApi(), "\"token\"");
        ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation();
        EnterpriseAttestationActivity form = routed(EnterpriseAttestationActivity.class);
        // With no field filled, submitting stops at the first check, the company name, and only
        // shows a toast.
        form.findViewById(R.id.btn_apply).performClick();
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ry_upload_zz).performClick();
        // The upload row starts the licence screen from the form itself, so the intent is taken
        // from the form's shadow rather than the application's.
        Intent upload = shadowOf(form).getNextStartedActivity();
        assertEquals(UploadLicenseActivity.class.getName(), upload.getComponent().getClassName());
        BusinessLicenseReq licence = new BusinessLicenseReq();
        licence.setUnitName("远航科技");
        licence.setAddress("杭州市西湖区文三路1号");
        licence.setSocialCreditCode("91330100MA2XXXX");
        // Returning the licence fills the company name from its unit name and marks the licence as
        // uploaded, without any request.
        shadowOf(form).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("businessLicense", licence));
        assertEquals("远航科技", text(form, R.id.ed_company_name));
        assertEquals("已上传", text(form, R.id.tv_yy_zz));

        // the address lookup is AMap's; its answer (no point found) stands in for the search
        form.onPoiSearched(null, 1000);
        // Waiting for the token update and the form finishing together ensures the certification
        // body was already recorded when it is read below.
        until(() -> api.bodies(new TokenUpdateApi()).size() == 1 && form.isFinishing());
        String body = api.bodies(new AddQiYeRzApi()).get(0);
        assertTrue(body, body.contains("\"companyName\":\"远航科技\"") && body.contains("\"creditCode\":\"91330100MA2XXXX\"")
                && body.contains("\"companyAddress\":\"杭州市西湖区文三路1号\""));
        // The token update carries the newly certified company as a one-element list with type 1,
        // the entered name and a fixed default logo.
        assertEquals("[{\"type\":\"1\",\"logo\":\"https://cdn.example/defaultImg/default_company.png\",\"name\":\"远航科技\"}]",
                api.bodies(new TokenUpdateApi()).toString());
        UnderReviewActivity review = next(form, UnderReviewActivity.class);
        assertEquals("企业认证审核中", text(review, R.id.tv_status));

        // Opened with type 3, the review screen shows the retry label, and its button goes back to
        // the certification form.
        ARouter.getInstance().build("/module_home/UnderReview").withInt("type", 3).navigation();
        UnderReviewActivity failed = routed(UnderReviewActivity.class);
        assertEquals("重新认证", text(failed, R.id.btn_confirm));
        failed.findViewById(R.id.btn_confirm).performClick();
        assertEquals(EnterpriseAttestationActivity.class.getName(),
                shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sendPositionRefusesMissingFieldsAndSendsTheFilledPosition() {
        // The enterprise query supplies the company name, address and uuid that the position body
        // must echo as companyName, conpanyAdress and conpanyId.
        api.reply(new EnterpriseDataQueryApi(), "{\"companyName\":\"远航科技\",\"address\":\"文三路1号\",\"uuid\":\"C1\"}")
                .reply(new AddJobRecruitApi(), "{\"integral\":\"5\"}");
        ARouter.getInstance().build("/module_home/SendPosition").navigation();
        SendPositionActivity send = routed(SendPositionActivity.class);
        until(() -> api.bodies(new EnterpriseDataQueryApi()).size() == 1);
        // Settling lets the enterprise reply reach the screen before the first click, so the
        // refusals below concern only the form's own fields.
        ApiReplies.settle();
        View publish = send.findViewById(R.id.btn_send_position);
        publish.performClick();
        // The first missing field reported is the interview reward, so that check comes before the
        // position name.
        assertEquals("请输入面试悬赏金", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.ed_interview_money)).setText("100");

        send.findViewById(R.id.item_sz_rs).performClick();
        // Each picker is confirmed without being changed; the body below must then carry
        // interviewP 10 and recruitP 1, the values confirmed this way.
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        send.findViewById(R.id.item_yj_zp).performClick();
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        ((EditText) send.findViewById(R.id.ed_interview_money)).setText("30");
        ((EditText) send.findViewById(R.id.ed_entry_money)).setText("50");
        publish.performClick();
        // Even with both amounts and counts set, publishing stops at the position name, the next
        // check in order.
        assertEquals("请输入职位名称", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.ry_job_name).performClick();
        // The name, the classification and the description each come back from their own screen as
        // a result, and each is matched to the screen's class first.
        answer(send, InputJobNameActivity.class, new Intent().putExtra("name", "焊工"));
        send.findViewById(R.id.ry_company).performClick();
        JobClassifyResp classify = new Gson().fromJson("{\"code\":\"W1\",\"name\":\"普工\"}", JobClassifyResp.class);
        answer(send, JobClassifyActivity.class, new Intent().putExtra("jobClassify", classify));
        send.findViewById(R.id.ry_zw_ms).performClick();
        answer(send, JobDescriptionActivity.class, new Intent().putExtra("workContent", "焊接钢构件"));
        publish.performClick();
        // Salary is checked last, so every other field must already be valid for this toast to
        // appear.
        assertEquals("请选择薪资范围", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.ry_xz_yq).performClick();
        dialogWith(R.id.btn_login_commit).findViewById(R.id.btn_login_commit).performClick();
        // The salary text is read from the screen after the dialog closes, so the assertion
        // follows whatever range that dialog confirms by default.
        String salary = text(send, R.id.tv_xz_yq);
        publish.performClick();
        until(() -> api.bodies(new AddJobRecruitApi()).size() == 1);
        String body = api.bodies(new AddJobRecruitApi()).get(0);
        // workCode and workName come from two different results: the classification's code W1 and
        // the typed name, not the classification's own name.
        for (String field : new String[]{"\"companyName\":\"远航科技\"", "\"conpanyId\":\"C1\"", "\"interviewM\":\"30\"",
                "\"interviewP\":\"10\"", "\"recruitM\":\"50\"", "\"recruitP\":\"1\"", "\"workName\":\"焊工\"",
                "\"workCode\":\"W1\"", "\"workDetails\":\"焊接钢构件\"", "\"salary\":\"" + salary + "\"",
                "\"conpanyAdress\":\"文三路1号\""}) {
            assertTrue(field + " in " + body, body.contains(field));
        }
    }

    @Test
    public void personnelListsThePeopleAndPayPasswordSendsTheConfirmation() {
        // Two insured people are returned; the second one is checked below to show the list keeps
        // the server order.
        api.reply(new InsuredApi(), "[{\"id\":\"P1\",\"insuredId\":\"I1\",\"insuredName\":\"张三\",\"insuredPhonenumber\":\"13800000001\"},"
                        + "{\"id\":\"P2\",\"insuredId\":\"I2\",\"insuredName\":\"李四\",\"insuredPhonenumber\":\"13800000002\"}]")
                .reply(new UpdateUserSetPayPasswordApi(), "\"ok\"");
        PersonnelActivity people = Robolectric.buildActivity(PersonnelActivity.class).setup().get();
        RecyclerView list = people.findViewById(R.id.recyclerView);
        // The adapter is filled asynchronously, so the rows are only read once the item count
        // reaches two.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("李四", text(row(list, 1), R.id.tv_title));
        assertEquals("13800000002", text(row(list, 1), R.id.tv_phone));
        // Confirming with no one selected is refused with a toast and sends nothing.
        people.findViewById(R.id.tv_btn_confirm).performClick();
        assertEquals("至少选择一位参保人", ShadowToast.getTextOfLatestToast());

        ARouter.getInstance().build("/module_home/SetUpPayPass").withInt("type", 1).navigation();
        SetUpPayPassActivity pass = routed(SetUpPayPassActivity.class);
        EditText old = pass.findViewById(R.id.ed_old_pass);
        View commit = pass.findViewById(R.id.btn_login_commit);
        commit.performClick();
        // With the old password empty, the refusal toast repeats that field's hint text.
        assertEquals(old.getHint().toString(), ShadowToast.getTextOfLatestToast());
        old.setText("111111");
        ((EditText) pass.findViewById(R.id.ed_pass)).setText("123456");
        ((EditText) pass.findViewById(R.id.ed_confirm_pass)).setText("123456");
        commit.performClick();
        until(() -> api.bodies(new UpdateUserSetPayPasswordApi()).size() == 1);
        // Only the new password goes into the body as uspk; the old password and the confirmation
        // are not sent.
        assertEquals("[{\"uspk\":\"123456\"}]", api.bodies(new UpdateUserSetPayPasswordApi()).toString());
    }

    @Test
    public void socialSecurityOrderIsPlacedAndAnUnpaidAlipayIsReported() {
        // The four replies cover the whole chain: service charge, order placement, payment types
        // and the Alipay order string.
        api.reply(new ServiceChargeApi(), "{\"shebao\":\"50\"}")
                .reply(new SocialSecurityPlaceOrderApi(), "{\"orderNumber\":\"S1001\",\"endTime\":\"\"}")
                .reply(new PaymentTypeApi(), "[{\"id\":\"1\",\"payName\":\"支付宝\",\"isRecommend\":\"1\"},{\"id\":\"2\",\"payName\":\"微信\"}]")
                .reply(new AliPayApi(), "\"alipay-order\"");
        InsuredResp person = new InsuredResp();
        person.setId("P1");
        SocialSecurityReq req = new SocialSecurityReq();
        req.setPeopleList(Collections.singletonList(person));
        // The amounts work out as (800 enterprise + 200 personal + 50 service charge) × 6 months =
        // 6300.00, the total waited for below.
        req.setEnterprise("800");
        req.setPersonal("200");
        req.setMonthCount("6");
        req.setCity("杭州");
        req.setCityId("330100");
        req.setStartTime("2024-01");
        req.setEndTime("2024-06");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitSocialSecurityOrderActivity.class)
                .putExtra("SocialSecurityPlaceOrder", req);
        CommitSocialSecurityOrderActivity commit = Robolectric.buildActivity(CommitSocialSecurityOrderActivity.class, intent).setup().get();
        // The total appears only after the service charge reply arrives, so the test waits for the
        // exact text instead of reading it at once.
        until(() -> text(commit, R.id.item_payment_on_behalf_all).equals("6300.00元"));
        commit.findViewById(R.id.btn_next).performClick();
        until(() -> commit.isFinishing());
        String body = api.bodies(new SocialSecurityPlaceOrderApi()).get(0);
        // The start month in the request is sent as the first day of that month at midnight, and
        // the participant is the selected person's id.
        assertTrue(body, body.contains("\"orderMoney\":\"6300.00\"") && body.contains("\"participant\":\"P1\"")
                && body.contains("\"insuredStartDate\":\"2024-01-01 00:00:00\""));

        // Placing the order finishes the form and opens the payment screen with the order number
        // from the placement reply.
        PaymentOrderActivity pay = next(commit, PaymentOrderActivity.class);
        RecyclerView ways = pay.findViewById(R.id.recyclerView);
        until(() -> ways.getAdapter().getItemCount() == 2);
        // Paying without picking a row uses the entry the screen preselects, and its request is
        // the Alipay one with order type 1 and terminal type 1.
        pay.findViewById(R.id.btn_pay).performClick();
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{\"orderNumber\":\"S1001\",\"orderType\":\"1\",\"terminalType\":\"1\"}]", api.bodies(new AliPayApi()).toString());
        // After the failure toast the payment screen stays open, so the user can retry.
        assertFalse(pay.isFinishing());
    }

    /**
     * Checks that the screen's last started activity is the expected one and feeds it an OK
     * result; it consumes that intent, so each call must follow its own click.
     */
    private static void answer(Activity screen, Class<? extends Activity> asked, Intent result) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(asked.getName(), started.getComponent().getClassName());
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
    }

    /**
     * ARouter starts screens from the application context, so the intent is taken from the
     * application's queue and the screen is built through its whole lifecycle with that intent.
     */
    private static <T extends Activity> T routed(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
