/*
 * Drives the home module's online resume screens under Robolectric against canned replies,
 * checking both what each screen shows and the request bodies it sends. Each test registers
 * replies on a fresh ApiReplies. resume() then stores a logged-in user, opens the resume by its
 * route and returns its section list. From there the test clicks through to the basic data,
 * intention list and intention form screens. Pickers started for a result are answered by feeding
 * an intent back through the activity's shadow, and the reply source is stopped after every test.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.open;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.started;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.home.activity.jobwanted.BasicDataActivity;
import com.peltaren.home.activity.jobwanted.JobExpectationActivity;
import com.peltaren.home.activity.jobwanted.JobIntentionActivity;
import com.peltaren.home.activity.jobwanted.MyOnlineResumeActivity;
import com.peltaren.home.activity.jobwanted.WeChatActivity;
import com.peltaren.home.api.BasicDataModifyApi;
import com.peltaren.home.api.JobModifyInApi;
import com.peltaren.home.api.JobModifyItApi;
import com.peltaren.home.api.JobRemoveInApi;
import com.peltaren.home.api.JobSelectInApi;
import com.peltaren.home.api.JobSelectListInApi;
import com.peltaren.home.api.SelectCvApi;
import com.peltaren.home.api.SelectJobApi;
import com.peltaren.home.api.SelectOneIntentionApi;
import com.selnoto.entry.request.SelectedCityReq;
import com.selnoto.entry.response.IndustryClassifyResp;
import com.selnoto.entry.response.JobClassifyResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.im.TokenUpdateApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The contact and intention parts of the online resume: the WeChat id that the basic data screen
 * hands to its editor and sends back to the server, the list of job intentions with the job
 * seeking status, and the intention form in its add and edit modes.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeContactTest {

    /**
     * Resume section with uuid 0 and a single content entry; on its own it gives a resume of
     * exactly one row.
     */
    private static final String BASIC = "{\"uuid\":0,\"cvName\":\"基本信息\",\"cvContent\":[{\"cvName\":\"王小明\"}]}";

    /**
     * One intention with uuid i1 whose industries are comma separated, so the screens' separator
     * replacement shows up in the displayed text.
     */
    private static final String INTENTION = "{\"uuid\":\"i1\",\"cvPosition\":\"焊工\",\"cvSalary\":\"6千-8千\",\"city\":\"上海\","
            + "\"cvIndustry\":\"机械,电子\"}";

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
    public void theWeChatEditorReturnsATrimmedIdThatBasicDataSends() {
        // Only the basic section comes back, so the resume list settles at one row; the phone
        // number below is what later appears as "number" in the saved body.
        api.reply(new SelectJobApi(), "[" + BASIC + "]")
                .reply(new SelectCvApi(), "{\"nameNumber\":\"110101199003071234\",\"currentResidence\":\"上海\","
                        + "\"workTime\":\"2015-07-01 00:00:00\",\"wecat\":\"wx_old\",\"mail\":\"wang@mail.test\"}")
                .reply(new getRealInfoApi(), "{\"name\":\"王小明\"}").reply(new BasicDataModifyApi(), "null").reply(new TokenUpdateApi(), "null");
        UserInfoResp user = new UserInfoResp();
        user.setUserPhonenumber("13812345678");
        RecyclerView sections = resume(user);
        until(() -> sections.getAdapter().getItemCount() == 1);
        row(sections, 0).performClick();
        BasicDataActivity basic = open(BasicDataActivity.class);
        until(() -> "wx_old".equals(text(basic, R.id.tv_we_chat)) && "王小明".equals(text(basic, R.id.tv_real_name)));
        assertEquals("wang@mail.test", text(basic, R.id.tv_email));
        // The screen shows only year and month of the stored timestamp, while the save body
        // further down still carries the full "2015-07-01 00:00:00".
        assertEquals("2015-07", text(basic, R.id.tv_work_date));
        basic.findViewById(R.id.ry_email).performClick();
        // The email row opens no screen of its own.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        basic.findViewById(R.id.ry_we_chat).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(basic).getNextStartedActivityForResult();
        // The WeChat editor is started for a result with request code 127; the same intent is
        // reused to build the editor and to deliver its answer.
        assertEquals(127, forResult.requestCode);
        WeChatActivity weChat = Robolectric.buildActivity(WeChatActivity.class, forResult.intent).setup().get();
        EditText id = weChat.findViewById(R.id.ed_we_chat_code);
        assertEquals("wx_old", id.getText().toString());
        // Whitespace-only input counts as empty: saving shows the prompt toast and the editor
        // stays open.
        id.setText("   ");
        weChat.getTitleBar().getRightView().performClick();
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        assertFalse(weChat.isFinishing());
        id.setText("wx_0123456789_abcdefgh");
        // A 22-character id is cut to its first 20 characters and the counter reads 20 of 20, so
        // the field caps input at 20.
        assertEquals("wx_0123456789_abcdef", id.getText().toString());
        assertEquals("20/20", text(weChat, R.id.tv_count));
        // Surrounding spaces are stripped before the result goes back, so the basic screen
        // receives "wx_new".
        id.setText(" wx_new ");
        weChat.getTitleBar().getRightView().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(weChat).getResultCode());
        shadowOf(basic).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(weChat).getResultIntent());
        assertEquals("wx_new", text(basic, R.id.tv_we_chat));

        basic.getTitleBar().getRightView().performClick();
        until(basic::isFinishing);
        // The save sends the edited WeChat id together with the loaded email and work time and the
        // phone number of the stored user.
        String sent = api.bodies(new BasicDataModifyApi()).get(0);
        assertTrue(sent, sent.contains("\"wecat\":\"wx_new\"") && sent.contains("\"mail\":\"wang@mail.test\"")
                && sent.contains("\"workTime\":\"2015-07-01 00:00:00\"") && sent.contains("\"number\":\"13812345678\""));
    }

    @Test
    public void theIntentionListShowsItsEntriesAndChangesTheStatus() {
        // A second intention with uuid i2 and a different position; a third copy with uuid i3
        // makes three intentions in the list reply.
        String second = INTENTION.replace("i1", "i2").replace("焊工", "钳工");
        api.reply(new SelectJobApi(), "[" + BASIC + ",{\"uuid\":1,\"cvName\":\"求职意向\",\"cvContent\":[" + INTENTION + "]}]")
                .reply(new JobSelectListInApi(), "[" + INTENTION + "," + second + "," + INTENTION.replace("i1", "i3") + "]")
                .reply(new JobSelectInApi(), "{\"cvStatus\":\"3\"}").reply(new JobModifyItApi(), "null");
        RecyclerView sections = resume(new UserInfoResp());
        // Three resume rows: the basic section, the intention header and the one intention inside
        // it.
        until(() -> sections.getAdapter().getItemCount() == 3);
        // The row joins position and salary with two spaces, and city and industries with a tab;
        // the comma between industries becomes "丨".
        assertEquals("焊工  6千-8千", text(row(sections, 2), R.id.tv_job_name));
        assertEquals("上海\t机械丨电子", text(row(sections, 2), R.id.tv_city_hy));

        row(sections, 1).findViewById(R.id.tv_item_add).performClick();
        JobIntentionActivity intentions = open(JobIntentionActivity.class);
        RecyclerView list = intentions.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 3 && "在职-考虑机会".equals(text(intentions, R.id.tv_status)));
        // The resume id request is made twice, once by the resume and once by the intention list,
        // before the list is treated as settled.
        until(() -> api.bodies(new SelectHApi()).size() == 2);
        ApiReplies.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // With three of three intentions the add button is hidden, so the list holds no more than
        // three.
        assertEquals("(3/3)", text(intentions, R.id.tv_count));
        assertEquals(View.GONE, intentions.findViewById(R.id.btn_commit).getVisibility());
        assertEquals("钳工", text(row(list, 1), R.id.tv_position));
        assertEquals("机械丨电子", text(row(list, 1), R.id.tv_industry));
        assertEquals("6千-8千丨上海", text(row(list, 1), R.id.tv_money_or_city));

        intentions.findViewById(R.id.ry_work_state).performClick();
        // The first status option is picked in the dialog that has an escape view; the label
        // changes at once and the change is sent.
        row(dialogWith(R.id.tv_esc).findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_item).performClick();
        assertEquals("离职-随时到岗", text(intentions, R.id.tv_status));
        until(() -> !api.bodies(new JobModifyItApi()).isEmpty());
        String sent = api.bodies(new JobModifyItApi()).get(0);
        // Status option 0 is sent as 1, and the resume id "R1" from the stubbed reply in resume()
        // goes along as cvUuid.
        assertTrue(sent, sent.contains("\"status\":1") && sent.contains("\"cvUuid\":\"R1\""));

        row(list, 1).performClick();
        Intent edit = started(JobExpectationActivity.class);
        // Tapping an existing intention opens the form with type 1 and that intention's uuid, here
        // i2 for the second row.
        assertEquals(1, edit.getIntExtra("type", -1));
        assertEquals("i2", edit.getStringExtra("uuid"));
    }

    @Test
    public void aNewIntentionNeedsEveryFieldAndSendsThePickedCodes() {
        // The intention section is present but empty, giving two resume rows and an empty
        // intention list.
        api.reply(new SelectJobApi(), "[" + BASIC + ",{\"uuid\":1,\"cvName\":\"求职意向\",\"cvContent\":[]}]")
                .reply(new JobSelectListInApi(), "[]").reply(new JobModifyInApi(), "\"ok\"");
        RecyclerView sections = resume(new UserInfoResp());
        until(() -> sections.getAdapter().getItemCount() == 2);
        row(sections, 1).findViewById(R.id.tv_item_add).performClick();
        JobIntentionActivity intentions = open(JobIntentionActivity.class);
        until(() -> "(0/3)".equals(text(intentions, R.id.tv_count)));
        intentions.findViewById(R.id.btn_commit).performClick();
        JobExpectationActivity form = open(JobExpectationActivity.class);
        assertEquals("添加求职意向", form.getTitleBar().getTitleView().getText().toString());
        // Add mode shows the add title and hides the delete button.
        assertEquals(View.GONE, form.findViewById(R.id.tv_del).getVisibility());

        // Saving is refused field by field in this order: city, position, industry, salary. Each
        // refusal is checked before the next field is filled.
        save(form, "请输入期望工作城市");
        SelectedCityReq city = new SelectedCityReq();
        city.setHead("广州");
        city.setHeadCode("440100");
        city.setChildJson("[{\"code\":\"440106\",\"name\":\"天河\"}]");
        // The city picker uses request code 134, the job picker 120 and the industry picker 125.
        pick(form, R.id.ry_city, 134, new Intent().putExtra("selectedCity", city));
        assertEquals("广州", text(form, R.id.tv_city));
        save(form, "请输入期望职位");
        Gson gson = new Gson();
        pick(form, R.id.ry_job, 120, new Intent().putExtra("jobClassify", gson.fromJson("{\"code\":\"P7\",\"name\":\"电焊工\"}", JobClassifyResp.class)));
        assertEquals("电焊工", text(form, R.id.tv_job));
        save(form, "请选择期望行业");
        pick(form, R.id.ry_industry, 125, new Intent().putExtra("industryClassifyList", new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"code\":\"C1\",\"name\":\"机械\"}", IndustryClassifyResp.class),
                gson.fromJson("{\"code\":\"C2\",\"name\":\"电子\"}", IndustryClassifyResp.class)))));
        // Two picked industries are shown joined with a comma.
        assertEquals("机械,电子", text(form, R.id.tv_industry));
        save(form, "请选择期望薪资");
        // No save request has gone out after four refused saves; the salary is then set straight
        // on its text view, bypassing the salary picker.
        assertTrue(api.bodies(new JobModifyInApi()).isEmpty());
        ((TextView) form.findViewById(R.id.tv_salary)).setText("8千-1万");

        form.getTitleBar().getRightView().performClick();
        until(form::isFinishing);
        String sent = api.bodies(new JobModifyInApi()).get(0);
        // The city code is "440000" followed by head code 440100 and child code 440106, industry
        // codes are concatenated as "C1C2", and a new intention carries no uuid.
        assertTrue(sent, sent.contains("\"cityCode\":\"440000440100440106\"") && sent.contains("\"city\":\"广州\"")
                && sent.contains("\"positionCode\":\"P7\"") && sent.contains("\"cvPosition\":\"电焊工\"")
                && sent.contains("\"industryCode\":\"C1C2\"") && sent.contains("\"cvIndustry\":\"机械,电子\"")
                && sent.contains("\"cvSalary\":\"8千-1万\"") && sent.contains("\"cvUuid\":\"R1\"") && !sent.contains("\"uuid\""));
    }

    @Test
    public void anIntentionOpenedFromTheResumeIsEditedOrDeleted() {
        // Deletion is set to fail, so the form must stay open after the confirmed delete.
        api.reply(new SelectJobApi(), "[" + BASIC + ",{\"uuid\":1,\"cvName\":\"求职意向\",\"cvContent\":[" + INTENTION + "]}]")
                .reply(new SelectOneIntentionApi(), INTENTION).fail(new JobRemoveInApi()).reply(new JobModifyInApi(), "\"ok\"");
        RecyclerView sections = resume(new UserInfoResp());
        until(() -> sections.getAdapter().getItemCount() == 3);
        row(sections, 2).performClick();
        JobExpectationActivity form = open(JobExpectationActivity.class);
        until(() -> "6千-8千".equals(text(form, R.id.tv_salary)));
        // Opening a resume intention first fetches it by its uuid, and the form fills from that
        // reply.
        assertEquals("[{\"uuid\":\"i1\"}]", api.bodies(new SelectOneIntentionApi()).toString());
        assertEquals("修改求职意向", form.getTitleBar().getTitleView().getText().toString());
        assertEquals("上海", text(form, R.id.tv_city));
        assertEquals("焊工", text(form, R.id.tv_job));
        assertEquals("机械,电子", text(form, R.id.tv_industry));

        form.findViewById(R.id.tv_del).performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        until(() -> !api.bodies(new JobRemoveInApi()).isEmpty());
        ApiReplies.settle();
        // The delete request carries the uuid in a "Uuid=" pair rather than a JSON object.
        assertEquals("[Uuid=i1]", api.bodies(new JobRemoveInApi()).toString());
        assertFalse(form.isFinishing());
        ApiReplies.click(form.findViewById(R.id.ry_salary));
        // Cancelling the salary dialog closes it and leaves the loaded salary unchanged.
        dialogWith(R.id.tv_cancel).findViewById(R.id.tv_cancel).performClick();
        assertNull(dialogWith(R.id.tv_cancel));
        assertEquals("6千-8千", text(form, R.id.tv_salary));

        ((TextView) form.findViewById(R.id.tv_salary)).setText("");
        // An emptied salary is refused even in edit mode.
        save(form, "请选择期望薪资");
        ((TextView) form.findViewById(R.id.tv_salary)).setText("8千-1万");
        form.getTitleBar().getRightView().performClick();
        until(form::isFinishing);
        String sent = api.bodies(new JobModifyInApi()).get(0);
        // The edit keeps uuid i1 and the loaded values; no code field is sent because nothing was
        // picked again, and exactly one save request is made.
        assertTrue(sent, sent.contains("\"uuid\":\"i1\"") && sent.contains("\"cvSalary\":\"8千-1万\"") && sent.contains("\"city\":\"上海\"")
                && sent.contains("\"cvPosition\":\"焊工\"") && !sent.contains("Code"));
        assertEquals(1, api.bodies(new JobModifyInApi()).size());
    }

    /**
     * Common start for every test. It stubs the resume id request to answer "R1", logs in, stores
     * the given user as the cached user info, then opens the resume through its route. It returns
     * the resume's section list.
     */
    private RecyclerView resume(UserInfoResp user) {
        api.reply(new SelectHApi(), "\"R1\"");
        ApiReplies.logIn();
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
        ARouter.getInstance().build("/module_home/MyOnlineResume").navigation();
        return open(MyOnlineResumeActivity.class).findViewById(R.id.recyclerView);
    }

    /**
     * Presses save and checks that the form refuses with the given toast and stays open.
     */
    private static void save(JobExpectationActivity form, String refusal) {
        form.getTitleBar().getRightView().performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Clicks a picker row, checks the request code it was started with, and hands the given intent
     * back as an OK result.
     */
    private static void pick(Activity form, int row, int requestCode, Intent result) {
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(requestCode, forResult.requestCode);
        shadowOf(form).receiveResult(forResult.intent, Activity.RESULT_OK, result);
    }
}
