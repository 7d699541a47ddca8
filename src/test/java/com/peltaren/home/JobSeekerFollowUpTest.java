/*
 * Drives the job seeker's follow-up screens under Robolectric against replies scripted through
 * ApiReplies. Each test scripts the api replies it needs, logs in, opens a screen by a click or an
 * ARouter path, waits for lists to fill, then checks both the texts shown and the bodies the app
 * sent. A fresh ApiReplies is made before each test and stopped after it. myJobWanted() is the
 * shared entry: most tests start from its buttons, and it waits until the statistics reply has
 * been applied so later clicks act on a loaded screen.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.open;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.shown;
import static com.peltaren.ApiReplies.started;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.peltaren.ApiReplies;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.activity.EvaluateSuccessActivity;
import com.peltaren.common.activity.PersonalEvaluationActivity;
import com.peltaren.common.activity.PersonalInviteAnInterviewActivity;
import com.peltaren.common.api.enterprise.HighInterviewPersonalAddApi;
import com.peltaren.common.api.enterprise.PeopleToBusinessApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.home.activity.jobwanted.AddOrModifyWorkExperienceActivity;
import com.peltaren.home.activity.jobwanted.IndustryClassifyActivity;
import com.peltaren.home.activity.jobwanted.JobEvaluateActivity;
import com.peltaren.home.activity.jobwanted.MyCollectActivity;
import com.peltaren.home.activity.jobwanted.MyDeliveryActivity;
import com.peltaren.home.activity.jobwanted.MyFootprintActivity;
import com.peltaren.home.activity.jobwanted.MyInterviewInvitationActivity;
import com.peltaren.home.activity.jobwanted.MyJobWantedActivity;
import com.peltaren.home.activity.jobwanted.MyOnlineResumeActivity;
import com.peltaren.home.api.AddOrModifyCrApi;
import com.peltaren.home.api.HighInterviewPersonalSelectApi;
import com.peltaren.home.api.HighInterviewPersonalSelectEnterpriseApi;
import com.peltaren.home.api.IndustryClassifyApi;
import com.peltaren.home.api.JobCompanyCvInterviewInvitationApi;
import com.peltaren.home.api.PersonalDeliveryRecordApi;
import com.peltaren.home.api.PersonalStatisticsApi;
import com.peltaren.home.api.SearchCollectionApi;
import com.peltaren.home.api.SelectCollectJobApi;
import com.peltaren.home.api.SelectFootprintApi;
import com.peltaren.home.api.SelectJobApi;
import com.peltaren.home.fragment.jobwanted.CompanyToMeFragment;
import com.peltaren.home.fragment.jobwanted.HomeFragment;
import com.peltaren.home.fragment.jobwanted.MeToCompanyFragment;
import com.peltaren.home.fragment.jobwanted.MyCollectCompanyFragment;
import com.peltaren.home.fragment.jobwanted.MyCollectHeadHunterFragment;
import com.peltaren.home.fragment.jobwanted.MyCollectJobFragment;
import com.peltaren.home.fragment.jobwanted.MyDeliveryFragment;
import com.peltaren.home.fragment.jobwanted.MyInterviewInvitationFragment;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.selnoto.myapi.home.IndexLeaderboardApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The job seeker's own pages in the home module, reached from "我的求职": interview invitations,
 * deliveries, collections, footprints, the evaluation of a company, the industry picker inside the
 * work experience editor, and the enterprise home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSeekerFollowUpTest {

    /**
     * One job record reused inside the delivery, collection and footprint replies, so each list is
     * checked against the same fields.
     */
    private static final String RECRUIT = "{\"workName\":\"焊工\",\"companyName\":\"星河机械\",\"city\":\"上海\",\"area\":\"浦东\","
            + "\"salary\":\"6000\",\"interviewM\":\"100\",\"recruitM\":\"200\",\"experience\":\"3年\",\"education\":\"3\"}";

    /**
     * Its nature, scale and introduction are the three parts the collected company's description
     * joins.
     */
    private static final String COMPANY = "{\"companyName\":\"星河机械\",\"city\":\"上海\",\"companyNature\":\"民营\","
            + "\"companyScale\":\"100人\",\"companyIntroduce\":\"钢结构\"}";

    /**
     * Made in setUp and stopped in tearDown, so replies and recorded bodies never carry over
     * between tests.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        api = new ApiReplies();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void interviewInvitationsListTheReplyAndOpenTheInvite() {
        // One invitation with state "3"; the list request must carry type 0, which is checked
        // below.
        api.reply(new JobCompanyCvInterviewInvitationApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"id\":\"I1\",\"state\":\"3\","
                + "\"companyName\":\"星河机械\",\"workName\":\"焊工\",\"interviewM\":\"100\",\"recruitM\":\"200\","
                + "\"receivingTime\":\"2026-12-20 10:00\"}]}");
        myJobWanted().findViewById(R.id.item_three).performClick();
        MyInterviewInvitationActivity invitations = open(MyInterviewInvitationActivity.class);
        RecyclerView list = page(invitations, MyInterviewInvitationFragment.class).findViewById(R.id.recyclerView);
        // Rows appear only after the reply is handled, so the count is awaited before any
        // assertion.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(api.bodies(new JobCompanyCvInterviewInvitationApi()).toString().contains("\"type\":0"));
        View invitation = row(list, 0);
        // State "3" of the reply must show as accepted.
        assertEquals("已接受", text(invitation, R.id.tv_status));
        assertEquals("面试时间:2026-12-20 10:00", text(invitation, R.id.tv_desc));
        // The row's tv_job_name holds the company name of the reply, not the work name.
        assertEquals("星河机械", text(invitation, R.id.tv_job_name));
        // The expected 300 is interviewM 100 plus recruitM 200 from the reply.
        assertEquals("悬赏金:300", text(invitation, R.id.tv_offer_a_reward));

        invitation.performClick();
        // Clicking the row passes the invitation's id to the invite screen.
        assertEquals("I1", started(PersonalInviteAnInterviewActivity.class).getStringExtra("id"));
    }

    @Test
    public void deliveriesCollectionsAndFootprintsListTheirReplies() {
        // All four lists are scripted up front because each screen below requests its data as it
        // opens; the footprint reply renames the job so its row can be told apart.
        api.reply(new PersonalDeliveryRecordApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"id\":\"D1\",\"state\":\"1\",\"createTime\":\"2026-12-01 09:00:00\","
                        + "\"recruitUuid\":\"J1\",\"jobRecruit\":" + RECRUIT + ",\"jobCompany\":" + COMPANY + "}]}")
                .reply(new SelectCollectJobApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"recruitId\":\"J1\",\"jobRecruit\":" + RECRUIT + "}]}")
                .reply(new SearchCollectionApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"jobCompany\":" + COMPANY + "}]}")
                .reply(new SelectFootprintApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"recruitId\":\"J2\",\"jobRecruit\":"
                        + RECRUIT.replace("焊工", "钳工") + "}]}");
        // Kept so each section below starts from the same screen.
        MyJobWantedActivity mine = myJobWanted();

        mine.findViewById(R.id.ly_delivery).performClick();
        MyDeliveryActivity delivery = open(MyDeliveryActivity.class);
        RecyclerView deliveries = page(delivery, MyDeliveryFragment.class).findViewById(R.id.recyclerView);
        until(() -> deliveries.getAdapter().getItemCount() == 1);
        View sent = row(deliveries, 0);
        assertEquals("焊工", text(sent, R.id.tv_job_name));
        assertEquals("100人", text(sent, R.id.tv_people_count));
        // City and area are joined with a middle dot.
        assertEquals("上海·浦东", text(sent, R.id.tv_city));

        mine.findViewById(R.id.ly_collect).performClick();
        MyCollectActivity collect = open(MyCollectActivity.class);
        RecyclerView jobs = page(collect, MyCollectJobFragment.class).findViewById(R.id.recyclerView);
        RecyclerView companies = page(collect, MyCollectCompanyFragment.class).findViewById(R.id.recyclerView);
        // The job and company tabs both load on opening, so one wait covers both.
        until(() -> jobs.getAdapter().getItemCount() == 1 && companies.getAdapter().getItemCount() == 1);
        assertEquals("焊工", text(row(jobs, 0), R.id.tv_job_name));
        assertEquals("星河机械", text(row(companies, 0), R.id.tv_company_name));
        // Company nature, scale and introduction joined with 丨.
        assertEquals("民营丨100人丨钢结构", text(row(companies, 0), R.id.tv_desc));
        TabLayout collectTabs = collect.findViewById(R.id.tab_layout);
        // The third tab is the head hunter tab.
        assertEquals("猎头", collectTabs.getTabAt(2).getText().toString());
        collectTabs.getTabAt(2).select();
        ApiReplies.settle();
        // No reply is scripted for this tab, yet three rows are expected after it is selected and
        // work has settled.
        assertEquals(3, ((RecyclerView) page(collect, MyCollectHeadHunterFragment.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        mine.findViewById(R.id.ly_footprint).performClick();
        MyFootprintActivity footprint = open(MyFootprintActivity.class);
        RecyclerView seen = footprint.findViewById(R.id.recyclerView);
        // The adapter may still be unset right after opening, hence the null check before
        // counting.
        until(() -> seen.getAdapter() != null && seen.getAdapter().getItemCount() == 1);
        assertEquals("钳工", text(row(seen, 0), R.id.tv_job_name));
    }

    @Test
    public void aCompanyIsEvaluatedOnlyWhenEveryQuestionIsAnswered() {
        // Replies for the evaluation flow: one interviewed job with id 5, two questions with six
        // scored answers each, the add call, and one record for the second tab.
        api.reply(new HighInterviewPersonalSelectApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"id\":5,\"workName\":\"焊工\","
                        + "\"companyName\":\"星河机械\",\"salary\":\"6000\",\"state\":\"1\"}]}")
                .reply(new PeopleToBusinessApi(), "[" + question("公司环境") + "," + question("面试官态度") + "]")
                .reply(new HighInterviewPersonalAddApi(), "\"ok\"")
                .reply(new HighInterviewPersonalSelectEnterpriseApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"id\":6}]}");
        myJobWanted().findViewById(R.id.ly_evaluate).performClick();
        JobEvaluateActivity evaluate = open(JobEvaluateActivity.class);
        RecyclerView companies = page(evaluate, MeToCompanyFragment.class).findViewById(R.id.recyclerView);
        until(() -> companies.getAdapter().getItemCount() == 1);
        View company = row(companies, 0);
        assertEquals("评价", text(company, R.id.tv_evaluate));
        ((TabLayout) evaluate.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView ratedMe = page(evaluate, CompanyToMeFragment.class).findViewById(R.id.recyclerView);
        // Selecting the second tab loads the evaluations companies gave the seeker.
        until(() -> ratedMe.getAdapter().getItemCount() == 1);
        // Exactly one body: the second tab asked once, for page 1.
        assertEquals("[{\"current\":1}]", api.bodies(new HighInterviewPersonalSelectEnterpriseApi()).toString());
        company.performClick();
        PersonalEvaluationActivity form = open(PersonalEvaluationActivity.class);
        assertEquals("焊工", text(form, R.id.tv_job_name));
        RecyclerView questions = form.findViewById(R.id.recyclerView);
        // Fourteen rows for two questions, seven each: a title row and six answers.
        until(() -> questions.getAdapter().getItemCount() == 14);

        form.findViewById(R.id.btn_commit).performClick();
        // With nothing picked the form refuses to submit and shows this toast.
        assertEquals("您还没有完成评价，请完成后提交", ShadowToast.getTextOfLatestToast());
        // Row 1 is the first answer of the first question; one answered question still blocks the
        // submit, and no add request is sent.
        row(questions, 1).performClick();
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("您还没有完成评价，请完成后提交", ShadowToast.getTextOfLatestToast());
        assertTrue(api.bodies(new HighInterviewPersonalAddApi()).isEmpty());

        // Row 9 is the second answer of the second question, whose rows run from 7 to 13; with
        // scores 5 and 4 picked, the expected totalScore is 9.
        row(questions, 9).performClick();
        ApiReplies.settle();
        form.findViewById(R.id.btn_commit).performClick();
        // The form finishes only after the add reply comes back.
        until(form::isFinishing);
        String sent = api.bodies(new HighInterviewPersonalAddApi()).get(0);
        // The numeric id 5 of the reply is sent as the string "5", next to both picked answer
        // texts and type 2.
        assertTrue(sent, sent.contains("\"totalScore\":\"9\"") && sent.contains("\"id\":\"5\"") && sent.contains("非常满意")
                && sent.contains("满意") && sent.contains("\"type\":2"));
        // A successful submit opens the success screen.
        started(EvaluateSuccessActivity.class);
    }

    @Test
    public void theWorkExperienceTakesThePickedIndustryAndNeedsItsFields() {
        // The resume has a basic info section and a work experience section with one entry, giving
        // three rows: basic info at 0, the work experience heading at 1 and its entry at 2.
        api.reply(new SelectHApi(), "\"R1\"").reply(new SelectJobApi(), "[{\"uuid\":0,\"cvName\":\"基本信息\",\"cvContent\":[{\"cvName\":\"王小明\"}]},"
                        + "{\"uuid\":2,\"cvName\":\"工作经历\",\"cvContent\":[{\"uuid\":\"w1\",\"corporateName\":\"东方重工\"}]}]")
                .reply(new IndustryClassifyApi(), "[{\"code\":\"C\",\"name\":\"制造\",\"children\":[{\"code\":\"C1\",\"name\":\"机械\"},"
                        + "{\"code\":\"C2\",\"name\":\"电子\"}]}]")
                .reply(new AddOrModifyCrApi(), "\"ok\"");
        ApiReplies.logIn();
        ARouter.getInstance().build("/module_home/MyOnlineResume").navigation();
        MyOnlineResumeActivity resume = open(MyOnlineResumeActivity.class);
        RecyclerView sections = resume.findViewById(R.id.recyclerView);
        until(() -> sections.getAdapter().getItemCount() == 3);
        // The add button sits on the work experience heading row.
        row(sections, 1).findViewById(R.id.tv_item_add).performClick();
        AddOrModifyWorkExperienceActivity editor = open(AddOrModifyWorkExperienceActivity.class);
        // The title bar's right view saves; with every field empty the company name is checked
        // first.
        editor.getTitleBar().getRightView().performClick();
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.ry_industry).performClick();
        // The industry picker is only recorded as started for a result, so it is built by hand
        // from that intent below.
        ShadowActivity.IntentForResult forResult = shadowOf(editor).getNextStartedActivityForResult();
        // The request code the editor uses; the result is fed back with the same intent further
        // down.
        assertEquals(125, forResult.requestCode);
        IndustryClassifyActivity industries = Robolectric.buildActivity(IndustryClassifyActivity.class, forResult.intent).setup().get();
        RecyclerView groups = industries.findViewById(R.id.recyclerView);
        // Waiting on the request as well makes sure the reply filled the list; the single scripted
        // industry appears at row 1 of two rows.
        until(() -> groups.getAdapter().getItemCount() == 2 && !api.bodies(new IndustryClassifyApi()).isEmpty());
        ApiReplies.settle();
        industries.getTitleBar().getRightView().performClick();
        // Saving with no industry picked is refused.
        assertEquals("至少选择一个行业", ShadowToast.getTextOfLatestToast());
        assertEquals("制造", text(shown(groups, 1), R.id.tv_industry));
        // Clicking the group expands its tag flow of sub-industries.
        row(groups, 1).performClick();
        View group = row(groups, 1);
        assertEquals(View.VISIBLE, group.findViewById(R.id.tag_flow_layout).getVisibility());
        ViewGroup tags = group.findViewById(R.id.tag_flow_layout);
        // Child 1 is the second sub-industry, "电子".
        tags.getChildAt(1).performClick();
        // One picked out of a limit of three.
        assertEquals("1/3", text(industries, R.id.tv_select_count));
        industries.getTitleBar().getRightView().performClick();
        assertTrue(industries.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(industries).getResultCode());
        // Robolectric does not route results between activities, so the picker's result is handed
        // to the editor by hand.
        shadowOf(editor).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(industries).getResultIntent());
        assertEquals("电子", text(editor, R.id.tv_industry));

        ((TextView) editor.findViewById(R.id.tv_company_name)).setText("星河机械");
        ((TextView) editor.findViewById(R.id.tv_start_date)).setText("2020-01");
        ((TextView) editor.findViewById(R.id.tv_end_date)).setText("2023-06");
        ((TextView) editor.findViewById(R.id.tv_work_content)).setText("焊接");
        // The fields set above fill everything except the department, so this save stops at the
        // department check and sends nothing.
        editor.getTitleBar().getRightView().performClick();
        assertEquals("请输入部门名称", ShadowToast.getTextOfLatestToast());
        assertTrue(api.bodies(new AddOrModifyCrApi()).isEmpty());
        ((TextView) editor.findViewById(R.id.tv_department)).setText("生产部");
        editor.getTitleBar().getRightView().performClick();
        until(editor::isFinishing);
        // Start and end months are joined with a comma into time, and the industry picked above
        // becomes reIndustry.
        String sent = api.bodies(new AddOrModifyCrApi()).get(0);
        assertTrue(sent, sent.contains("\"corporateName\":\"星河机械\"") && sent.contains("\"time\":\"2020-01,2023-06\"")
                && sent.contains("\"reIndustry\":\"电子\"") && sent.contains("\"reDept\":\"生产部\"") && sent.contains("\"workStatus\":\"2\""));
    }

    @Test
    public void eachRankingOfTheHomeTabShowsItsNames() {
        // One reply serves all four tabs, so the expected names show which field each tab reads:
        // the first the company name, the second real_name, the third and fourth user_actualname.
        api.reply(new IndexLeaderboardApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"company_name\":\"星河机械\",\"real_name\":\"李四\",\"user_actualname\":\"王五\",\"score\":80}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = page(home, HomeFragment.class);
        ViewPager pager = page.findViewById(R.id.viewPager);
        int[] tabs = {R.id.radio_one, R.id.radio_two, R.id.radio_three, R.id.radio_four};
        String[] names = {"星河机械", "李四", "王五", "王五"};
        for (int i = 0; i < tabs.length; i++) {
            page.findViewById(tabs[i]).performClick();
            // Tab i sends type i + 1; for example the third tab, i = 2, sends "type":3.
            String type = "\"type\":" + (i + 1);
            // The wait searches every body sent so far, since each click adds one.
            until(() -> api.bodies(new IndexLeaderboardApi()).stream().anyMatch(body -> body.contains(type)));
            // The ranking list lives in the pager's i-th page, so its view is reached through the
            // adapter rather than the activity.
            RecyclerView ranking = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(i).requireView().findViewById(R.id.recycler_view_ranking);
            until(() -> ranking.getAdapter().getItemCount() == 1);
            assertEquals(names[i], text(row(ranking, 0), R.id.tv_title));
        }
    }

    private MyJobWantedActivity myJobWanted() {
        // Statistics are scripted before navigation because the screen requests them as it opens.
        api.reply(new PersonalStatisticsApi(), "{\"collectionCount\":\"2\",\"deliveryCount\":\"1\",\"statistical\":\"1\",\"footprint\":\"1\"}");
        ApiReplies.logIn();
        ARouter.getInstance().build("/module_home/MyJobWanted").navigation();
        MyJobWantedActivity mine = open(MyJobWantedActivity.class);
        // Waits until a statistics value shows, so callers click on a loaded screen.
        until(() -> "1".equals(text(mine, R.id.tv_td_number)));
        return mine;
    }

    /**
     * One question with six answers scored from 5 down to 0; the evaluation test uses it twice.
     */
    private static String question(String title) {
        return "{\"title\":\"" + title + "\",\"norm\":\"感受\",\"satisfaction\":5,\"satisfy\":4,\"likes\":3,\"recogniz\":2,"
                + "\"general\":1,\"needToimprove\":0}";
    }
}
