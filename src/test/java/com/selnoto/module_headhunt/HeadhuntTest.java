/*
 * Robolectric tests that drive the headhunting screens against canned server replies and then
 * check shown text, toasts, recorded request bodies and stored IM messages. Most tests queue
 * replies on the per-test ApiReplies, open a screen through ARouter or by building it directly,
 * click views, and wait with until or settle before asserting. The route and next helpers take the
 * next started intent, check its target class and build that activity. The pick helper fakes a
 * picker result that carries a Gson-parsed list. The fixture is created fresh and logged in before
 * every test.
 */
package com.selnoto.module_headhunt;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.settle;
import static com.peltaren.ApiReplies.shown;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.enterprise.QiYeRzQueryApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.messsage.HeadhunterForwardsResumeMessage;
import com.peltaren.widget.layout.SettingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnoto.entry.response.IndustryClassifyResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.common.CooperationInvitationDetailsActivity;
import com.selnoto.module_headhunt.common.ForwardSuccessActivity;
import com.selnoto.module_headhunt.common.HeadhuntApplySuccessActivity;
import com.selnoto.module_headhunt.common.HeadhuntGuideActivity;
import com.selnoto.module_headhunt.common.HeadhuntManagerActivity;
import com.selnoto.module_headhunt.common.HeadhuntSuccessActivity;
import com.selnoto.module_headhunt.common.InformationSubmittedActivity;
import com.selnoto.module_headhunt.common.MissionHallActivity;
import com.selnoto.module_headhunt.common.OrderReceivingRecordActivity;
import com.selnoto.module_headhunt.common.PositionDetailsActivity;
import com.selnoto.module_headhunt.common.ResumeNotForwardedActivity;
import com.selnoto.module_headhunt.common.SelectEnterpriseActivity;
import com.selnoto.module_headhunt.enterprise.EnterpriseApplyActivity;
import com.selnoto.module_headhunt.enterprise.EnterpriseHeadCooperationActivity;
import com.selnoto.module_headhunt.enterprise.SelectJobApi;
import com.selnoto.module_headhunt.fragment.common.CooperationInvitationDetailsFragment;
import com.selnoto.module_headhunt.fragment.personal.PersonalPostListFragment;
import com.selnoto.module_headhunt.personal.PersonalApplyActivity;
import com.selnoto.module_headhunt.personal.PersonalPostListActivity;
import com.selnoto.myapi.common.HeadhuntingOrderSelectApi;
import com.selnoto.myapi.common.HeadhuntingResumeDetailsApi;
import com.selnoto.myapi.common.HeadhuntingorderReceivAddApi;
import com.selnoto.myapi.common.HeadhuntingorderReceivForwardApi;
import com.selnoto.myapi.common.HeadhuntingorderReceivListApi;
import com.selnoto.myapi.enterprise.CertificationDetailsApi;
import com.selnoto.myapi.headhunt.CertificationAddApi;
import com.selnoto.myapi.headhunt.HeadhuntingOrderInvitationApi;
import com.selnoto.myapi.headhunt.HeadhuntingorderReceivRecruitListApi;
import com.selnoto.myapi.my.CustomerServiceApi;
import com.selnoto.myapi.pay.MarginIsProsperityApi;
import com.selnoto.myapi.personal.FindPerfectApi;
import com.selnoto.myapi.personal.HeadhuntingResumeAddApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Headhunting: applying to become a headhunter, positions and the resume delivery, the task hall,
 * forwarding a resume from the pool to companies, and answering a cooperation invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadhuntTest {

    /**
     * Resume with one section. It is the SelectJobApi reply, and the forward test Gson-encodes it
     * again so that the snapshot field arrives as a JSON string rather than a nested array.
     */
    private static final String RESUME = "[{\"cvName\":\"基本信息\",\"cvContent\":[{\"cvName\":\"张三\"}]}]";

    /**
     * Position details reply shared by several tests, which check the bounty shown as "悬赏金:3000"
     * and the city and area joined as "杭州·西湖区".
     */
    private static final String POSITION = "{\"workName\":\"Java工程师\",\"city\":\"杭州\",\"area\":\"西湖区\",\"education\":\"3\","
            + "\"salary\":\"10-15K\",\"welfare\":\"五险一金,双休\",\"bounty\":\"3000\",\"companyName\":\"甲公司\"}";

    /**
     * Replaced before each test. bodies(api) returns the request bodies recorded for one API type
     * in send order, which is why the list assertions below compare whole lists.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        // A new instance per test keeps replies and recorded bodies from one test out of the next.
        api = new ApiReplies();
        ApiReplies.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after failing tests too, so each test's ApiReplies is always stopped.
        api.stop();
    }

    @Test
    public void personalApplicationSendsThePickedJobsAndIndustries() {
        api.reply(new getRealInfoApi(), "{\"name\":\"张三\"}")
                .reply(new CustomerServiceApi(), "{\"officialPhone\":\"400-100\"}")
                .reply(new MarginIsProsperityApi(), "true")
                .reply(new CertificationAddApi(), "\"ok\"");
        HeadhuntGuideActivity guide = route(ARouter.getInstance().build("/module_headhunt/guide"), HeadhuntGuideActivity.class);
        guide.findViewById(R.id.btn_apply).performClick();
        // The click finishes the guide at once, so the started intent can be read with no waiting.
        assertTrue(guide.isFinishing());
        PersonalApplyActivity apply = next(guide, PersonalApplyActivity.class);
        // The three labels come from three separate replies: the name, the paid margin ("true"
        // shows as "已支付") and the hotline. Waiting on all three means every reply has been
        // applied.
        until(() -> "张三".equals(text(apply, R.id.tv_company_name)) && "已支付".equals(text(apply, R.id.tv_is_jn_bzj))
                && "客服热线：400-100".equals(text(apply, R.id.tv_kf_rx)));

        // The request codes 120 and 125 and the extra keys must be the ones the apply screen
        // handles for jobs and industries, or the result is ignored.
        pick(apply, 120, "jobClassify", "[{\"code\":\"11\",\"name\":\"Java\"},{\"code\":\"12\",\"name\":\"测试\"}]", JobClassifyResp.class);
        pick(apply, 125, "industryClassifyList", "[{\"code\":\"01\",\"name\":\"互联网\"}]", IndustryClassifyResp.class);
        // The two picked job names are joined with a comma, in pick order.
        assertEquals("Java,测试", text(apply, R.id.tv_job));
        apply.findViewById(R.id.btn_apply).performClick();
        // The success screen starts only after the submit reply, so the test waits for the form to
        // finish before it reads the intent.
        HeadhuntApplySuccessActivity success = next(apply, HeadhuntApplySuccessActivity.class, () -> apply.isFinishing());
        assertEquals("预计1个工作日完成审核，结果将以短信方式通知您，请耐心等待", text(success, R.id.tv_tips));
        // The codes are joined the same way as the names ("11,12"). ismargin "1" follows from the
        // true margin reply, and type "0" marks a personal application.
        assertEquals("[{\"realName\":\"张三\",\"goodjob\":\"Java,测试\",\"goodjobCode\":\"11,12\",\"goodIndustry\":\"互联网\","
                + "\"goodIndustryCode\":\"01\",\"ismargin\":\"1\",\"type\":\"0\"}]", api.bodies(new CertificationAddApi()).toString());
    }

    @Test
    public void personalApplicationSendsSeveralIndustryCodesCommaSeparated() {
        api.reply(new getRealInfoApi(), "{\"name\":\"张三\"}").reply(new CertificationAddApi(), "\"ok\"");
        // Built directly, without the guide, because this test only checks how several industries
        // are joined.
        PersonalApplyActivity apply = Robolectric.buildActivity(PersonalApplyActivity.class).setup().get();
        until(() -> "张三".equals(text(apply, R.id.tv_company_name)));
        pick(apply, 120, "jobClassify", "[{\"code\":\"11\",\"name\":\"Java\"}]", JobClassifyResp.class);
        pick(apply, 125, "industryClassifyList", "[{\"code\":\"01\",\"name\":\"互联网\"},{\"code\":\"02\",\"name\":\"金融\"}]",
                IndustryClassifyResp.class);
        apply.findViewById(R.id.btn_apply).performClick();
        until(apply::isFinishing);
        // Two picked industries give "互联网,金融" and "01,02", joined in pick order.
        assertTrue(api.bodies(new CertificationAddApi()).get(0).contains("\"goodIndustry\":\"互联网,金融\",\"goodIndustryCode\":\"01,02\""));
    }

    @Test
    public void enterpriseApplicationChecksItsFieldsInOrder() {
        // Login type "1" makes the guide open the enterprise form instead of the personal one.
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
        // The failed certification query shows its error as a toast and leaves the company name
        // empty. The false margin reply shows as "未支付".
        api.fail(new QiYeRzQueryApi()).reply(new MarginIsProsperityApi(), "false").reply(new CertificationAddApi(), "\"ok\"");
        HeadhuntGuideActivity guide = route(ARouter.getInstance().build("/module_headhunt/guide"), HeadhuntGuideActivity.class);
        guide.findViewById(R.id.btn_apply).performClick();
        EnterpriseApplyActivity apply = next(guide, EnterpriseApplyActivity.class);
        until(() -> "未支付".equals(text(apply, R.id.tv_is_jn_bzj)) && ShadowToast.showedToast("HTTP 500 Server Error"));

        // Each click fills in one more field and shows the message for the next empty field in
        // order: company, job, industry.
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("请先完成企业认证", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.tv_company_name)).setText("甲公司");
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("请选择擅长职位", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.tv_job)).setText("Java");
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("请选择擅长行业", ShadowToast.getTextOfLatestToast());
        // Settling first means any request sent by the blocked clicks would already be recorded,
        // so the empty list really shows that nothing was sent.
        settle();
        assertTrue(api.bodies(new CertificationAddApi()).isEmpty());

        ((TextView) apply.findViewById(R.id.tv_industry)).setText("互联网");
        apply.findViewById(R.id.btn_apply).performClick();
        InformationSubmittedActivity submitted = next(apply, InformationSubmittedActivity.class, () -> apply.isFinishing());
        // ismargin "0" follows from the false margin reply, and type "1" marks an enterprise
        // application.
        assertTrue(api.bodies(new CertificationAddApi()).get(0).contains("\"ismargin\":\"0\",\"type\":\"1\""));
        submitted.findViewById(R.id.btn_apply).performClick();
        assertTrue(submitted.isFinishing());
    }

    @Test
    public void positionFromTheListGetsTheResumeAndTheHeadhunterAMessage() {
        // One record with type "0". Its hid "h1" later becomes headhuntersUuid in the delivery
        // body.
        String positionList = "{\"total\":1,\"pages\":1,\"records\":[{\"rid\":\"r7\",\"hid\":\"h1\","
                + "\"type\":\"0\",\"workName\":\"Java工程师\",\"salary\":\"10-15K\",\"education\":\"3\",\"realName\":\"王猎头\"}]}";
        // Two replies for the list: the first load gets the copy with type "1", and the refresh
        // gets the original with type "0".
        api.reply(new HeadhuntingorderReceivRecruitListApi(), positionList.replace("\"type\":\"0\"", "\"type\":\"1\""), positionList)
                .reply(new InterviewNewDetailsApi(), POSITION)
                .reply(new FindPerfectApi(), "true").reply(new SelectHApi(), "\"cv1\"").reply(new SelectJobApi(), RESUME)
                .reply(new HeadhuntingResumeAddApi(), "{\"huid\":\"hu1\",\"positionOne\":\"Java工程师\"}")
                .reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"im-hunter\"}");
        PersonalPostListActivity list = route(ARouter.getInstance().build("/module_headhunt/positionList"), PersonalPostListActivity.class);
        RecyclerView positions = page(list, PersonalPostListFragment.class).findViewById(R.id.recyclerView);
        until(() -> positions.getAdapter().getItemCount() == 1);
        // A row that showed a company's badge loses it when a refresh brings a personal position.
        TextView company = shown(positions, 0).findViewById(R.id.tv_company_name);
        // Index 2 of the compound drawables is the right-hand one. A type "1" row shows a badge
        // there.
        assertTrue(company.getCompoundDrawables()[2] != null);
        // autoRefresh returns true only when it actually starts a refresh, which sends the second
        // list request.
        assertTrue(((SmartRefreshLayout) page(list, PersonalPostListFragment.class).findViewById(R.id.refresh)).autoRefresh());
        until(() -> api.bodies(new HeadhuntingorderReceivRecruitListApi()).size() == 2);
        // Lets the adapter rebind the row after the second reply before the badge is checked
        // again.
        settle();
        assertNull(((TextView) shown(positions, 0).findViewById(R.id.tv_company_name)).getCompoundDrawables()[2]);
        row(positions, 0).performClick();
        PositionDetailsActivity details = next(list, PositionDetailsActivity.class);
        // Waiting on the bounty label makes sure the details reply has been applied before the
        // address is checked.
        until(() -> "悬赏金:3000".equals(text(details, R.id.tv_offer_a_reward)));
        assertEquals("杭州·西湖区", text(details, R.id.tv_address));

        // FindPerfectApi "true" lets the delivery go ahead: SelectHApi supplies the resume id
        // "cv1" and HeadhuntingResumeAddApi records the delivery.
        details.findViewById(R.id.btn_send_resume).performClick();
        next(details, HeadhuntSuccessActivity.class, () -> details.isFinishing());
        assertTrue(api.bodies(new HeadhuntingResumeAddApi()).get(0).startsWith("{\"cvUuid\":\"cv1\",\"headhuntersUuid\":\"h1\""));
        // The new record's huid "hu1" is sent with type "0" to look up the headhunter's IM id,
        // which then receives exactly one private message.
        assertEquals("[{\"id\":\"hu1\",\"type\":\"0\"}]", api.bodies(new JobTokenSelectUserUuidApi()).toString());
        assertEquals(1, RongIMClient.getInstance().getMessages(PRIVATE, "im-hunter").size());
    }

    @Test
    public void aCommissionChangesTheTotalButNotTheEntryRewardPerPerson() {
        EnterpriseHeadCooperationActivity form = Robolectric.buildActivity(EnterpriseHeadCooperationActivity.class).setup().get();
        ((SettingBar) form.findViewById(R.id.item_yj_zp)).setRightText("2人");
        ((TextView) form.findViewById(R.id.ed_interview_money)).setText("100");
        ((TextView) form.findViewById(R.id.ed_entry_money)).setText("300");
        ((TextView) form.findViewById(R.id.ed_commission)).setText("50");
        // 300 entry money split over 2 people gives 150.00 per person. The commission of 50 leaves
        // it unchanged.
        assertEquals("150.00", ((SettingBar) form.findViewById(R.id.item_rz_hd)).getRightText().toString());
        assertEquals("￥500.00", ((SettingBar) form.findViewById(R.id.item_all_money)).getRightText().toString());
    }

    @Test
    public void incompleteResumeStopsTheDelivery() {
        // FindPerfectApi "false" marks the resume as incomplete, so the click asks the user to
        // complete it instead of delivering.
        api.reply(new InterviewNewDetailsApi(), POSITION).reply(new FindPerfectApi(), "false");
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "0");
        PositionDetailsActivity details = Robolectric.buildActivity(PositionDetailsActivity.class,
                new Intent().putExtra("uuid", "r7")).setup().get();
        details.findViewById(R.id.btn_send_resume).performClick();
        until(() -> dialogWith(R.id.tv_message_confirm) != null);
        assertEquals("在线简历未完善是否去完善", text(dialogWith(R.id.tv_message_confirm), R.id.tv_message_message));
        // Settling before the checks proves that no resume lookup follows the dialog and that the
        // screen stays open.
        settle();
        assertTrue(api.bodies(new SelectHApi()).isEmpty());
        assertFalse(details.isFinishing());
    }

    @Test
    public void positionOpenedWithoutAListItemOffersNoDelivery() {
        api.reply(new InterviewNewDetailsApi(), POSITION);
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "0");
        // Only the position uuid is passed, with no list item in the intent, which is the case
        // where the send button is hidden.
        PositionDetailsActivity details = Robolectric.buildActivity(PositionDetailsActivity.class,
                new Intent().putExtra("uuid", "r7")).setup().get();
        // Waits until the details are shown, so the visibility check sees the screen after it has
        // loaded.
        until(() -> "悬赏金:3000".equals(text(details, R.id.tv_offer_a_reward)));
        assertEquals(View.GONE, details.findViewById(R.id.btn_send_resume).getVisibility());
    }

    @Test
    public void managerOpensTheTaskHallWhereAGrabbedOrderMessagesTheCompany() {
        // countcl "2" becomes the in-progress count. The reply has no completed count, and that
        // label shows "0".
        api.reply(new CertificationDetailsApi(), "{\"uuid\":\"h1\",\"type\":\"0\",\"realName\":\"王猎头\",\"countcl\":\"2\"}")
                .reply(new HeadhuntingOrderSelectApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"uuid\":\"r7\",\"workName\":\"Java工程师\","
                        + "\"salary\":\"10-15K\",\"education\":\"3\",\"companyName\":\"甲公司\",\"conpanyMap\":{\"uuid\":\"c1\",\"conpanyIndustry\":\"互联网\"}}]}")
                .reply(new HeadhuntingorderReceivAddApi(), "null")
                .reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"im-hall\"}");
        HeadhuntManagerActivity manager = route(ARouter.getInstance().build("/module_headhunt/headHuntManager"), HeadhuntManagerActivity.class);
        until(() -> "王猎头".equals(text(manager, R.id.tv_company_name)));
        assertEquals("2", text(manager, R.id.tv_clz));
        assertEquals("0", text(manager, R.id.tv_ywc));
        manager.findViewById(R.id.ry_task).performClick();
        MissionHallActivity hall = next(manager, MissionHallActivity.class);
        RecyclerView tasks = hall.findViewById(R.id.recyclerView);
        until(() -> tasks.getAdapter().getItemCount() == 1);

        // Grabbing the order sends the order's uuid as rid, the certification uuid as hid and the
        // company map's uuid as cid, then messages that company's IM id.
        row(tasks, 0).findViewById(R.id.tv_qd).performClick();
        until(() -> RongIMClient.getInstance().getMessages(PRIVATE, "im-hall").size() == 1);
        assertEquals("[{\"rid\":\"r7\",\"hid\":\"h1\",\"cid\":\"c1\"}]", api.bodies(new HeadhuntingorderReceivAddApi()).toString());
        Message sent = RongIMClient.getInstance().getMessages(PRIVATE, "im-hall").get(0);
        // The text holds the position name between pairs of tab characters.
        assertTrue(((TextMessage) sent.getContent()).getContent().contains("抢到了贵公司\t\tJava工程师\t\t职位的任务需求"));
    }

    @Test
    public void orderRecordsAreSortedByThePickedReward() {
        api.reply(new HeadhuntingorderReceivListApi(), "{\"total\":0,\"pages\":1,\"records\":[]}");
        OrderReceivingRecordActivity records = Robolectric.buildActivity(OrderReceivingRecordActivity.class,
                new Intent().putExtra("hid", "h1")).setup().get();
        // Maps a row index in the reward dialog to the aReward value sent: row 0 to "", row 1 to
        // "1", row 2 to "2".
        String[] sorts = {"", "1", "2"};
        // Picks row 2 first and then row 0, so the second pass checks that the sort is sent as
        // empty again.
        for (int pick : new int[]{2, 0}) {
            settle();
            // Counted after settling, so index sent in the body list is the first request made
            // after this pick.
            int sent = api.bodies(new HeadhuntingorderReceivListApi()).size();
            records.findViewById(R.id.ry_xsj).performClick();
            row(dialogWith(R.id.view_lines).findViewById(R.id.recyclerView), pick).findViewById(R.id.tv_item).performClick();
            until(() -> api.bodies(new HeadhuntingorderReceivListApi()).size() > sent);
            String body = api.bodies(new HeadhuntingorderReceivListApi()).get(sent);
            // The body is the assertion message, so a failure shows what was actually sent.
            assertTrue(body, body.contains("\"aReward\":\"" + sorts[pick] + "\""));
        }
    }

    @Test
    public void forwardedResumeReachesEachSelectedCompany() {
        // The snapshot is the resume Gson-encoded as a string, the form the resume screen reads
        // back into entries.
        api.reply(new HeadhuntingResumeDetailsApi(), "{\"cvUuid\":\"cv9\",\"snapshot\":" + new Gson().toJson(RESUME) + "}")
                .reply(new HeadhuntingorderReceivListApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"cid\":\"c1\",\"uuid\":\"o1\",\"rid\":\"r7\","
                        + "\"education\":\"3\",\"name\":\"Java工程师\"}]}")
                .reply(new HeadhuntingorderReceivForwardApi(), "[{\"cid\":\"c1\",\"realName\":\"张三\",\"positionOne\":\"Java工程师\"}]")
                .reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"im-forward\"}");
        ResumeNotForwardedActivity resume = route(ARouter.getInstance().build("/module_headhunt/ResumeNotForwarded")
                .withString("uuid", "p1").withString("type", "1"), ResumeNotForwardedActivity.class);
        RecyclerView entries = resume.findViewById(R.id.reader_view);
        until(() -> entries.getAdapter().getItemCount() > 0);
        resume.findViewById(R.id.btn_send_task).performClick();
        // The extra name "cvUUid" must match what the company picker reads. It carries the cvUuid
        // from the resume details reply.
        Intent intent = shadowOf(resume).getNextStartedActivity();
        assertEquals("cv9", intent.getStringExtra("cvUUid"));
        SelectEnterpriseActivity select = Robolectric.buildActivity(SelectEnterpriseActivity.class, intent).setup().get();
        RecyclerView companies = select.findViewById(R.id.recyclerView);
        until(() -> companies.getAdapter().getItemCount() == 1);

        select.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no row selected shows a toast and sends nothing.
        assertEquals("请选择要转发的求职者", ShadowToast.getTextOfLatestToast());
        row(companies, 0).findViewById(R.id.img_select).performClick();
        select.findViewById(R.id.btn_confirm).performClick();
        until(select::isFinishing);
        settle();
        // The success screen is started from the picker after the forward reply, once the picker
        // is finishing.
        assertEquals(ForwardSuccessActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // The forward body combines the list row's rid, the resume's cvUuid, the row's uuid as oid
        // and its cid as companyId.
        assertEquals("[{\"rid\":\"r7\",\"cvUuid\":\"cv9\",\"oid\":\"o1\",\"companyId\":\"c1\"}]",
                api.bodies(new HeadhuntingorderReceivForwardApi()).toString());
        List<Message> sent = RongIMClient.getInstance().getMessages(PRIVATE, "im-forward");
        assertEquals(1, sent.size());
        // The forward goes out as the custom resume message type, not as plain text.
        assertTrue(sent.get(0).getContent() instanceof HeadhunterForwardsResumeMessage);
    }

    @Test
    public void acceptedInvitationAnswersTheCompany() {
        // limitTime "-1" is shown as "不限", recruitT "5" as "5人", and company nature and salary are
        // joined as "民营·10-15K".
        api.reply(new HeadhuntingOrderInvitationApi(), "{\"uuid\":\"c1\",\"hid\":\"h1\",\"rid\":\"r7\",\"workName\":\"Java工程师\","
                        + "\"limitTime\":\"-1\",\"recruitT\":\"5\",\"companyName\":\"甲公司\",\"companyNature\":\"民营\",\"salary\":\"10-15K\"}")
                .reply(new HeadhuntingorderReceivAddApi(), "\"ok\"").reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"im-invite\"}");
        CooperationInvitationDetailsActivity details = route(ARouter.getInstance().build("/module_headhunt/CooperationInvitationDetails")
                .withSerializable("entry", invitation()), CooperationInvitationDetailsActivity.class);
        until(() -> "甲公司".equals(text(details, R.id.tv_company_name)));
        assertEquals("民营·10-15K", text(details, R.id.tv_desc));
        View terms = page(details, CooperationInvitationDetailsFragment.class);
        assertEquals("不限", text(terms, R.id.tv_time));
        assertEquals("5人", text(terms, R.id.tv_people_count));

        // Accepting first re-queries the invitation with the entry's headhunting id and rid, then
        // adds the order with the reply's uuid as cid, then messages the company.
        terms.findViewById(R.id.tv_agree).performClick();
        until(details::isFinishing);
        assertEquals("[{\"uuid\":\"h1\",\"rid\":\"r7\"}]", api.bodies(new HeadhuntingOrderInvitationApi()).toString());
        assertEquals("[{\"rid\":\"r7\",\"hid\":\"h1\",\"cid\":\"c1\"}]", api.bodies(new HeadhuntingorderReceivAddApi()).toString());
        Message sent = RongIMClient.getInstance().getMessages(PRIVATE, "im-invite").get(0);
        assertEquals("我已接受贵公司的猎头合作邀请", ((TextMessage) sent.getContent()).getContent());
    }

    @Test
    public void endedInvitationClosesWithANotice() {
        // A "null" invitation reply means the task has ended, so the screen shows a notice and
        // closes.
        api.reply(new HeadhuntingOrderInvitationApi(), "null");
        CooperationInvitationDetailsActivity details = route(ARouter.getInstance().build("/module_headhunt/CooperationInvitationDetails")
                .withSerializable("entry", invitation()), CooperationInvitationDetailsActivity.class);
        until(details::isFinishing);
        assertEquals("猎头任务已终止", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets only rid and headhuntingId. These reach the invitation request as rid and uuid.
     */
    private static MissedOrdersEntry invitation() {
        MissedOrdersEntry entry = new MissedOrdersEntry();
        entry.setRid("r7");
        entry.setHeadhuntingId("h1");
        return entry;
    }

    private static void pick(Activity screen, int requestCode, String key, String json, Class<?> type) {
        Intent request = new Intent("pick");
        // Starting for a result records a pending request on the shadow, which receiveResult needs
        // to match the result. The "pick" action only labels the intent.
        screen.startActivityForResult(request, requestCode);
        // Parsed into an ArrayList, which is Serializable and so can be put in the result extras
        // under the key the screen reads.
        Serializable picked = new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        // The callers read the updated labels right after this call, so the result has been
        // handled by the time pick returns.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, picked));
    }

    private static <T extends Activity> T route(Postcard postcard, Class<T> screen) {
        // Navigating with the application context makes the application's shadow capture the
        // started intent.
        postcard.navigation(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes the intent it returns, so a later call sees only newer
        // starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, with the routed extras in
        // its intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen, BooleanSupplier ready) {
        // Used when the next screen starts only after an asynchronous reply, so the intent is read
        // only once the condition holds.
        until(ready);
        return next(from, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Reads the intent started by the given activity, not by the application, so starts from
        // other screens are not mixed in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
