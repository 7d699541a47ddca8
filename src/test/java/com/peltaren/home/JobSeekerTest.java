/*
 * Drives the job seeker screens of the home module under Robolectric, with server calls answered
 * by canned JSON registered on an ApiReplies instance before each screen is built. Each test
 * builds or routes to an activity, waits with until for the replies to reach the views, then
 * clicks through and asserts on view text, toasts, started intents and the request bodies read
 * back through api.bodies. The api field is created before each test and stopped after it, so each
 * test begins with its own replies. Login state and the user info cached in HawkUtil are set
 * inside each test, and several flows behave differently depending on them.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.click;
import static com.peltaren.ApiReplies.dialogWith;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltaren.ApiReplies;
import com.peltaren.common.activity.StaticStateActivity;
import com.peltaren.common.api.collect.GetCompanyDetailsApi;
import com.peltaren.common.api.delivery.JobCompanyCvAddApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.recruit.QueryJobRecruitDetailsApi;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.api.user.UserInfoApi;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.request.UpdateImageApi;
import com.peltaren.home.activity.insured.InsuredHomeActivity;
import com.peltaren.home.activity.jobwanted.AddOrModifyWorkExperienceActivity;
import com.peltaren.home.activity.jobwanted.BasicDataActivity;
import com.peltaren.home.activity.jobwanted.CompanyDetailsActivity;
import com.peltaren.home.activity.jobwanted.DeliverySuccessActivity;
import com.peltaren.home.activity.jobwanted.JobClassifyActivity;
import com.peltaren.home.activity.jobwanted.JobPostDetailsActivity;
import com.peltaren.home.activity.jobwanted.JobSearchActivity;
import com.peltaren.home.activity.jobwanted.JobWantedHomeActivity;
import com.peltaren.home.activity.jobwanted.MyOnlineResumeActivity;
import com.peltaren.home.activity.jobwanted.ReportActivity;
import com.peltaren.home.activity.jobwanted.SelfEvaluationActivity;
import com.peltaren.home.activity.onegold.OneGoldHomeActivity;
import com.peltaren.home.activity.recruit.RecruitHomeActivity;
import com.peltaren.home.activity.socialsecurity.SocialSecurityHomeActivity;
import com.peltaren.home.adapter.ImageNetAdapter;
import com.peltaren.home.api.AddOrModifyEvaluateApi;
import com.peltaren.home.api.BasicDataModifyApi;
import com.peltaren.home.api.JobClassifyApi;
import com.peltaren.home.api.JobRecruitRetrieveApi;
import com.peltaren.home.api.SelectCvApi;
import com.peltaren.home.api.SelectIApi;
import com.peltaren.home.api.SelectJobApi;
import com.peltaren.home.fragment.jobwanted.HomeFragment;
import com.peltaren.module_shopping_mall.activity.FileDetailsActivity;
import com.peltaren.module_shopping_mall.activity.MoreShopActivity;
import com.peltaren.module_shopping_mall.activity.OtherShopActivity;
import com.peltaren.module_shopping_mall.activity.ShoppingMallActivity;
import com.peltaren.user.activity.CodeLoginActivity;
import com.peltaren.widget.view.SimpleRatingBar;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.module_headhunt.common.HeadhuntListActivity;
import com.selnoto.module_headhunt.personal.PersonalPostListActivity;
import com.selnoto.myapi.common.BannerApi;
import com.selnoto.myapi.home.IndexSgslistApi;
import com.selnoto.myapi.im.TokenUpdateApi;
import com.selnoto.myapi.personal.FindInitializeApi;
import com.selnoto.myapi.personal.FindPerfectApi;
import com.selnoto.myapi.shopmail.StoreGoodsIndexListApi;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The job seeker's side of the home module: the home tab, finding a job and its company, sending
 * the resume, reporting a company, the job classification picker and the online resume.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSeekerTest {

    /**
     * Company detail reply shared by the company tests; its snapshot field holds a JSON string,
     * escaped a second time inside this literal, rather than a nested object.
     */
    private static final String COMPANY = "{\"companyName\":\"星河机械\",\"companyNature\":\"民营\","
            + "\"snapshot\":\"{\\\"unitName\\\":\\\"星河机械有限公司\\\",\\\"address\\\":\\\"上海浦东\\\"}\"}";

    /**
     * Job detail reply reused by several tests. Its uuid J1 is what the detail request and the
     * resume delivery are checked against, and conpanyId 88 is what the company request must
     * carry. interviewM 100 and recruitM 200 add up to the 300 asserted on the search row.
     */
    private static final String JOB = "{\"uuid\":\"J1\",\"workName\":\"焊工\",\"companyName\":\"星河机械\",\"conpanyId\":\"88\","
            + "\"salary\":\"6000\",\"city\":\"上海\",\"area\":\"浦东\",\"experience\":\"3年\",\"education\":\"3\","
            + "\"interviewM\":\"100\",\"recruitM\":\"200\",\"userCreditscore\":\"80\",\"workDetails\":\"焊接钢结构\"}";

    /**
     * Holds the canned replies and the recorded request bodies for one test; a new one is made in
     * setUp and stopped in tearDown.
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
    public void homeTabShowsTheServersPagesAndOpensEveryEntry() {
        // Home tab replies: two banner images, one goods record and one shop. The counts waited
        // for below, two banners and one shop, come straight from these arrays.
        api.reply(new BannerApi(), "[{\"image\":\"http://img.test/b1.png\"},{\"image\":\"http://img.test/b2.png\"}]")
                .reply(new StoreGoodsIndexListApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"uuid\":\"g1\",\"title\":\"年终总结\",\"integral\":\"30\"}]}")
                .reply(new IndexSgslistApi(), "[{\"uuid\":\"s1\",\"user_nickname\":\"张三\",\"count\":\"12\"}]");
        // setup() takes the activity through create, start and resume before the fragment's views
        // are looked up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = page(home, HomeFragment.class);
        Banner banner = page.findViewById(R.id.banner);
        RecyclerView goods = page.findViewById(R.id.recycler_view_shopping);
        RecyclerView shops = page.findViewById(R.id.recycler_view_shop);
        // Waits until both banner images and the single shop have reached their adapters; the
        // goods list is not part of the condition and is read only after it.
        until(() -> banner.getAdapter() instanceof ImageNetAdapter && ((ImageNetAdapter) banner.getAdapter()).getRealCount() == 2
                && shops.getAdapter().getItemCount() == 1);
        // getData(1) is the second banner record, so this checks that the reply's order is kept.
        assertEquals("http://img.test/b2.png", ((ImageNetAdapter) banner.getAdapter()).getData(1).getImage());
        View good = shown(goods, 0);
        assertEquals("年终总结", text(good, R.id.tv_file_name));
        good.performClick();
        // A goods row starts the file details screen with the record's uuid under the id extra.
        assertEquals("g1", started(FileDetailsActivity.class).getStringExtra("id"));
        View shop = shown(shops, 0);
        assertEquals("张三", text(shop, R.id.tv_dp_name));
        shop.performClick();
        // A shop row passes its uuid under sid, a different key from the goods row.
        assertEquals("s1", started(OtherShopActivity.class).getStringExtra("sid"));

        RecyclerView products = page.findViewById(R.id.recycler_view_menu);
        // Six product entries in list order. The last three open the same StaticStateActivity and
        // differ only in the type extra given in types at the same index: entry 3 expects 2, entry
        // 4 expects 3, entry 5 expects 1.
        Class<?>[] screens = {SocialSecurityHomeActivity.class, OneGoldHomeActivity.class, InsuredHomeActivity.class,
                StaticStateActivity.class, StaticStateActivity.class, StaticStateActivity.class};
        int[] types = {0, 0, 0, 2, 3, 1};
        // Each pass clicks row i and expects screens[i] with types[i]. getIntExtra falls back to
        // 0, so rows 0 to 2 pass whether or not a type extra is sent.
        for (int i = 0; i < screens.length; i++) {
            shown(products, i).performClick();
            assertEquals(types[i], started(screens[i].asSubclass(Activity.class)).getIntExtra("type", 0));
        }
        click(page.findViewById(R.id.ry_one));
        started(JobWantedHomeActivity.class);
        click(page.findViewById(R.id.item_one));
        started(ShoppingMallActivity.class);
        click(page.findViewById(R.id.item_two));
        started(MoreShopActivity.class);
        // While logged out, this entry leads to the code login screen; after ApiReplies.logIn the
        // same click on the same page opens the recruiter home, so the check happens at click
        // time.
        click(page.findViewById(R.id.ry_two));
        started(CodeLoginActivity.class);
        ApiReplies.logIn();
        click(page.findViewById(R.id.ry_two));
        started(RecruitHomeActivity.class);
        click(page.findViewById(R.id.ry_three));
        started(HeadhuntListActivity.class);
        click(page.findViewById(R.id.ry_four));
        started(PersonalPostListActivity.class);
    }

    @Test
    public void aSearchedJobShowsItsDetailsAndItsCompany() {
        // The search reply reuses JOB with the credit score raised from 80 to 89.5, and the row's
        // rating bar is later expected at grade 4.
        api.reply(new JobRecruitRetrieveApi(), "{\"total\":1,\"pages\":1,\"records\":[" + JOB.replace("\"80\"", "\"89.5\"") + "]}")
                .reply(new QueryJobRecruitDetailsApi(), JOB)
                .reply(new GetCompanyDetailsApi(), COMPANY);
        ApiReplies.logIn();
        JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class).setup().get();
        // Clicking the city field while the search box is still empty produces the empty-search
        // toast, before any text is typed.
        search.findViewById(R.id.tv_city).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ed_content)).setText("焊");
        RecyclerView jobs = search.findViewById(R.id.recyclerView);
        // Typing alone starts the search; no button is pressed before waiting for the one result.
        until(() -> jobs.getAdapter().getItemCount() == 1);
        // The first recorded search body must carry the typed character.
        assertTrue(api.bodies(new JobRecruitRetrieveApi()).get(0).contains("焊"));
        View job = row(jobs, 0);
        assertEquals("焊工", text(job, R.id.tv_job_name));
        // City and area are joined with a middle dot on the row.
        assertEquals("上海·浦东", text(job, R.id.tv_city));
        assertEquals("悬赏金:300", text(job, R.id.tv_offer_a_reward));
        // The delta of 0 makes the grade comparison exact.
        assertEquals(4, ((SimpleRatingBar) job.findViewById(R.id.start_view)).getGrade(), 0);

        click(search.findViewById(R.id.tv_screen));
        // The filter dialog is found by its confirm button. Picking the third option and
        // confirming turns the label into the count form, showing 1.
        RecyclerView filters = dialogWith(R.id.tv_confirm).findViewById(R.id.recyclerView);
        shown(filters, 2).performClick();
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        assertEquals("筛选·1", text(search, R.id.tv_screen));
        // Switching to the second radio tab and back returns the filter label to its plain text.
        search.findViewById(R.id.radio_two).performClick();
        search.findViewById(R.id.radio_one).performClick();
        assertEquals("筛选", text(search, R.id.tv_screen));

        // Clicking the search row opens the detail screen, which is then loaded from
        // QueryJobRecruitDetailsApi.
        job.performClick();
        JobPostDetailsActivity details = open(JobPostDetailsActivity.class);
        until(() -> "焊工".equals(text(details, R.id.tv_job_name)));
        assertEquals("星河机械", text(details, R.id.tv_company_name));
        assertEquals("焊接钢结构", text(details, R.id.tv_details));
        // The detail request body must be exactly the job uuid and nothing else.
        assertEquals("[{\"uuid\":\"J1\"}]", api.bodies(new QueryJobRecruitDetailsApi()).toString());

        details.findViewById(R.id.ry_company_details).performClick();
        CompanyDetailsActivity company = open(CompanyDetailsActivity.class);
        until(() -> "星河机械".equals(text(company, R.id.tv_company_name)));
        assertEquals("民营", text(company, R.id.tv_nature));
        // The company request must contain 88, which comes from JOB's conpanyId and not from the
        // route.
        assertTrue(api.bodies(new GetCompanyDetailsApi()).get(0).contains("88"));
    }

    @Test
    public void sendingTheResumeRunsTheChainToTheSuccessPage() {
        // The delivery chain has a reply for each call it makes: user info with userRealname 3, a
        // resume initialized as R1, FindPerfectApi true, the resume id, an empty job list, the
        // delivery reply with deci 5 and the chat token lookup.
        api.reply(new QueryJobRecruitDetailsApi(), JOB).reply(new UserInfoApi(), "{\"userRealname\":\"3\"}")
                .reply(new FindInitializeApi(), "{\"status\":true,\"cvUuid\":\"R1\"}").reply(new FindPerfectApi(), "true")
                .reply(new SelectHApi(), "\"R1\"").reply(new SelectJobApi(), "[]")
                .reply(new JobCompanyCvAddApi(), "{\"deci\":\"5\",\"cvUuid\":\"R1\",\"name\":\"王小明\"}")
                .reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"im88\"}");
        JobPostDetailsActivity details = details();
        // Waits for the user info reply to be cached under USER_INFO. The next test shows that the
        // send button follows this cached value.
        until(() -> "3".equals(userInfo().getUserRealname()));
        details.findViewById(R.id.btn_send_resume).performClick();
        // The detail screen finishes once the chain completes; the delivery body carries J1 as
        // recruitUuid.
        until(details::isFinishing);
        assertTrue(api.bodies(new JobCompanyCvAddApi()).get(0).contains("\"recruitUuid\":\"J1\""));
        Intent success = started(DeliverySuccessActivity.class);
        // The deci value 5 from the delivery reply reaches the success screen as its integral
        // extra.
        assertEquals("5", success.getStringExtra("integral"));
        // The started intent is replayed into a real DeliverySuccessActivity so the text it shows
        // can be checked.
        DeliverySuccessActivity page = Robolectric.buildActivity(DeliverySuccessActivity.class, success).setup().get();
        assertEquals("您的简历投递成功企业预计会在1-3天内给您回复", text(page, R.id.tv_content));
    }

    @Test
    public void anUnfinishedResumeOrAPendingNameStopsTheSending() {
        // userRealname 2 and an uninitialized resume set up two separate refusals in one test.
        api.reply(new QueryJobRecruitDetailsApi(), JOB).reply(new UserInfoApi(), "{\"userRealname\":\"2\"}")
                .reply(new FindInitializeApi(), "{\"status\":false}");
        JobPostDetailsActivity details = details();
        until(() -> "2".equals(userInfo().getUserRealname()));
        details.findViewById(R.id.btn_send_resume).performClick();
        // With userRealname 2 the click stops at the under-review toast.
        assertEquals("实名信息审核中", ShadowToast.getTextOfLatestToast());

        // ApiReplies.settle is called before the cache is replaced, so the first click's work is
        // done first.
        ApiReplies.settle();
        // Overwriting USER_INFO with userRealname 3 gets the next click past the name check to the
        // resume check.
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, realName("3"));
        details.findViewById(R.id.btn_send_resume).performClick();
        // The resume check ends in a message dialog; its confirm button opens the online resume
        // screen instead of sending.
        until(() -> dialogWith(R.id.tv_message_confirm) != null);
        assertEquals("简历未填写", text(dialogWith(R.id.tv_message_confirm), R.id.tv_message_title));
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        started(MyOnlineResumeActivity.class);
        // Neither refusal sends a delivery request.
        assertTrue(api.bodies(new JobCompanyCvAddApi()).isEmpty());
    }

    @Test
    public void aCompanyIsReportedWithOneReason() {
        api.reply(new GetCompanyDetailsApi(), COMPANY);
        ApiReplies.logIn();
        // The company screen is built directly with companyId 88 in the intent, not reached from a
        // job.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailsActivity.class).putExtra("companyId", "88");
        CompanyDetailsActivity company = Robolectric.buildActivity(CompanyDetailsActivity.class, intent).setup().get();
        company.findViewById(R.id.img_report).performClick();
        ReportActivity report = open(ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // Waits for the third reason row to be bound before clicking it.
        until(() -> reasons.findViewHolderForAdapterPosition(2) != null);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Selection is read from the drawable resource on each row's mark: row 2 turns to the
        // selected icon while row 0 stays unselected.
        until(() -> mark(reasons, 2) == R.mipmap.icon_radio_select);
        assertEquals(R.mipmap.icon_radio_unselect, mark(reasons, 0));
        ((EditText) report.findViewById(R.id.ed_content)).setText("虚假广告");
        // Four characters typed leave the counter at 246/250, that is 250 minus 4.
        assertEquals("246/250", text(report, R.id.tv_count));
        // The title bar's right view submits; success shows as a toast plus the screen finishing.
        report.getTitleBar().getRightView().performClick();
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void jobClassifyReturnsThePickedJob() {
        // A three-level tree: one category, one subgroup and two leaf jobs.
        api.reply(new JobClassifyApi(), "[{\"code\":\"1\",\"name\":\"制造\",\"children\":[{\"code\":\"11\",\"name\":\"生产\","
                + "\"children\":[{\"code\":\"111\",\"name\":\"焊工\"},{\"code\":\"112\",\"name\":\"钳工\"}]}]}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing with request code 120 from a bare activity lets the test read back the intent
        // and code ARouter started for a result.
        ARouter.getInstance().build("/module_home/jobClassIfy").navigation(host, 120);
        ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(120, forResult.requestCode);
        // The recorded intent is replayed into the classify screen, so it receives the routed
        // extras.
        JobClassifyActivity classify = Robolectric.buildActivity(JobClassifyActivity.class, forResult.intent).setup().get();
        RecyclerView grid = classify.findViewById(R.id.recycler_view_two);
        until(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // Position 0 of the second list shows the subgroup heading; clicking position 2 returns
        // the second leaf job.
        assertEquals("生产", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_head_title));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(classify.isFinishing());
        // The pick comes back as RESULT_OK with a JobClassifyResp serialized under jobClassify.
        assertEquals(Activity.RESULT_OK, shadowOf(classify).getResultCode());
        assertEquals("钳工", ((JobClassifyResp) shadowOf(classify).getResultIntent().getSerializableExtra("jobClassify")).getName());
    }

    @Test
    public void onlineResumeShowsItsSectionsAndTheSelfEvaluationIsSaved() {
        // The resume has three sections with uuid 0, 2 and 7. Basic data takes one row and each of
        // the other two a heading and one entry, so 1 + 2 + 2 gives the five rows waited for.
        api.reply(new SelectHApi(), "\"R1\"").reply(new SelectJobApi(), "[{\"uuid\":0,\"cvName\":\"基本信息\",\"cvContent\":[{\"cvName\":\"王小明\","
                        + "\"nameNumber\":\"110101199003071234\",\"jobsTime\":\"3\",\"currentResidence\":\"上海\"}]},"
                        + "{\"uuid\":2,\"cvName\":\"工作经历\",\"cvContent\":[{\"uuid\":\"w1\",\"corporateName\":\"星河机械\",\"time\":\"2020-2023\","
                        + "\"reDept\":\"生产部\",\"rePosition\":\"焊工\",\"content\":\"焊接\"}]},"
                        + "{\"uuid\":7,\"cvName\":\"自我评价\",\"cvContent\":[{\"uuid\":\"e1\",\"content\":\"踏实肯干\"}]}]")
                .reply(new SelectIApi(), "{\"uuid\":\"e1\",\"content\":\"踏实肯干\"}").reply(new AddOrModifyEvaluateApi(), "\"ok\"");
        ApiReplies.logIn();
        ARouter.getInstance().build("/module_home/MyOnlineResume").navigation();
        MyOnlineResumeActivity resume = open(MyOnlineResumeActivity.class);
        RecyclerView sections = resume.findViewById(R.id.recyclerView);
        until(() -> sections.getAdapter().getItemCount() == 5);
        assertEquals("王小明", text(row(sections, 0), R.id.tv_real_name));
        assertEquals("男", text(row(sections, 0), R.id.tv_sex));
        // jobsTime 3 in the basic section appears as the work-year text.
        assertEquals("工作3年", text(row(sections, 0), R.id.tv_work_year));
        assertEquals("工作经历", text(row(sections, 1), R.id.tv_head_title));
        assertEquals("星河机械", text(row(sections, 2), R.id.tv_company_name));
        assertEquals("自我评价", text(row(sections, 3), R.id.tv_head_title));
        assertEquals("踏实肯干", text(row(sections, 4), R.id.tv_evaluate));

        row(sections, 1).findViewById(R.id.tv_item_add).performClick();
        // The add link in the work heading opens the experience editor with type 0. The default of
        // -1 makes a missing extra fail the check.
        assertEquals(0, started(AddOrModifyWorkExperienceActivity.class).getIntExtra("type", -1));
        row(sections, 4).performClick();
        SelfEvaluationActivity evaluation = open(SelfEvaluationActivity.class);
        EditText content = evaluation.findViewById(R.id.ed_content);
        // The evaluation screen loads its text from SelectIApi, so the wait is on the field's
        // content rather than on the screen opening.
        until(() -> "踏实肯干".equals(content.getText().toString()));
        content.setText("吃苦耐劳");
        evaluation.getTitleBar().getRightView().performClick();
        until(evaluation::isFinishing);
        // The saved body joins the resume id R1 from SelectHApi with the evaluation uuid e1 and
        // the edited text.
        assertEquals("[{\"cvUuid\":\"R1\",\"uuid\":\"e1\",\"content\":\"吃苦耐劳\"}]", api.bodies(new AddOrModifyEvaluateApi()).toString());
    }

    @Test
    public void onlineResumeWithoutAJobIntentionShowsItsEmptyRow() {
        // The intention section carries a single empty object.
        api.reply(new SelectHApi(), "\"R1\"").reply(new SelectJobApi(), "[{\"uuid\":0,\"cvName\":\"基本信息\",\"cvContent\":[{\"cvName\":\"王小明\"}]},"
                + "{\"uuid\":1,\"cvName\":\"求职意向\",\"cvContent\":[{}]}]");
        ApiReplies.logIn();
        ARouter.getInstance().build("/module_home/MyOnlineResume").navigation();
        MyOnlineResumeActivity resume = open(MyOnlineResumeActivity.class);
        RecyclerView sections = resume.findViewById(R.id.recyclerView);
        // Two sections become three rows: basic data, the intention heading and its empty-state
        // row.
        until(() -> sections.getAdapter().getItemCount() == 3);
        assertEquals("求职意向", text(row(sections, 1), R.id.tv_head_title));
        assertEquals(View.VISIBLE, row(sections, 2).findViewById(R.id.ll_not_data).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the picture is decoded for real
    public void basicDataUploadsThePickedAvatarAndNeedsTheWorkTime() throws Exception {
        // workStatus 2 is asserted below by its label text, and the upload reply path is expected
        // again in the modify body.
        api.reply(new SelectHApi(), "\"R1\"").reply(new SelectJobApi(), "[{\"uuid\":0,\"cvName\":\"基本信息\",\"cvContent\":[{\"cvName\":\"王小明\"}]}]")
                .reply(new SelectCvApi(), "{\"nameNumber\":\"110101199003071234\",\"currentResidence\":\"上海\",\"workStatus\":\"2\"}")
                .reply(new getRealInfoApi(), "{\"name\":\"王小明\"}").reply(new BasicDataModifyApi(), "null").reply(new TokenUpdateApi(), "null")
                .reply(new UpdateImageApi(), "\"img/head.jpg\"");
        ApiReplies.logIn();
        // A user record with only a phone number is cached before the screen opens.
        UserInfoResp user = new UserInfoResp();
        user.setUserPhonenumber("13812345678");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
        ARouter.getInstance().build("/module_home/MyOnlineResume").navigation();
        MyOnlineResumeActivity resume = open(MyOnlineResumeActivity.class);
        RecyclerView sections = resume.findViewById(R.id.recyclerView);
        until(() -> sections.getAdapter().getItemCount() == 1);
        row(sections, 0).performClick();
        BasicDataActivity basic = open(BasicDataActivity.class);
        until(() -> "王小明".equals(text(basic, R.id.tv_real_name)) && "上海".equals(text(basic, R.id.tv_city)));
        assertEquals("在职-月内到岗", text(basic, R.id.tv_work_state));
        // A real 40 by 30 JPEG is written to a temp file so the picked media has a decodable file
        // behind it.
        File photo = File.createTempFile("head", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        // The avatar row opens a choice dialog; its second option starts the picker for a result,
        // which is answered with a one-item list through PictureSelector.putIntentResult.
        basic.findViewById(R.id.ry_user_head).performClick();
        dialogWith(R.id.tv_two).findViewById(R.id.tv_two).performClick();
        Intent picker = shadowOf(basic).getNextStartedActivityForResult().intent;
        shadowOf(basic).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // Waits for exactly one upload before saving.
        until(() -> api.bodies(new UpdateImageApi()).size() == 1);
        ApiReplies.settle();

        // Saving without a work start date is refused with a toast.
        basic.getTitleBar().getRightView().performClick();
        assertEquals("请选择参加工作时间", ShadowToast.getTextOfLatestToast());
        ((TextView) basic.findViewById(R.id.tv_work_date)).setText("2015-07");
        basic.getTitleBar().getRightView().performClick();
        until(basic::isFinishing);
        String sent = api.bodies(new BasicDataModifyApi()).toString();
        // The month 2015-07 is sent as a full timestamp on the first day at midnight, next to the
        // city, the name and the uploaded path; the message argument prints the body on failure.
        assertTrue(sent, sent.contains("2015-07-01 00:00:00") && sent.contains("上海") && sent.contains("王小明") && sent.contains("img/head.jpg"));
        // Exactly one modify request, so the refused save sent nothing.
        assertEquals(1, api.bodies(new BasicDataModifyApi()).size());
    }

    /**
     * Logs in and starts the detail screen for J1 through its static start from a bare host, then
     * waits for the job name so callers begin with loaded data.
     */
    private JobPostDetailsActivity details() {
        ApiReplies.logIn();
        JobPostDetailsActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "J1", 0);
        JobPostDetailsActivity details = open(JobPostDetailsActivity.class);
        until(() -> "焊工".equals(text(details, R.id.tv_job_name)));
        return details;
    }

    /**
     * Returns the resource id the row's mark drawable was created from, which lets selection
     * states be compared by icon.
     */
    private static int mark(RecyclerView reasons, int position) {
        ImageView mark = reasons.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_select);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the cached user info, falling back to an empty record so until conditions can call
     * getters before the reply arrives.
     */
    private static UserInfoResp userInfo() {
        UserInfoResp info = HawkUtil.getInstance().getSaveData(HawkUtil.USER_INFO);
        return info == null ? new UserInfoResp() : info;
    }

    /**
     * Builds a user record carrying only the given userRealname value.
     */
    private static UserInfoResp realName(String status) {
        UserInfoResp info = new UserInfoResp();
        info.setUserRealname(status);
        return info;
    }
}
