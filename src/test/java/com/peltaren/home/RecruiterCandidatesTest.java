/*
 * Drives the recruiter screens of the home module under Robolectric. Each test registers canned
 * replies on an ApiReplies instance, reaches a screen by building it directly, through next from a
 * parent, or through an ARouter route followed by routed, then checks view text, toasts, started
 * intents and the request bodies read back through api.bodies. setUp logs in and caches LOGIN_TYPE
 * 1 before each test. Pickers and templates are answered by replaying the started intent with
 * receiveResult and a hand-made result intent. Several flows are pushed through twice, first
 * refused by a form check or a failing reply and then through to a success screen.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.click;
import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.next;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltaren.ApiReplies;
import com.peltaren.common.activity.DataSendSuccessActivity;
import com.peltaren.common.activity.EntryInformationTemplateActivity;
import com.peltaren.common.api.delivery.JobCompanyCvAddApi;
import com.peltaren.common.api.enterprise.BusinessToPeopleApi;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.enterprise.HighInterviewPersonalAddEnterpriseApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.api.recruit.JobInvitationAddEntryInvitationApi;
import com.peltaren.common.api.recruit.SelectOtherPeopleJobApi;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.request.UpdateImageApi;
import com.peltaren.home.activity.personnel.AccountOrSecurityActivity;
import com.peltaren.home.activity.personnel.AddOrEditorPersonnelActivity;
import com.peltaren.home.activity.personnel.FeedBackActivity;
import com.peltaren.home.activity.personnel.ModifyAccountActivity;
import com.peltaren.home.activity.personnel.PersonnelActivity;
import com.peltaren.home.activity.recruit.AllScreenActivity;
import com.peltaren.home.activity.recruit.InviteInActivity;
import com.peltaren.home.activity.recruit.JobSeekerReportActivity;
import com.peltaren.home.activity.recruit.JobWantedPersonActivity;
import com.peltaren.home.activity.recruit.JobWantedPersonNewActivity;
import com.peltaren.home.activity.recruit.ModifyInterviewActivity;
import com.peltaren.home.activity.recruit.ModifyInterviewNewActivity;
import com.peltaren.home.activity.recruit.RecruitHomeActivity;
import com.peltaren.home.activity.recruit.TalentSearchActivity;
import com.peltaren.home.activity.recruit.UserEvaluationActivity;
import com.peltaren.home.api.ChangeMobileApi;
import com.peltaren.home.api.CommitFeedBackApi;
import com.peltaren.home.api.EditorInsuredApi;
import com.peltaren.home.api.FeedBackTypeApi;
import com.peltaren.home.api.InsuredApi;
import com.peltaren.home.api.InsuredDetailsApi;
import com.peltaren.home.api.JobCompanyCvDeliveryDetailsApi;
import com.peltaren.home.api.JobCvCompanySelectOneApi;
import com.peltaren.home.api.JobCvFindAllApi;
import com.peltaren.home.api.JobCvProductSearchApi;
import com.peltaren.home.api.JobRecruitSelectCompanySApi;
import com.peltaren.widget.layout.SettingBar;
import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.user.EmpowerApi;
import com.selnoto.myapi.user.UpdateUserIsPayPasswordApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The recruiter's work on candidates: the talent search and its filters, a job seeker's resume
 * with the report and the invitation screens, the entry invitation and the rating of a hire,
 * changing the account's phone, the feedback form and adding or editing an insured person.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruiterCandidatesTest {

    /**
     * Two-section resume for the invitation tests. The basic section carries userId 42 and cvUuid
     * CV1, the intention section cvUuid CV2, so the id an invitation sends shows which section it
     * was read from.
     */
    private static final String RESUME = "[{\"uuid\":0,\"cvContent\":[{\"cvName\":\"王五\",\"userId\":42,\"cvUuid\":\"CV1\","
            + "\"nameNumber\":\"330106199001011234\",\"headPortrait\":\"https://cdn.example/h.png\"}]},"
            + "{\"uuid\":1,\"cvName\":\"求职意向\",\"cvContent\":[{\"cvPosition\":\"焊工\",\"cvUuid\":\"CV2\"}]}]";

    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        api = new ApiReplies();
        // Both the login and LOGIN_TYPE 1 are in place before any screen is built.
        ApiReplies.logIn();
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void talentSearchSendsTheKeywordAndTheFiltersChosenOnAllScreen() {
        // The company job list and the full list are empty, so the only row can come from the
        // keyword search.
        api.reply(new JobRecruitSelectCompanySApi(), "[]").reply(new JobCompanyIsOpenApi(), "2")
                .reply(new JobCvFindAllApi(), "{\"total\":0,\"pages\":1,\"records\":[]}")
                .reply(new JobCvProductSearchApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"cvUuid\":\"CV1\",\"name\":\"王五\","
                        + "\"age\":\"28\",\"sex\":\"男\",\"education\":\"本科\",\"salary\":\"8-10K\"}]}");
        RecruitHomeActivity home = Robolectric.buildActivity(RecruitHomeActivity.class).setup().get();
        click(home.findViewById(R.id.img_search));
        TalentSearchActivity search = next(home, TalentSearchActivity.class);
        EditText keyword = search.findViewById(R.id.ed_content);
        // Typing the keyword is enough to start the search.
        keyword.setText("焊工");
        RecyclerView list = search.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王五", text(row(list, 0), R.id.tv_name));
        String first = api.bodies(new JobCvProductSearchApi()).get(0);
        // The first search carries the keyword, page 1 and an empty sex, since no filter has been
        // chosen yet.
        assertTrue(first, first.contains("\"value\":\"焊工\"") && first.contains("\"current\":1") && first.contains("\"sex\":\"\""));

        click(search.findViewById(R.id.tv_all_screen));
        // The filter screen is built from the intent the search screen started, so it receives the
        // same extras.
        Intent filters = shadowOf(search).getNextStartedActivity();
        AllScreenActivity all = Robolectric.buildActivity(AllScreenActivity.class, filters).setup().get();
        RecyclerView groups = all.findViewById(R.id.recyclerView);
        // Rows 2 and 18 of the filter list are the two picks; their names come back in the
        // AllScreenReq under allScreen.
        row(groups, 2).performClick();
        row(groups, 18).performClick();
        click(all.findViewById(R.id.tv_confirm));
        assertTrue(all.isFinishing());
        Intent chosen = shadowOf(all).getResultIntent();
        AllScreenReq req = (AllScreenReq) chosen.getSerializableExtra("allScreen");
        assertEquals("男", req.getSexName());
        assertEquals("本科", req.getEducationName());

        // Replaying the chosen filters into the search screen causes the second search.
        shadowOf(search).receiveResult(filters, Activity.RESULT_OK, chosen);
        // Each poll advances the main looper by 100 ms, so delayed work gets to run while the test
        // waits for the second search body.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return api.bodies(new JobCvProductSearchApi()).size() == 2;
        });
        String filtered = api.bodies(new JobCvProductSearchApi()).get(1);
        // The filtered search keeps the keyword and sends the picks as codes, sex 1 and
        // educationStatus 5, not as their names.
        assertTrue(filtered, filtered.contains("\"value\":\"焊工\"") && filtered.contains("\"sex\":\"1\"")
                && filtered.contains("\"educationStatus\":\"5\""));

        // After two idle seconds the keyword is cleared and the same filters are replayed; the
        // result is the empty-keyword toast and the search count stays at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        keyword.setText("");
        shadowOf(search).receiveResult(filters, Activity.RESULT_OK, chosen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(2, api.bodies(new JobCvProductSearchApi()).size());
    }

    @Test
    public void aResumeIsReportedAndInvitedAtThreeTimes() {
        // JobCvCompanySelectOneApi answers false, and the invitation reply carries integral 3 for
        // the success screen.
        api.reply(new SelectOtherPeopleJobApi(), RESUME).reply(new JobCvCompanySelectOneApi(), "false")
                .reply(new JobCompanyCvDeliveryDetailsApi(), "{\"companyName\":\"远航科技\",\"address\":\"文三路1号\",\"uuid\":\"C1\"}")
                .reply(new JobCompanyCvAddApi(), "{\"id\":\"IV8\",\"integral\":\"3\"}").reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"im42\"}");
        // isActive 1 and postId R1 lead to the invitation path that fetches delivery details for
        // R1.
        ARouter.getInstance().build("/module_home/JobWantedPerson").withString("uuid", "CV1").withString("name", "焊工")
                .withString("postId", "R1").withString("isActive", "1").withString("companyId", "C1").navigation();
        JobWantedPersonActivity resume = routed(JobWantedPersonActivity.class);
        RecyclerView list = resume.findViewById(R.id.recyclerView);
        // Basic data fills one row and the intention section two, so the list holds three; row 2
        // shows the intended position.
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("王五", text(row(list, 0), R.id.tv_real_name));
        assertEquals("男", text(row(list, 0), R.id.tv_sex));
        assertEquals("焊工", text(row(list, 2), R.id.tv_job_name));

        click(resume.findViewById(R.id.img_report));
        JobSeekerReportActivity report = next(resume, JobSeekerReportActivity.class);
        // The report screen offers five reasons, and submitting without picking one is still
        // accepted.
        assertEquals(5, ((RecyclerView) report.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        report.getTitleBar().getRightView().performClick();
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());

        click(resume.findViewById(R.id.btn_commit));
        ModifyInterviewActivity invite = next(resume, ModifyInterviewActivity.class);
        // The invitation screen fills company, place and greeting from the delivery-details reply,
        // which is requested with the post id R1.
        until(() -> "远航科技".equals(text(invite, R.id.tv_company_name)) && "你好！王五，诚邀你面试".equals(text(invite, R.id.tv_interviewers)));
        assertEquals("[{\"uuid\":\"R1\"}]", api.bodies(new JobCompanyCvDeliveryDetailsApi()).toString());
        assertEquals("文三路1号", text(invite, R.id.tv_ms_dd));
        assertEquals("焊工", text(invite, R.id.tv_job_name));
        View send = invite.findViewById(R.id.btn_commit);
        TextView[] times = {invite.findViewById(R.id.tv_ms_one_time), invite.findViewById(R.id.tv_ms_two_time),
                invite.findViewById(R.id.tv_ms_three_time)};
        // Each press with a time still empty shows that field's hint as the toast, then the test
        // fills it, so the three times are checked in order one, two, three.
        for (TextView time : times) {
            click(send);
            assertEquals(time.getHint().toString(), ShadowToast.getTextOfLatestToast());
            time.setText("2030-05-01 10:00");
        }
        // With all three times filled the invitation goes out.
        click(send);
        until(invite::isFinishing);
        String body = api.bodies(new JobCompanyCvAddApi()).get(0);
        // It uses the intention section's CV2 rather than CV1, and the third time is sent with
        // seconds appended.
        assertTrue(body, body.contains("\"cvUuid\":\"CV2\"") && body.contains("\"recruitUuid\":\"R1\"")
                && body.contains("\"enterpriseId\":\"C1\"") && body.contains("\"sperTime\":\"2030-05-01 10:00:00\""));
        // The success screen is started from the application context and carries integral 3.
        assertEquals("3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("integral"));
    }

    @Test
    public void aResumeOpenedWithoutADeliverySendsANewInvitation() {
        api.reply(new SelectOtherPeopleJobApi(), RESUME).reply(new JobCvCompanySelectOneApi(), "false");
        // The route omits isActive.
        ARouter.getInstance().build("/module_home/JobWantedPerson").withString("uuid", "CV1").withString("name", "焊工")
                .withString("postId", "R1").withString("companyId", "C1").navigation();
        JobWantedPersonActivity resume = routed(JobWantedPersonActivity.class);
        click(resume.findViewById(R.id.btn_commit));
        // Without isActive the commit button's next screen gets isAreYouActive 1.
        assertEquals(1, shadowOf(resume).getNextStartedActivity().getIntExtra("isAreYouActive", 0));
    }

    @Test
    public void aPersonWithoutAResumeOpensWithAnEmptyList() {
        api.reply(new SelectOtherPeopleJobApi(), "[]").reply(new JobCvCompanySelectOneApi(), "false");
        ARouter.getInstance().build("/module_home/JobWantedPerson").withString("uuid", "CV1").withString("name", "焊工")
                .withString("postId", "R1").withString("isActive", "1").withString("companyId", "C1").navigation();
        JobWantedPersonActivity resume = routed(JobWantedPersonActivity.class);
        // An empty resume reply leaves the list at zero rows and the screen open; settle lets the
        // reply be handled before the checks.
        until(() -> api.bodies(new SelectOtherPeopleJobApi()).size() == 1);
        ApiReplies.settle();
        assertEquals(0, ((RecyclerView) resume.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(resume.isFinishing());
    }

    @Test
    public void aNewResumeIsInvitedWithTimesPlaceAndPosition() {
        // Replies for the company lookups the new-resume path makes before and after the
        // invitation screen opens, plus the invitation reply with deci 5.
        api.reply(new SelectOtherPeopleJobApi(), RESUME).reply(new JobCvCompanySelectOneApi(), "false")
                .reply(new EnterpriseDataQueryApi(), "{\"companyName\":\"远航科技\",\"uuid\":\"C1\"}")
                .reply(new JobCompanyIsOpenApi(), "2").reply(new JobCompanyBasicDataApi(), "{\"isfillInThe\":true,\"state\":1}")
                .reply(new JobCompanyCvAddApi(), "{\"id\":\"IV9\",\"workname\":\"焊工\",\"deci\":\"5\"}")
                .reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"im42\"}");
        ARouter.getInstance().build("/module_home/JobWantedNewPerson").withString("uuid", "CV1").navigation();
        JobWantedPersonNewActivity resume = routed(JobWantedPersonNewActivity.class);
        click(resume.findViewById(R.id.btn_commit));
        // The invitation screen is started asynchronously, so the test waits for an intent on the
        // application before following it with routed.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ModifyInterviewNewActivity invite = routed(ModifyInterviewNewActivity.class);
        until(() -> "焊工".equals(text(invite, R.id.tv_job_name)));
        assertEquals("远航科技", text(invite, R.id.tv_company_name));
        assertEquals("你好！王五，诚邀你面试", text(invite, R.id.tv_interviewers));
        View send = invite.findViewById(R.id.btn_commit);
        click(send);
        // The first missing field reported is the first interview time, shown as its hint.
        assertEquals(((TextView) invite.findViewById(R.id.tv_ms_one_time)).getHint().toString(), ShadowToast.getTextOfLatestToast());

        ((TextView) invite.findViewById(R.id.tv_ms_one_time)).setText("2030-05-01 10:00");
        ((TextView) invite.findViewById(R.id.tv_ms_two_time)).setText("2030-05-02 10:00");
        ((TextView) invite.findViewById(R.id.tv_ms_three_time)).setText("2030-05-03 10:00");
        // The place picker's result is a workAddress JSON; address and houseNumber appear joined
        // without a separator.
        click(invite.findViewById(R.id.ry_location));
        Intent place = shadowOf(invite).getNextStartedActivity();
        shadowOf(invite).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("workAddress",
                "{\"address\":\"文三路1号\",\"houseNumber\":\"3楼\",\"latitudeAndLongitude\":\"30.2,120.1\"}"));
        assertEquals("文三路1号3楼", text(invite, R.id.tv_ms_dd));
        click(send);
        // Sending now opens a position dialog; confirming with no position yields the
        // select-position toast.
        until(() -> dialogWith(R.id.ry_select_position) != null);
        Dialog position = dialogWith(R.id.ry_select_position);
        position.findViewById(R.id.btn_confirm).performClick();
        until(() -> "请选择邀请面试的职位".equals(ShadowToast.getTextOfLatestToast()));
        position.findViewById(R.id.ry_select_position).performClick();
        // The position picker's result is a JobRecruitDetailsResp built with Gson and returned
        // under entry.
        JobRecruitDetailsResp job = new Gson().fromJson("{\"uuid\":\"R1\",\"workName\":\"焊工\"}", JobRecruitDetailsResp.class);
        shadowOf(invite).receiveResult(shadowOf(invite).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("entry", job));
        position.findViewById(R.id.btn_confirm).performClick();
        until(invite::isFinishing);
        String body = api.bodies(new JobCompanyCvAddApi()).get(0);
        // The three times map to interviewTime, spareTime and sperTime, each with :00 seconds
        // added; the coordinates go as interviewXyz, the joined address as interviewRecord and
        // userId 42 as a string.
        for (String field : new String[]{"\"cvUuid\":\"CV1\"", "\"type\":\"1\"", "\"userId\":\"42\"", "\"recruitUuid\":\"R1\"",
                "\"enterpriseId\":\"C1\"", "\"interviewTime\":\"2030-05-01 10:00:00\"", "\"spareTime\":\"2030-05-02 10:00:00\"",
                "\"sperTime\":\"2030-05-03 10:00:00\"", "\"interviewXyz\":\"30.2,120.1\"", "\"interviewRecord\":\"文三路1号3楼\""}) {
            assertTrue(field + " in " + body, body.contains(field));
        }
        // The chat token lookup uses the resume's userId 42 with type 0.
        assertEquals("[{\"id\":\"42\",\"type\":\"0\"}]", api.bodies(new JobTokenSelectUserUuidApi()).toString());
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.peltaren.common.activity.DataSendSuccessActivity", success.getComponent().getClassName());
        assertEquals("5", success.getStringExtra("integral"));
    }

    @Test
    public void entryInvitationAndTheRatingOfAHireCheckTheirFormsAndSend() {
        // The first entry-invitation request fails and the next one replies with deci 8, so the
        // same form is sent twice.
        api.fail(new JobInvitationAddEntryInvitationApi()).reply(new JobInvitationAddEntryInvitationApi(), "{\"deci\":\"8\"}")
                .reply(new SelectOtherPeopleJobApi(), RESUME).reply(new BusinessToPeopleApi(), "[" + question("工作态度") + "," + question("专业技能") + "]")
                .reply(new HighInterviewPersonalAddEnterpriseApi(), "\"ok\"");
        ARouter.getInstance().build("/module_home/InviteIn").withString("jobId", "R1").withString("cvUUid", "CV1")
                .withString("entryId", "E1").navigation();
        InviteInActivity entry = routed(InviteInActivity.class);
        View send = entry.findViewById(R.id.btn_commit);
        // The form is checked in order: entry materials, then time, then address.
        click(send);
        assertEquals("请选择入职资料", ShadowToast.getTextOfLatestToast());
        click(entry.findViewById(R.id.item_entry_data));
        ShadowActivity.IntentForResult template = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(EntryInformationTemplateActivity.class.getName(), template.intent.getComponent().getClassName());
        // The template result holds two JSON arrays under entry and cert, which the request later
        // carries as escaped strings in value and certificate.
        shadowOf(entry).receiveResult(template.intent, Activity.RESULT_OK,
                new Intent().putExtra("entry", "[{\"name\":\"劳动合同\"}]").putExtra("cert", "[{\"name\":\"身份证\"}]"));
        click(send);
        assertEquals("请选择入职时间", ShadowToast.getTextOfLatestToast());
        ((SettingBar) entry.findViewById(R.id.item_entry_time)).setRightText("2030-06-01");
        click(send);
        assertEquals("请输入入职地址", ShadowToast.getTextOfLatestToast());
        // None of the three refusals sends a request.
        assertTrue(api.bodies(new JobInvitationAddEntryInvitationApi()).isEmpty());
        ((EditText) entry.findViewById(R.id.ed_entry_address)).setText("文三路1号");
        ((EditText) entry.findViewById(R.id.ed_entry_remarks)).setText("带身份证");
        // After the failing reply the screen stays open with the form kept, so a second press
        // resends it and the second body still has every field.
        click(send);
        until(() -> api.bodies(new JobInvitationAddEntryInvitationApi()).size() == 1);
        ApiReplies.settle();
        assertFalse(entry.isFinishing());
        click(send);
        until(entry::isFinishing);
        Intent success = shadowOf(entry).getNextStartedActivity();
        assertEquals(DataSendSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("8", success.getStringExtra("integral"));
        // The success screen gets integral 8 from the second reply and classify 1.
        assertEquals(1, success.getIntExtra("classify", 0));
        String body = api.bodies(new JobInvitationAddEntryInvitationApi()).get(1);
        for (String field : new String[]{"\"cvUuid\":\"CV1\"", "\"recruitUuid\":\"R1\"",
                "\"value\":\"[{\\\"name\\\":\\\"劳动合同\\\"}]\"", "\"certificate\":\"[{\\\"name\\\":\\\"身份证\\\"}]\"",
                "\"entryTime\":\"2030-06-01\"", "\"entryAddress\":\"文三路1号\"", "\"entryRemarks\":\"带身份证\""}) {
            assertTrue(field + " in " + body, body.contains(field));
        }

        // The route does not pass a company id, yet the rating body must carry C1, so it is put in
        // CompanySource first.
        CompanySource.getInstance().addCompanyId("C1");
        ARouter.getInstance().build("/module_home/UserEvaluation").withString("resumeId", "CV1").withString("positionId", "R1").navigation();
        UserEvaluationActivity rating = routed(UserEvaluationActivity.class);
        RecyclerView questions = rating.findViewById(R.id.recyclerView);
        // With the two questions from BusinessToPeopleApi the list holds 14 rows; the wait also
        // covers the resume reply that fills the sex field.
        until(() -> questions.getAdapter().getItemCount() == 14 && "男".equals(text(rating, R.id.tv_sex)));
        assertEquals("[{\"uuid\":\"CV1\"}]", api.bodies(new SelectOtherPeopleJobApi()).toString());
        // Clicking row 1 alone leaves the rating incomplete and adding row 9 completes it, so
        // these rows answer different questions.
        row(questions, 1).performClick();
        click(rating.findViewById(R.id.btn_send));
        assertEquals("您还没有完成评价，请完成后提交", ShadowToast.getTextOfLatestToast());
        row(questions, 9).performClick();
        click(rating.findViewById(R.id.btn_send));
        until(rating::isFinishing);
        String rated = api.bodies(new HighInterviewPersonalAddEnterpriseApi()).get(0);
        // totalScore 9, companyId C1 from CompanySource, rid from positionId and the names of both
        // chosen options must appear in the body.
        for (String field : new String[]{"\"totalScore\":\"9\"", "\"companyId\":\"C1\"", "\"rid\":\"R1\"", "非常满意", "\\\"name\\\":\\\"满意\\\""}) {
            assertTrue(field + " in " + rated, rated.contains(field));
        }
        assertEquals("com.peltaren.common.activity.EvaluateSuccessActivity",
                shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountPhoneIsChangedAndFeedbackIsSent() {
        // The cached phone is what the change screen masks and compares the new number against.
        UserInfoResp user = new UserInfoResp();
        user.setUserPhonenumber("13812345678");
        user.setUserRealname("3");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
        String bound = "{\"wechat\":\"2\",\"alipay\":\"2\",\"qq\":\"2\"}";
        api.reply(new EmpowerApi(), bound).reply(new UpdateUserIsPayPasswordApi(), "true")
                .reply(new SendMsgApi(), "\"ok\"").reply(new ChangeMobileApi(), "\"ok\"")
                .reply(new FeedBackTypeApi(), "[{\"id\":\"T1\",\"name\":\"功能建议\"},{\"id\":\"T2\",\"name\":\"页面问题\"}]")
                .reply(new CommitFeedBackApi(), "\"ok\"");
        ARouter.getInstance().build("/module_home/AccountOrSecurity").navigation();
        AccountOrSecurityActivity account = routed(AccountOrSecurityActivity.class);
        click(account.findViewById(R.id.item_one));
        ModifyAccountActivity modify = next(account, ModifyAccountActivity.class);
        // The cached number shows with its middle four digits masked.
        assertEquals("138****5678", text(modify, R.id.tv_bind_phone));
        EditText phone = modify.findViewById(R.id.ed_phone);
        // Send-code checks run in order: an empty field fails the format check, then the current
        // number is refused and the field cleared.
        click(modify.findViewById(R.id.send_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13812345678");
        click(modify.findViewById(R.id.send_code));
        assertEquals("手机号与当前账号一致，请重新填写", ShadowToast.getTextOfLatestToast());
        assertEquals("", phone.getText().toString());
        phone.setText("13900000002");
        click(modify.findViewById(R.id.send_code));
        until(() -> api.bodies(new SendMsgApi()).size() == 1);
        // Only a new, valid number reaches SendMsgApi, with type 2.
        assertEquals("[{\"userUsername\":\"13900000002\",\"type\":2}]", api.bodies(new SendMsgApi()).toString());
        View commit = modify.findViewById(R.id.btn_login_commit);
        // The commit button stays disabled until a code is typed.
        assertFalse(commit.isEnabled());
        ((EditText) modify.findViewById(R.id.ed_code)).setText("1234");
        click(commit);
        // After the change the screen finishes, asks for a new login by toast and LOGIN_INFO is
        // gone from HawkUtil.
        until(() -> api.bodies(new ChangeMobileApi()).size() == 1 && modify.isFinishing());
        assertEquals("[{\"userPhonenumber\":\"13900000002\",\"verificationCode\":\"1234\"}]", api.bodies(new ChangeMobileApi()).toString());
        assertTrue(ShadowToast.showedToast("请使用变更后的手机号重新登录"));
        assertNull(HawkUtil.getInstance().getSaveData(HawkUtil.LOGIN_INFO));

        ARouter.getInstance().build("/module_home/feedBack").navigation();
        FeedBackActivity feedBack = routed(FeedBackActivity.class);
        RecyclerView types = feedBack.findViewById(R.id.recyclerView);
        until(() -> types.getAdapter().getItemCount() == 2);
        EditText content = feedBack.findViewById(R.id.ed_content);
        click(feedBack.findViewById(R.id.btn_login_commit));
        // Sending feedback with empty content shows the content field's hint as the toast and
        // sends nothing.
        assertEquals(content.getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertTrue(api.bodies(new CommitFeedBackApi()).isEmpty());
        // Choosing the second type sends its id T2; with no photo the image field is empty and
        // status is 1.
        row(types, 1).findViewById(R.id.tv_tips).performClick();
        content.setText("搜索太慢");
        click(feedBack.findViewById(R.id.btn_login_commit));
        until(feedBack::isFinishing);
        assertEquals("[{\"status\":\"1\",\"contents\":\"搜索太慢\",\"image\":\"\",\"type\":\"T2\"}]", api.bodies(new CommitFeedBackApi()).toString());
    }

    @Test
    public void feedbackWithAPhotoKeptOverARecreationIsUploadedAgainWhenSentAfterAFailedCommit() throws Exception {
        // UpdateImageApi answers two paths in order and the first commit fails, so the second
        // commit can only carry a2 if the photo is uploaded again.
        api.reply(new FeedBackTypeApi(), "[{\"id\":\"T1\",\"name\":\"功能建议\"}]")
                .reply(new UpdateImageApi(), "\"img/a1.jpg\"", "\"img/a2.jpg\"").fail(new CommitFeedBackApi())
                .reply(new CommitFeedBackApi(), "\"ok\"");
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(File.createTempFile("feedback", ".jpg").getPath());
        // The photo list goes into a saved-state Bundle under selectorList and is passed to setup,
        // so the screen gets it as restored state, not from a pick.
        Bundle saved = new Bundle();
        saved.putParcelableArrayList("selectorList", new ArrayList<>(Collections.singletonList(photo)));
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup(saved).get();
        until(() -> ((RecyclerView) feedBack.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        ((EditText) feedBack.findViewById(R.id.ed_content)).setText("闪退");
        click(feedBack.findViewById(R.id.btn_login_commit));
        until(() -> api.bodies(new CommitFeedBackApi()).size() == 1);
        ApiReplies.settle();
        click(feedBack.findViewById(R.id.btn_login_commit));
        until(feedBack::isFinishing);
        // The image field is KeyContact.OSS_HOST followed by the path from the second upload.
        assertTrue(api.bodies(new CommitFeedBackApi()).get(1).contains("\"image\":\"" + KeyContact.OSS_HOST + "img/a2.jpg\""));
    }

    @Test
    public void anInsuredPersonIsCheckedWhenAddedAndSavedWhenEdited() {
        api.reply(new InsuredApi(), "[{\"id\":\"P1\",\"insuredId\":\"I1\",\"insuredName\":\"张三\",\"insuredPhonenumber\":\"13800000001\"}]")
                .reply(new InsuredDetailsApi(), "{\"id\":\"P1\",\"insuredName\":\"张三\",\"insuredId\":\"330106199001011234\","
                        + "\"insuredPhonenumber\":\"13800000001\",\"frontView\":\"https://cdn.example/f.png\",\"reversePhoto\":\"https://cdn.example/r.png\"}")
                .reply(new EditorInsuredApi(), "\"ok\"");
        PersonnelActivity people = Robolectric.buildActivity(PersonnelActivity.class).setup().get();
        RecyclerView list = people.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        click(people.findViewById(R.id.ry_add_person));
        AddOrEditorPersonnelActivity add = next(people, AddOrEditorPersonnelActivity.class);
        assertEquals("添加参保人", add.getTitleBar().getTitleView().getText().toString());
        View save = add.findViewById(R.id.btn_commit);
        // The add form checks name, then ID number, then phone, then the front photo.
        click(save);
        assertEquals("请输入参保人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) add.findViewById(R.id.ed_id_number)).setText("33010619900101123");
        click(save);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_id_number)).setText("33010619900101123x");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("1380000");
        click(save);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13800000002");
        click(save);
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());

        until(() -> list.getChildCount() == 1);
        ((View) withText(list.getChildAt(0), "编辑").getParent()).performClick();
        AddOrEditorPersonnelActivity edit = next(people, AddOrEditorPersonnelActivity.class);
        assertEquals("编辑参保人", edit.getTitleBar().getTitleView().getText().toString());
        EditText phone = edit.findViewById(R.id.ed_phone);
        until(() -> "13800000001".equals(phone.getText().toString()));
        // The details request body prints as id=P1 rather than JSON, unlike the other requests.
        assertEquals("[id=P1]", api.bodies(new InsuredDetailsApi()).toString());
        phone.setText("13900000009");
        click(edit.findViewById(R.id.btn_commit));
        until(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The edit keeps every loaded field, both photo links included, and changes only the
        // phone.
        assertEquals("[{\"id\":\"P1\",\"frontView\":\"https://cdn.example/f.png\",\"reversePhoto\":\"https://cdn.example/r.png\","
                + "\"insuredId\":\"330106199001011234\",\"insuredName\":\"张三\",\"insuredPhonenumber\":\"13900000009\"}]",
                api.bodies(new EditorInsuredApi()).toString());
    }

    /**
     * Builds one rating question with six option scores from 5 down to 0 under fixed keys.
     */
    private static String question(String title) {
        return "{\"title\":\"" + title + "\",\"norm\":\"感受\",\"satisfaction\":5,\"satisfy\":4,\"likes\":3,\"recogniz\":2,"
                + "\"general\":1,\"needToimprove\":0}";
    }

    /**
     * Depth-first search for the first TextView whose text equals label; returns null when none is
     * found under view.
     */
    private static View withText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes the next intent started on the application, checks that it targets screen and builds
     * that activity from it, so ARouter navigations can be followed into a real activity.
     * getNextStartedActivity removes the intent, so each call moves on to the next start.
     */
    private static <T extends Activity> T routed(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
