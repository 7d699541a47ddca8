/*
 * Drives the recruiter screens of the My tab under Robolectric. Each test scripts canned HTTP
 * replies on an ApiReplies instance, opens a screen and waits with until for those replies to
 * land. It then checks both what the screen shows and the request bodies the screen sent. Most
 * tests reach their screen through fromManager, which scripts a certified, fully set-up company,
 * opens the position manager and clicks one of its entries. Screen changes are followed through
 * the application's queue of started-activity intents: lastStarted and started drain that queue,
 * and opened builds the wanted activity from the intent it finds.
 */
package com.peltaren.my;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.shown;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SegmentTabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hjq.http.config.IRequestApi;
import com.peltaren.ApiReplies;
import com.peltaren.common.activity.UploadInformationActivity;
import com.peltaren.common.api.collect.JobCompanyCvPrsonalDetailsApi;
import com.peltaren.common.api.delivery.SelectEnterpriseApi;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.im.JobTokenSelectUserUuidApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.api.recruit.JobCvCompanyDeleteResumeApi;
import com.peltaren.common.api.recruit.QueryJobRecruitApi;
import com.peltaren.common.api.user.UserInfoApi;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.request.UpdateImageApi;
import com.peltaren.common.messsage.QuitThirteenMessage;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.activity.recruit.EnrollmentStatusDetailsActivity;
import com.peltaren.my.activity.recruit.EnrollmentStatusManagementActivity;
import com.peltaren.my.activity.recruit.EntryDetailsActivity;
import com.peltaren.my.activity.recruit.EntryManagerActivity;
import com.peltaren.my.activity.recruit.InterviewActivity;
import com.peltaren.my.activity.recruit.InterviewManagerActivity;
import com.peltaren.my.activity.recruit.InterviewNewDetailsActivity;
import com.peltaren.my.activity.recruit.LeavingCertificateActivity;
import com.peltaren.my.activity.recruit.MyFeedbackActivity;
import com.peltaren.home.activity.recruit.EnterpriseAttestationActivity;
import com.peltaren.home.activity.scancode.ScanCodeActivity;
import com.peltaren.home.api.ScanCodeCodeApi;
import com.peltaren.my.activity.recruit.PositionManagerHomeActivity;
import com.peltaren.my.activity.recruit.QRCodeShowActivity;
import com.peltaren.my.activity.recruit.ResumeCollectionActivity;
import com.peltaren.my.activity.recruit.SendEntryDataActivity;
import com.peltaren.my.fragment.MineNewFragment;
import com.peltaren.my.fragment.interview.InterviewFragment;
import com.peltaren.my.fragment.recruit.EnrollmentStatusManagementFragment;
import com.peltaren.my.fragment.recruit.EntryManagerFragment;
import com.peltaren.my.fragment.recruit.InterviewManagerFragment;
import com.peltaren.my.fragment.recruit.InterviewedManagerFragment;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.myapi.contact.HttpContact;
import com.selnoto.myapi.enterprise.JobCompanyFileIsUploadApi;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.enterprise.JobCompanyProveCertificationApi;
import com.selnoto.myapi.enterprise.JobInvitationSelectEntryApi;
import com.selnoto.myapi.my.CareerManagementListApi;
import com.selnoto.myapi.my.JobCompanySelectAmountApi;
import com.selnoto.myapi.my.JobCvCompanySearchResumeApi;
import com.selnoto.myapi.my.JobRecruitChangeStatusStatusApi;
import com.selnoto.myapi.my.JobRecruitDeleteApi;
import com.selnoto.myapi.remuse.ResignDetailsApi;
import com.selnoto.myapi.remuse.ResignListApi;
import com.selnoto.myapi.remuse.ResignMessagesApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * The recruiter's part of the My tab: the position manager and its gates, the positions by state
 * with their details and QR codes, the interviews, the entries, the staff and their leaving
 * certificates, the collected resumes, the entry-data invitation and the feedback form.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecruitTest {

    /**
     * A resume snapshot stored inside another JSON string: the Java escapes leave \" in the reply
     * text, so the snapshot field arrives as a string that holds a JSON array. Its single
     * cvContent entry carries userId 77, which the leaving flow later sends as the id "77" to find
     * an IM user.
     */
    private static final String SNAPSHOT = "[{\\\"cvContent\\\":[{\\\"cvName\\\":\\\"王五\\\",\\\"userId\\\":77,"
            + "\\\"nameNumber\\\":\\\"320500199001011234\\\"}]}]";
    /**
     * One online position reused across tests, with figures chosen so derived values can be
     * checked. interviewT 10 minus interviewP 3 gives the 7 expected on its row, and interviewM 10
     * plus recruitM 20.5 gives the 30.50 reward. des and desEntry are nested JSON strings for the
     * position and entry QR codes. Their id "old" differs from the company id C1, so the tests can
     * tell which id ends up in a code.
     */
    private static final String JOB = "{\"uuid\":\"J1\",\"workName\":\"焊工\",\"state\":\"1\",\"conpanyId\":\"C1\","
            + "\"interviewT\":\"10\",\"interviewP\":\"3\",\"interviewM\":\"10\",\"recruitT\":\"4\",\"recruitP\":\"1\","
            + "\"recruitM\":\"20.5\",\"education\":\"3\",\"salary\":\"5千-8千\","
            + "\"des\":\"{\\\"id\\\":\\\"old\\\",\\\"code\\\":\\\"M1\\\",\\\"type\\\":\\\"1\\\"}\","
            + "\"desEntry\":\"{\\\"id\\\":\\\"old\\\",\\\"code\\\":\\\"N1\\\",\\\"type\\\":\\\"2\\\"}\"}";

    /**
     * A new instance for each test; it serves the scripted replies and records the bodies sent to
     * each API, which bodies(...) returns.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in with login type "1". Under that type the My tab shows the
        // recruiter label checked in the first test.
        api = new ApiReplies();
        ApiReplies.logIn();
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
    }

    @After
    public void tearDown() throws Exception {
        // Stops this test's ApiReplies after each test.
        api.stop();
    }

    @Test
    public void myTabOpensThePositionManagerWhoseEntriesOpenTheirScreens() {
        // The scripted nick name gives the test something visible to wait on before it clicks
        // anything on the My page.
        api.reply(new UserInfoApi(), "{\"userRealname\":\"3\",\"userNickname\":\"老板\"}").reply(new JobCompanyIsOpenApi(), "2");
        // The manager's replies must already be scripted before item_two is clicked, because the
        // manager screen requests them as it opens.
        scriptManager();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View my = page(home, MineNewFragment.class);
        // Both conditions are needed: the nick name shows the user reply has been applied, and the
        // single IsOpen body shows the gate check was sent. settle then lets any remaining work
        // finish before the click.
        until(() -> "老板".equals(text(my, R.id.tv_nick_name)) && api.bodies(new JobCompanyIsOpenApi()).size() == 1);
        ApiReplies.settle();
        assertEquals("我的招聘", text(my, R.id.tv_qz_or_zp));
        my.findViewById(R.id.item_two).performClick();
        // opened builds the manager from the intent that the click queued; positionManager then
        // waits for the manager's data.
        PositionManagerHomeActivity manager = positionManager(opened(PositionManagerHomeActivity.class));
        // 3 and 5 are positionCount and interviewCount from the SelectAmount reply in
        // scriptManager. C1 is the uuid from the EnterpriseDataQuery reply; it is sent in the
        // count request and also stored in CompanySource.
        assertEquals("3", text(manager, R.id.tv_zx_count));
        assertEquals("5", text(manager, R.id.tv_dms));
        assertEquals("[{\"conpanyid\":\"C1\"}]", api.bodies(new JobCompanySelectAmountApi()).toString());
        assertEquals("C1", CompanySource.getCompanyId());

        // Each manager entry paired with the screen its click must start.
        Object[][] entries = {{R.id.ry_job_manager, InterviewActivity.class}, {R.id.ry_interview_manager, InterviewManagerActivity.class},
                {R.id.ry_entry_manager, EntryManagerActivity.class}, {R.id.item_jl_collect, ResumeCollectionActivity.class},
                {R.id.item_rz_zt, EnrollmentStatusManagementActivity.class}};
        for (Object[] entry : entries) {
            manager.findViewById((int) entry[0]).performClick();
            // lastStarted drains the started-intent queue on every pass, so each check sees only
            // the intent from its own click.
            assertEquals(((Class<?>) entry[1]).getName(), lastStarted().getComponent().getClassName());
        }
    }

    @Test
    public void positionsByStateGoOfflineOnlineAreDeletedAndShowDetailsAndQrCodes() throws Exception {
        // The first page holds two positions: J1 is online (state 1), and J2 is offline (state 2)
        // with headhunter H1. H1's IM id is scripted as IMH1, so the test can see a message reach
        // that conversation.
        api.reply(new QueryJobRecruitApi(), "{\"total\":2,\"pages\":1,\"records\":[" + JOB + ",{\"uuid\":\"J2\","
                        + "\"workName\":\"电工\",\"state\":\"2\",\"hid\":\"H1\",\"hname\":\"老周\",\"rid\":\"J2\","
                        + "\"interviewT\":\"5\",\"interviewP\":\"0\",\"recruitT\":\"2\",\"recruitP\":\"0\"}]}")
                .reply(new JobRecruitChangeStatusStatusApi(), "\"已修改\"").reply(new JobRecruitDeleteApi(), "\"已删除\"")
                .reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"IMH1\"}").reply(new InterviewNewDetailsApi(), JOB);
        InterviewActivity positions = fromManager(R.id.ry_job_manager, InterviewActivity.class);
        RecyclerView list = page(positions, InterviewFragment.class).findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(api.bodies(new QueryJobRecruitApi()).contains("{\"conpanyid\":\"C1\",\"current\":1,\"type\":1}"));
        View online = row(list, 0);
        // 7 is JOB's interviewT 10 minus interviewP 3.
        assertEquals("7", text(online, R.id.tv_ms_status));
        assertEquals("下线", text(online, R.id.tv_refresh));

        // A baseline count, so the reloads caused by the three actions below can be counted.
        int loads = api.bodies(new QueryJobRecruitApi()).size();
        // Taking the online position offline asks for confirmation before anything is sent.
        online.findViewById(R.id.tv_refresh).performClick();
        assertEquals("确认要下线职位吗?", text(dialogWith(R.id.tv_message_confirm), R.id.tv_message_message));
        confirm();
        // J2 is still the second row here; both clicks below act on the row as it was laid out
        // before any reload.
        View offline = row(list, 1);
        assertEquals("本职位指定 猎头-老周 帮您招聘", text(offline, R.id.tv_headhunting));
        // Only one confirm follows these two clicks, yet the bodies checked below show that both
        // the online change for J2 and its delete were sent.
        offline.findViewById(R.id.tv_refresh).performClick();
        offline.findViewById(R.id.tv_del).performClick();
        confirm();
        // Three reloads, one per action, must appear before the bodies are checked. A message must
        // also reach the headhunter's IM id IMH1.
        until(() -> api.bodies(new QueryJobRecruitApi()).size() >= loads + 3 && sentTo("IMH1") != null);
        // Type 2 goes with the offline click on J1 and type 1 with the online click on J2.
        assertTrue(api.bodies(new JobRecruitChangeStatusStatusApi()).containsAll(
                List.of("{\"type\":\"2\",\"uuid\":\"J1\"}", "{\"type\":\"1\",\"uuid\":\"J2\"}")));
        assertEquals("[{\"uuid\":\"J2\"}]", api.bodies(new JobRecruitDeleteApi()).toString());

        // The reloads return the same page, so row 0 is J1 again.
        row(list, 0).findViewById(R.id.tv_show_qr_code).performClick();
        QRCodeShowActivity qrCode = opened(QRCodeShowActivity.class);
        assertEquals("焊工", text(qrCode, R.id.tv_job_name));
        // The decoded code keeps des's code M1 and type 1, but carries the company id C1 where the
        // fixture holds "old".
        assertEquals("{\"id\":\"C1\",\"code\":\"M1\",\"type\":\"1\"}", qrText(qrCode));

        row(list, 0).performClick();
        InterviewNewDetailsActivity details = opened(InterviewNewDetailsActivity.class);
        // 30.50 is interviewM 10 plus recruitM 20.5 written with two decimals. Waiting on this
        // text shows the details reply has been applied.
        until(() -> "悬赏金：30.50".equals(text(details, R.id.tv_offer_a_reward)));
        assertEquals("中专/中技", text(details, R.id.tv_xl));
        // Taking the position offline from its details sends the third status change and reloads
        // the details, which makes the second details body.
        details.findViewById(R.id.tv_xx).performClick();
        until(() -> api.bodies(new InterviewNewDetailsApi()).size() == 2);
        assertEquals("{\"type\":\"2\",\"uuid\":\"J1\"}", api.bodies(new JobRecruitChangeStatusStatusApi()).get(2));
    }

    @Test
    public void positionDetailsShowTheLowestSalaryBandWithoutMonthCount() {
        // The same job with the lowest salary band; the details must show that band exactly as
        // given, with nothing appended.
        api.reply(new InterviewNewDetailsApi(), JOB.replace("5千-8千", "1千以下"));
        // Built straight from an intent that carries only the uuid extra.
        InterviewNewDetailsActivity details = Robolectric.buildActivity(InterviewNewDetailsActivity.class,
                new Intent().putExtra("uuid", "J1")).setup().get();
        until(() -> "悬赏金：30.50".equals(text(details, R.id.tv_offer_a_reward)));
        assertEquals("1千以下", text(details, R.id.tv_money));
    }

    @Test
    public void interviewsWaitingAreGroupedByDayAndDoneOnesListedWithTheirResult() {
        // Two interviews on the same day, with pages 2 so the list can load a second page. State 9
        // and state 8 are the two results checked later on the done tab.
        String interviews = "{\"total\":4,\"pages\":2,\"records\":[{\"id\":\"I1\",\"cvName\":\"王五\",\"state\":\"9\","
                + "\"receivingTime\":\"2024-05-01 09:00:00\",\"snapshot\":\"" + SNAPSHOT + "\"},{\"id\":\"I2\",\"cvName\":\"赵六\","
                + "\"state\":\"8\",\"receivingTime\":\"2024-05-01 09:00:00\",\"snapshot\":\"" + SNAPSHOT + "\"}]}";
        api.reply(new SelectEnterpriseApi(), interviews);
        InterviewManagerActivity interviewsScreen = fromManager(R.id.ry_interview_manager, InterviewManagerActivity.class);
        RecyclerView waiting = page(interviewsScreen, InterviewManagerFragment.class).findViewById(R.id.recyclerView);
        // Three items: one day header followed by the two interviews of that day.
        until(() -> waiting.getAdapter().getItemCount() == 3);
        assertEquals("[{\"enterpriseId\":\"C1\",\"current\":1,\"type\":\"1\",\"size\":10}]", api.bodies(new SelectEnterpriseApi()).toString());
        assertEquals("2024/05/01", text(row(waiting, 0), R.id.tv_time));
        assertEquals("赵六", text(row(waiting, 2), R.id.tv_cv_name));
        row(waiting, 2).performClick();
        // The row's click carries its interview id, I2, as the uuid extra.
        assertEquals("I2", lastStarted().getStringExtra("uuid"));
        // The next page's group comes in below, with the rows above it kept in place.
        assertEquals("赵六", text(shown(waiting, 2), R.id.tv_cv_name));
        // autoLoadMore returns true once loading has started; the same scripted reply then serves
        // as page two.
        assertTrue(((SmartRefreshLayout) page(interviewsScreen, InterviewManagerFragment.class).findViewById(R.id.refresh)).autoLoadMore());
        // Six items: the second page adds its own header and two rows after the first three.
        until(() -> waiting.getAdapter().getItemCount() == 6);
        assertEquals("赵六", text(shown(waiting, 2), R.id.tv_cv_name));
        assertEquals("2024/05/01", text(shown(waiting, 3), R.id.tv_time));

        ((ViewPager) interviewsScreen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The second tab sends its own query with type 2.
        RecyclerView done = page(interviewsScreen, InterviewedManagerFragment.class).findViewById(R.id.recyclerView);
        // untilLater is used because this tab's loading only completes once the main looper's
        // clock moves on.
        untilLater(() -> done.getAdapter().getItemCount() == 2);
        assertTrue(api.bodies(new SelectEnterpriseApi()).contains("{\"enterpriseId\":\"C1\",\"current\":1,\"type\":\"2\",\"size\":10}"));
        // The same two records appear here as plain rows with no header, each showing the result
        // text for its state: 9 first, then 8.
        assertEquals("面试已通过，已邀入职", text(row(done, 0), R.id.tv_status));
        assertEquals("面试未通过", text(row(done, 1), R.id.tv_status));
        row(done, 0).performClick();
        assertEquals("I1", lastStarted().getStringExtra("uuid"));
    }

    @Test
    public void entriesShowTheirStateEntryDataQrCodeAndDetails() throws Exception {
        // One entry in state 6 for CV1 on position J1. The invitation reply's certificate field is
        // an empty JSON array held in a string.
        api.reply(new CareerManagementListApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"id\":\"E1\",\"state\":\"6\","
                        + "\"cuuid\":\"CV1\",\"juuid\":\"J1\",\"workName\":\"焊工\",\"cvName\":\"王五\"}]}")
                .reply(new JobInvitationSelectEntryApi(), "{\"certificate\":\"[]\"}")
                .reply(new InterviewNewDetailsApi(), JOB)
                .reply(new JobCompanyCvPrsonalDetailsApi(), "{\"state\":\"6\",\"workName\":\"焊工\",\"jobsTime\":\"3\","
                        + "\"cvUuid\":\"CV1\",\"rid\":\"J1\",\"snapshot\":\"" + SNAPSHOT + "\"}");
        EntryManagerActivity entries = fromManager(R.id.ry_entry_manager, EntryManagerActivity.class);
        RecyclerView list = page(entries, EntryManagerFragment.class).findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(api.bodies(new CareerManagementListApi()).contains("{\"enterpriseId\":\"C1\",\"type\":9,\"current\":1,\"size\":10}"));
        View entry = row(list, 0);
        assertEquals("同意入职", text(entry, R.id.tv_status));

        // Viewing entry data requests the invitation for CV1 on J1 and passes its certificate
        // string on as the json extra, with type 1.
        entry.findViewById(R.id.tv_look_data).performClick();
        Intent entryData = started(UploadInformationActivity.class);
        assertEquals("[]", entryData.getStringExtra("json"));
        assertEquals(1, entryData.getIntExtra("type", 0));
        assertEquals("[{\"cvUuid\":\"CV1\",\"recruitUuid\":\"J1\"}]", api.bodies(new JobInvitationSelectEntryApi()).toString());
        // The QR screen opens on its second tab, which shows the entry code.
        entry.findViewById(R.id.tv_show_qr_code).performClick();
        QRCodeShowActivity qrCode = opened(QRCodeShowActivity.class);
        assertEquals(1, ((SegmentTabLayout) qrCode.findViewById(R.id.seg_tab_layout)).getCurrentTab());
        // The text decoded from the shown code is typed into the scan screen's manual field,
        // taking the code from display to scan.
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        ((EditText) scan.findViewById(R.id.ed_scan_content)).setText(qrText(qrCode));
        scan.findViewById(R.id.btn_scan_confirm).performClick();
        until(() -> api.bodies(new ScanCodeCodeApi()).size() == 1);
        // The scan request carries desEntry's code N1 and type 2, with the company id C1 in place
        // of "old".
        assertEquals("{\"id\":\"C1\",\"type\":\"2\",\"code\":\"N1\"}", api.bodies(new ScanCodeCodeApi()).get(0));

        // Opening the entry fetches its personal details by the entry id E1.
        entry.performClick();
        EntryDetailsActivity details = opened(EntryDetailsActivity.class);
        // Waiting on both conditions, then settling, makes sure the details reply and the job
        // reply are both applied before any field is read.
        until(() -> "已同意入职".equals(text(details, R.id.tv_status)) && api.bodies(new InterviewNewDetailsApi()).size() == 2);
        ApiReplies.settle();
        assertEquals("[{\"id\":\"E1\"}]", api.bodies(new JobCompanyCvPrsonalDetailsApi()).toString());
        assertEquals("男", text(details, R.id.tv_sex));
        assertEquals("3年经验", text(details, R.id.tv_work_year));
        // For this state 6 entry the confirm button is shown; its click passes the job reply on as
        // a serializable extra.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_confirm).getVisibility());
        details.findViewById(R.id.tv_confirm).performClick();
        assertEquals("J1", ((JobRecruitDetailsResp) lastStarted().getSerializableExtra("interview")).getUuid());
        // The resume link opens with the cv uuid from the details reply.
        details.findViewById(R.id.ry_look_details).performClick();
        assertEquals("CV1", lastStarted().getStringExtra("uuid"));
    }

    @Test
    public void staffLeavingFileIsUploadedAndSentAndTheCertificateDownloads() throws Exception {
        // Two staff rows that both use SNAPSHOT, so their name and IM user id 77 come from it. The
        // row in state 1 opens the leaving form, and the row in state -2 shows 离职 and opens its
        // certificate.
        String staff = "{\"total\":2,\"pages\":1,\"records\":[{\"state\":\"1\",\"cvUuid\":\"CV1\",\"recruitUuid\":\"J1\","
                + "\"workName\":\"焊工\",\"snapshot\":\"" + SNAPSHOT + "\"},{\"state\":\"-2\",\"cvUuid\":\"CV2\","
                + "\"recruitUuid\":\"J2\",\"snapshot\":\"" + SNAPSHOT + "\"}]}";
        // An ad-hoc API for the certificate file. The ResignDetails reply's imgUrl ends in this
        // path, and the test counts the requests made to it.
        IRequestApi file = () -> "files/leave.pdf";
        api.reply(new ResignListApi(), staff).reply(new UpdateImageApi(), "\"resign/a.pdf\"")
                .reply(new ResignMessagesApi(), "{\"uuid\":\"R1\"}").reply(new JobTokenSelectUserUuidApi(), "{\"uuid\":\"IM77\"}")
                .reply(new ResignDetailsApi(), "{\"imgUrl\":\"" + HttpContact.BASE_URL + "api/files/leave.pdf\"}")
                .reply(file, "\"证明\"");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // As on a device, the public folders (Download) lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        EnrollmentStatusManagementActivity staffScreen = fromManager(R.id.item_rz_zt, EnrollmentStatusManagementActivity.class);
        RecyclerView list = page(staffScreen, EnrollmentStatusManagementFragment.class).findViewById(R.id.recyclerView);
        // Each check advances the main looper before testing the row count.
        untilLater(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(api.bodies(new ResignListApi()).contains("{\"enterpriseId\":\"C1\",\"current\":1,\"type\":1}"));
        assertEquals("王五", text(row(list, 0), R.id.tv_nick_name));
        assertEquals("离职", text(row(list, 1), R.id.tv_status));

        // Clicking the status of the state 1 row opens the leaving form.
        row(list, 0).findViewById(R.id.tv_status).performClick();
        EnrollmentStatusDetailsActivity leaving = opened(EnrollmentStatusDetailsActivity.class);
        // Sending before any file has been picked is refused with a toast.
        leaving.findViewById(R.id.tv_send).performClick();
        assertEquals("请上传文件", ShadowToast.getTextOfLatestToast());
        // Picking a file starts an ACTION_GET_CONTENT chooser, whose result the test delivers by
        // hand below.
        leaving.findViewById(R.id.ll_file).performClick();
        Intent pick = lastStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 2048-byte file named leave.pdf in the app cache is what the picker returns; only its
        // name and its upload are checked.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leave.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write(new byte[2048]);
        }
        // receiveResult hands the form the picker result with the file's Uri, as if the chooser
        // had returned it.
        shadowOf(leaving).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The upload must have been sent and the description updated before the file name is read.
        until(() -> api.bodies(new UpdateImageApi()).size() == 1 && text(leaving, R.id.tv_upload_desc).contains("上传"));
        assertEquals("leave.pdf", text(leaving, R.id.tv_file_name));
        leaving.findViewById(R.id.tv_send).performClick();
        // Sending closes the form; the checks below read what it sent before closing.
        until(leaving::isFinishing);
        // The path from the UpdateImage reply is prefixed with OSS_HOST. rid and cvuuid come from
        // the staff row, and cuuid is the company id C1.
        assertEquals("[{\"rid\":\"J1\",\"cuuid\":\"C1\",\"cvuuid\":\"CV1\",\"imgUrl\":\"" + KeyContact.OSS_HOST + "resign/a.pdf\"}]",
                api.bodies(new ResignMessagesApi()).toString());
        // userId 77 from SNAPSHOT is looked up with type 0 to get the IM id IM77, and the quit
        // message goes to that id.
        assertEquals("[{\"id\":\"77\",\"type\":\"0\"}]", api.bodies(new JobTokenSelectUserUuidApi()).toString());
        assertTrue(sentTo("IM77") instanceof QuitThirteenMessage);

        // The state -2 row opens the leaving certificate instead of the form.
        row(list, 1).findViewById(R.id.tv_status).performClick();
        LeavingCertificateActivity certificate = opened(LeavingCertificateActivity.class);
        until(() -> "离职证明".equals(text(certificate, R.id.tv_file_name_new)));
        // The certificate is requested with the company, cv and position of that row.
        assertEquals("[{\"cuuid\":\"C1\",\"cvuuid\":\"CV2\",\"rid\":\"J2\"}]", api.bodies(new ResignDetailsApi()).toString());
        certificate.findViewById(R.id.tv_down_load_or_look).performClick();
        // This resolves under the external storage dir set above, so the test can list what the
        // download wrote.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // One request to the file's path and one file in Download show the certificate was fetched
        // and written.
        until(() -> api.bodies(file).size() == 1 && downloads.list() != null && downloads.list().length == 1);
        assertTrue(downloads.list()[0].endsWith(".pdf"));
    }

    @Test
    public void sendEntryDataNamesTheJobAndInvitesToEntry() {
        // The route carries the job name shown in the text and the three ids handed on to the
        // invite.
        ARouter.getInstance().build("/module_my/SendEntryData").withString("jobName", "焊工").withString("jobId", "J1")
                .withString("entryId", "E1").withString("cvUUid", "CV1").navigation();
        SendEntryDataActivity send = opened(SendEntryDataActivity.class);
        assertEquals("请将入职资料发送给求职者，并让面试者扫一扫您的焊工岗位入职二维码成功入职", text(send, R.id.tv_content));
        // Confirm hands the three ids on unchanged and closes this screen.
        send.findViewById(R.id.tv_confirm).performClick();
        Intent invite = lastStarted();
        assertEquals("J1", invite.getStringExtra("jobId"));
        assertEquals("E1", invite.getStringExtra("entryId"));
        assertEquals("CV1", invite.getStringExtra("cvUUid"));
        assertTrue(send.isFinishing());
    }

    @Test
    public void collectedResumesListOpenAndAreUncollected() {
        // One collected resume for CV1 with an empty jobCv object; the uncollect request is
        // answered with a plain message.
        api.reply(new JobCvCompanySearchResumeApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"cvUuid\":\"CV1\","
                        + "\"cvName\":\"赵六\",\"cvPosition\":\"焊工\",\"jobCv\":{}}]}")
                .reply(new JobCvCompanyDeleteResumeApi(), "\"已取消\"");
        ResumeCollectionActivity resumes = fromManager(R.id.item_jl_collect, ResumeCollectionActivity.class);
        RecyclerView list = resumes.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out row views, so this waits until the row is on screen, not
        // merely present in the adapter.
        untilLater(() -> list.getChildCount() == 1);
        assertEquals("{\"companyid\":\"C1\",\"current\":1}", api.bodies(new JobCvCompanySearchResumeApi()).get(0));
        assertEquals("赵六", text(list.getChildAt(0), R.id.tv_job_name));
        list.getChildAt(0).performClick();
        assertEquals("CV1", lastStarted().getStringExtra("uuid"));

        // A baseline count, used to detect the reload that follows the uncollect.
        int loads = api.bodies(new JobCvCompanySearchResumeApi()).size();
        ArrayList<View> menu = new ArrayList<>();
        // The uncollect action is found by its text, and the click goes to that text view's
        // parent.
        list.getChildAt(0).findViewsWithText(menu, "取消收藏", View.FIND_VIEWS_WITH_TEXT);
        ((View) menu.get(0).getParent()).performClick();
        // A further search request shows the list reloaded after the delete.
        untilLater(() -> api.bodies(new JobCvCompanySearchResumeApi()).size() > loads);
        assertEquals("[{\"companyid\":\"C1\",\"cvid\":\"CV1\"}]", api.bodies(new JobCvCompanyDeleteResumeApi()).toString());
    }

    @Test
    public void feedbackOffersOneProblemTypeAtATimeAndPicksPictures() {
        ARouter.getInstance().build("/module_my/MyFeedBack").navigation();
        MyFeedbackActivity feedback = opened(MyFeedbackActivity.class);
        RecyclerView types = feedback.findViewById(R.id.recyclerView);
        // Three problem types; the last is 其他.
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("其他", text(row(types, 2), R.id.tv_classify));
        // The accent color marks the chosen type, and the first type is chosen when the screen
        // opens.
        int chosen = feedback.getColor(R.color.colorAccent);
        assertEquals(chosen, ((TextView) row(types, 0).findViewById(R.id.tv_classify)).getCurrentTextColor());
        // Choosing the third type moves the mark: the third takes the accent color and the first
        // loses it, so only one type is chosen at a time.
        row(types, 2).performClick();
        assertEquals(chosen, ((TextView) row(types, 2).findViewById(R.id.tv_classify)).getCurrentTextColor());
        assertTrue(chosen != ((TextView) row(types, 0).findViewById(R.id.tv_classify)).getCurrentTextColor());

        RecyclerView pictures = feedback.findViewById(R.id.recyclerView_img);
        // With no picture picked, the list holds one item; its click opens a screen from the
        // com.luck.picture package.
        assertEquals(1, pictures.getAdapter().getItemCount());
        row(pictures, 0).performClick();
        assertTrue(lastStarted().getComponent().getClassName().startsWith("com.luck.picture"));
    }

    @Test
    public void recruitingIsGatedOnCertificationAndBasicDataAndFailedRepliesKeepListsEmpty() {
        // Basic data reports isfillInThe false, so clicking the recruiting entry must stop at the
        // basic data prompt.
        api.reply(new UserInfoApi(), "{\"userRealname\":\"3\"}").reply(new JobCompanyIsOpenApi(), "2")
                .reply(new JobCompanyBasicDataApi(), "{\"isfillInThe\":false}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View my = page(home, MineNewFragment.class);
        // Waits for the My page's two requests and lets pending work settle before the click.
        until(() -> api.bodies(new JobCompanyIsOpenApi()).size() == 1 && api.bodies(new UserInfoApi()).size() == 1);
        ApiReplies.settle();
        my.findViewById(R.id.item_two).performClick();
        until(() -> dialogWith(R.id.tv_message_confirm) != null);
        assertEquals("企业基础资料未完善，是否去完善？", text(dialogWith(R.id.tv_message_confirm), R.id.tv_message_message));
        dialogWith(R.id.tv_message_confirm).dismiss();

        // Certification now reports isfillInThe false, and the entry list request is scripted to
        // fail.
        api.reply(new JobCompanyProveCertificationApi(), "{\"isfillInThe\":false}").fail(new CareerManagementListApi());
        // The manager is built directly, so its own certification gate is what gets checked.
        PositionManagerHomeActivity manager = Robolectric.buildActivity(PositionManagerHomeActivity.class).setup().get();
        until(() -> api.bodies(new JobCompanyProveCertificationApi()).size() == 1);
        ApiReplies.settle();
        manager.findViewById(R.id.ry_entry_manager).performClick();
        // With certification missing, the entry manager's click opens the certification screen
        // instead of the entry list.
        assertEquals(EnterpriseAttestationActivity.class.getName(), lastStarted().getComponent().getClassName());

        // The entry manager is opened by route to show how it handles the failing list request.
        ARouter.getInstance().build("/module_my/entryManager").navigation();
        EntryManagerActivity entries = opened(EntryManagerActivity.class);
        until(() -> ShadowToast.showedToast("HTTP 500 Server Error"));
        View tab = page(entries, EntryManagerFragment.class);
        // A failed first page leaves the adapter empty, and the status layout is shown in place of
        // rows.
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(((StatusLayout) tab.findViewById(R.id.status_layout)).isShow());
    }

    /**
     * Waits until the manager has applied the counts (inductionCount 2 on tv_drz), sent one
     * certification query and at least one file-upload check. It then settles, so later clicks act
     * on a fully loaded screen.
     */
    private PositionManagerHomeActivity positionManager(PositionManagerHomeActivity manager) {
        until(() -> "2".equals(text(manager, R.id.tv_drz)) && api.bodies(new JobCompanyProveCertificationApi()).size() == 1
                && !api.bodies(new JobCompanyFileIsUploadApi()).isEmpty());
        ApiReplies.settle();
        return manager;
    }

    /** Opens the screen from the position manager's entry. */
    private <T extends Activity> T fromManager(int entry, Class<T> screen) {
        // Replies are scripted before the manager is built, because the manager requests them as
        // it opens.
        scriptManager();
        PositionManagerHomeActivity manager = positionManager(
                Robolectric.buildActivity(PositionManagerHomeActivity.class).setup().get());
        manager.findViewById(entry).performClick();
        return opened(screen);
    }

    /** The company is certified, its data filled in, its entry files uploaded. */
    private void scriptManager() {
        // Basic data filled in and certification state 2 let every manager entry through to its
        // screen. SelectAmount feeds the three counters, and EnterpriseDataQuery supplies the
        // company id C1 that later requests carry.
        api.reply(new JobCompanyBasicDataApi(), "{\"isfillInThe\":true,\"state\":1}")
                .reply(new JobCompanyProveCertificationApi(), "{\"isfillInThe\":true,\"state\":2}")
                .reply(new EnterpriseDataQueryApi(), "{\"uuid\":\"C1\",\"companyName\":\"卓越科技\"}")
                .reply(new JobCompanySelectAmountApi(), "{\"positionCount\":\"3\",\"interviewCount\":\"5\",\"inductionCount\":\"2\"}")
                .reply(new JobCompanyFileIsUploadApi(), "true");
    }

    private void confirm() {
        // Clicks the confirm button of the message dialog that is showing.
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
    }

    /**
     * Reads the QR bitmap back from the ImageView and decodes it with ZXing, so tests compare the
     * encoded text rather than pixels.
     */
    private static String qrText(QRCodeShowActivity screen) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Fills one ARGB int per pixel, row by row, with the stride equal to the width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // PURE_BARCODE tells the reader the image holds only the code, so it reads the modules
        // directly without searching for the code. If no code is found, decode throws and the test
        // fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** The latest message this device sent to the IM target, or null. */
    private static MessageContent sentTo(String targetId) {
        // A one-cell array lets the anonymous callback hand its result out; the cell is read as
        // soon as the call returns.
        Conversation[] found = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId,
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        found[0] = conversation;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // Null when no conversation was delivered before the call returned, or when the lookup
        // reported an error.
        return found[0] == null ? null : found[0].getLatestMessage();
    }

    private static void untilLater(BooleanSupplier condition) {
        until(() -> {
            // Before each check, advances the main looper clock by 200 ms and runs whatever falls
            // due, so work posted with a delay can complete between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static Intent lastStarted() {
        Intent last = null;
        // Draining the queue keeps only the newest intent, so later lookups see only screens
        // started after this call; the result is null when nothing was started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    private static <T extends Activity> T opened(Class<T> screen) {
        // Robolectric does not launch started activities itself, so the screen is built from the
        // queued intent in order to receive its extras.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Waits for the screen to be started; screens started before it are dropped. */
    private static Intent started(Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        until(() -> {
            // Each check drains what has been queued so far and keeps the newest; the wait ends
            // once the newest intent is for the wanted screen.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started[0] = next;
            }
            return started[0] != null && screen.getName().equals(started[0].getComponent().getClassName());
        });
        return started[0];
    }
}
