/*
 * Robolectric tests drive the recruiter screens against canned backend replies and check what each
 * screen shows, which toasts it raises and what it hands back or sends. Each test registers
 * replies on a fresh ApiReplies, logs in under a fixed login type, opens a screen through ARouter
 * or a static start method, then clicks views and waits for asynchronous replies with until.
 * Screens started for a result are built by result from the caller's pending intent, and hand
 * closes them and delivers their result back. So result must follow the click that starts a
 * screen, and hand must follow the input it should carry.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.click;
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.enterprise.EnterpriseModifyApi;
import com.peltaren.common.api.enterprise.QiYeRzQueryApi;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.api.recruit.ModifyJobRecruitApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.poi.CommonPoiSearchActivity;
import com.peltaren.home.activity.recruit.AddOrModifyEnterpriseDetailsActivity;
import com.peltaren.home.activity.recruit.CompanyIntroduceActivity;
import com.peltaren.home.activity.recruit.DetailedAddressActivity;
import com.peltaren.home.activity.recruit.EnterpriseDetailsActivity;
import com.peltaren.home.activity.recruit.InputJobNameActivity;
import com.peltaren.home.activity.recruit.OtherRemarksActivity;
import com.peltaren.home.activity.recruit.PayPerformanceActivity;
import com.peltaren.home.activity.recruit.RecruitHomeActivity;
import com.peltaren.home.activity.recruit.SelectPositionActivity;
import com.peltaren.home.activity.recruit.SendPositionActivity;
import com.peltaren.home.activity.recruit.SendPositionSuccessActivity;
import com.peltaren.home.activity.recruit.WelfareActivity;
import com.peltaren.home.activity.recruit.WorkAddressActivity;
import com.peltaren.home.activity.recruit.WorkingHoursActivity;
import com.peltaren.home.api.JobRecruitSelectCompanySApi;
import com.peltaren.widget.layout.SettingBar;
import com.selnoto.entry.request.BusinessLicenseReq;
import com.selnoto.entry.request.PostPositionReq;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.myapi.job.JobSearchApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;



/**
 * The recruiter's company profile and its editor with the introduction, address and welfare
 * screens, and the screens a position is put together from: the job name with its suggestions, the
 * position welfare, work address, working hours, pay, remarks, picking one of the company's
 * positions and the published notice.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruiterPositionTest {

    /**
     * Replies and recorded request bodies for the current test; setUp replaces it before every
     * test and tearDown stops it.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        // A new ApiReplies per test keeps replies and recorded bodies from leaking from one test
        // into the next.
        api = new ApiReplies();
        ApiReplies.logIn();
        // Every test runs under this stored login type, set after logIn so it is in place before
        // any screen is opened.
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the reply source so the next test's ApiReplies starts without the previous one's
        // state.
        api.stop();
    }

    @Test
    public void enterpriseDetailsShowBothRepliesAndOpenTheEditor() {
        // The licence fields here reappear in the founding-date, capital and legal-person lines
        // asserted below, so the expected strings follow from these values.
        BusinessLicenseReq licence = new BusinessLicenseReq();
        licence.setUnitName("远航科技有限公司");
        licence.setAddress("文三路1号");
        licence.setDateOfIncorporation("2015-03-01");
        licence.setRegisteredCapital("500万");
        licence.setLegalPerson("张三");
        licence.setType("有限责任公司");
        // The snapshot is the licence serialised twice, a JSON string holding JSON text. The
        // second bodies, with empty welfareLabel and photo, are what the checks after the resume
        // expect.
        api.reply(new QiYeRzQueryApi(), "{\"uuid\":\"C1\",\"snapshot\":" + new Gson().toJson(new Gson().toJson(licence)) + "}", "{\"uuid\":\"C1\"}")
                .reply(new EnterpriseDataQueryApi(), "{\"uuid\":\"C1\",\"companyName\":\"远航科技有限公司\",\"address\":\"文三路1号\","
                        + "\"companyIntroduce\":\"专注钢结构\",\"companyNature\":\"民营\",\"companyScale\":\"100-499人\","
                        + "\"welfareLabel\":\"五险一金,包吃\",\"photo\":\"https://cdn.example/p1.png,https://cdn.example/p2.png\"}",
                        "{\"uuid\":\"C1\",\"welfareLabel\":\"\",\"photo\":\"\"}");
        // The route is navigated before the screen is built, and the screen is then built from the
        // intent that navigation started.
        ARouter.getInstance().build("/module_home/CompanyToMe").navigation();
        ActivityController<EnterpriseDetailsActivity> screen = Robolectric.buildActivity(EnterpriseDetailsActivity.class,
                started(EnterpriseDetailsActivity.class)).setup();
        EnterpriseDetailsActivity details = screen.get();
        RecyclerView tips = details.findViewById(R.id.recyclerView_tips);
        // Both queries answer asynchronously: two tips come from the company reply and the
        // legal-person line from the licence reply, so waiting on both means both have landed.
        until(() -> tips.getAdapter().getItemCount() == 2 && text(details, R.id.tv_fr_db).length() > 0);
        assertEquals("远航科技有限公司", text(details, R.id.tv_company_name));
        assertEquals("专注钢结构", text(details, R.id.tv_company_js));
        // Nature and scale are each followed by the separator, so "民营" and "100-499人" give
        // "民营丨100-499人丨" with a trailing separator.
        assertEquals("民营丨100-499人丨", text(details, R.id.tv_qt_jc));
        assertEquals("文三路1号", text(details, R.id.tv_address));
        // "五险一金,包吃" splits on the comma into two tips, and row 1 is the second one, "包吃".
        assertEquals("包吃", text(row(tips, 1), R.id.tv_tip));
        // The photo field holds two comma-separated URLs, so the photo list has two items.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Founding date and company type are joined by two tabs, and the capital and legal-person
        // labels below each end with a tab before the value.
        assertEquals("成立于2015-03-01\t\t有限责任公司", text(details, R.id.tv_cl_sj));
        assertEquals("注册资本:\t500万", text(details, R.id.tv_zc_zb));
        assertEquals("法人代表:\t张三", text(details, R.id.tv_fr_db));

        // The title bar's right button opens the editor, checked through the next activity the
        // screen started.
        details.getTitleBar().getRightView().performClick();
        assertEquals(AddOrModifyEnterpriseDetailsActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Back from the editor with every tag and photo removed, and still without a licence snapshot.
        screen.pause().resume();
        // The resume queries again and gets the second bodies, so the empty welfare label leaves
        // no tips.
        until(() -> tips.getAdapter().getItemCount() == 0);
        // Settles pending work so the photo list has also taken the empty reply before it is
        // counted.
        ApiReplies.settle();
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void enterpriseEditorRefusesGapsAndSavesTheEditedCompany() {
        // The saved body below keeps this reply's logo, photo, uuid, company name and nature, so
        // only the fields edited in this test differ from it.
        api.reply(new EnterpriseDataQueryApi(), "{\"uuid\":\"C1\",\"companyName\":\"远航科技有限公司\",\"logo\":\"https://cdn.example/logo.png\","
                        + "\"outsideName\":\"远航\",\"companyNature\":\"民营\",\"address\":\"文三路1号\",\"photo\":\"https://cdn.example/p1.png\"}")
                .reply(new EnterpriseModifyApi(), "\"ok\"");
        ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation();
        AddOrModifyEnterpriseDetailsActivity editor = open(AddOrModifyEnterpriseDetailsActivity.class);
        // Waits until the reply has filled the nature row, which shows the editor has loaded the
        // company before fields are edited.
        until(() -> "民营".contentEquals(((SettingBar) editor.findViewById(R.id.item_nature)).getRightText()));
        assertEquals("远航", text(editor, R.id.ed_outside_name));
        ((TextView) editor.findViewById(R.id.ed_outside_name)).setText(" ");
        // A short name of one space is refused like an empty one, so the check works on trimmed
        // text.
        click(editor.findViewById(R.id.btn_commit));
        assertEquals("请输入公司简称", ShadowToast.getTextOfLatestToast());
        ((TextView) editor.findViewById(R.id.ed_outside_name)).setText("远航钢构");
        click(editor.findViewById(R.id.btn_commit));
        // The missing fields are reported one at a time, in the order short name, scale,
        // introduction, and each commit shows only the first gap left.
        assertEquals("请选择公司规模", ShadowToast.getTextOfLatestToast());
        click(editor.findViewById(R.id.item_scale));
        // Row 2 of the scale dialog is the choice that turns up as "100-499人" in the saved body.
        row(dialogWith(R.id.tv_esc).findViewById(R.id.recyclerView), 2).findViewById(R.id.tv_item).performClick();
        click(editor.findViewById(R.id.btn_commit));
        assertEquals("请填写公司介绍", ShadowToast.getTextOfLatestToast());

        click(editor.findViewById(R.id.item_introduce));
        // The introduction screen must be started for result with request code 131, otherwise
        // result fails.
        CompanyIntroduceActivity introduce = result(editor, CompanyIntroduceActivity.class, 131);
        introduce.getTitleBar().getRightView().performClick();
        assertEquals("请输入企业介绍", ShadowToast.getTextOfLatestToast());
        ((TextView) introduce.findViewById(R.id.ed_company_introduce)).setText(" 专注钢结构二十年 ");
        // The padded text comes back trimmed, as the saved companyIntroduce "专注钢结构二十年" shows.
        hand(introduce, editor);
        assertEquals("已填写", ((SettingBar) editor.findViewById(R.id.item_introduce)).getRightText().toString());

        click(editor.findViewById(R.id.item_address));
        DetailedAddressActivity address = result(editor, DetailedAddressActivity.class, 132);
        // The address screen reuses the introduction field's id for its single line, and it opens
        // filled with the current address from the reply.
        TextView line = address.findViewById(R.id.ed_company_introduce);
        assertEquals("文三路1号", line.getText().toString());
        line.setText("");
        address.getTitleBar().getRightView().performClick();
        assertEquals("请输入公司详细地址", ShadowToast.getTextOfLatestToast());
        line.setText("文三路2号");
        // The new address "文三路2号" replaces the loaded one in the saved body.
        hand(address, editor);

        click(editor.findViewById(R.id.item_welfare));
        // The same welfare screen serves company and position welfare. Its title tells them apart,
        // "公司福利" here and "职位福利" for a position.
        WelfareActivity welfare = result(editor, WelfareActivity.class, 123);
        assertEquals("公司福利", welfare.getTitleBar().getTitleView().getText().toString());
        ((ViewGroup) welfare.findViewById(R.id.tag_flow_layout)).getChildAt(1).performClick();
        // Clicking tag 1 alone results in welfareLabel "包吃" in the saved body.
        hand(welfare, editor);

        click(editor.findViewById(R.id.btn_commit));
        // The editor finishes only after the modify reply arrives, so waiting on isFinishing
        // orders the toast and body checks after the save.
        until(editor::isFinishing);
        assertEquals("企业信息已保存", ShadowToast.getTextOfLatestToast());
        // The modification is sent exactly once. The body merges loaded and edited values: short
        // name "远航钢构", address "文三路2号", scale, trimmed introduction and the one chosen welfare
        // tag.
        assertEquals("[{\"welfareLabel\":\"包吃\",\"logo\":\"https://cdn.example/logo.png\",\"photo\":\"https://cdn.example/p1.png\","
                + "\"uuid\":\"C1\",\"companyName\":\"远航科技有限公司\",\"outsideName\":\"远航钢构\",\"address\":\"文三路2号\","
                + "\"companyScale\":\"100-499人\",\"companyNature\":\"民营\",\"companyIntroduce\":\"专注钢结构二十年\"}]",
                api.bodies(new EnterpriseModifyApi()).toString());
    }

    @Test
    public void sendPositionTakesTheJobNameAndTheWelfareItsScreensHandBack() {
        // The company reply fills the screen, and the search reply serves the job-name suggestions
        // for any typed text.
        api.reply(new EnterpriseDataQueryApi(), "{\"companyName\":\"远航科技\",\"uuid\":\"C1\"}")
                .reply(new JobSearchApi(), "[{\"name\":\"焊工\"},{\"name\":\"电焊工\"}]");
        ARouter.getInstance().build("/module_home/SendPosition").navigation();
        SendPositionActivity send = open(SendPositionActivity.class);

        click(send.findViewById(R.id.ry_job_name));
        // The job-name screen must be started for result with request code 0x89, otherwise result
        // fails.
        InputJobNameActivity name = result(send, InputJobNameActivity.class, 0x89);
        name.getTitleBar().getRightView().performClick();
        assertEquals("请输入职位名称", ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.ed_school_name)).setText("焊");
        RecyclerView names = name.findViewById(R.id.recyclerView);
        // Typing "焊" triggers one search, whose two names fill the suggestion list.
        until(() -> names.getAdapter().getItemCount() == 2);
        // The only recorded search body carries the typed text as its value.
        assertEquals("[value=焊]", api.bodies(new JobSearchApi()).toString());
        // Picking a suggestion closes the screen by itself, so hand skips the title-bar click and
        // only delivers the result.
        View second = row(names, 1);
        assertEquals("电焊工", text(second, R.id.tv_title));
        second.performClick();
        hand(name, send);
        assertEquals("电焊工", text(send, R.id.tv_job_name));
        click(send.findViewById(R.id.ry_job_name));
        // Reopening the job-name screen fills its field with the name already chosen.
        assertEquals("电焊工", text(result(send, InputJobNameActivity.class, 0x89), R.id.ed_school_name));

        // The first child of each row is its label, so these checks read the row captions.
        assertEquals("职位福利", ((TextView) ((ViewGroup) send.findViewById(R.id.ry_zwfl)).getChildAt(0)).getText().toString());
        assertEquals("职位分类", ((TextView) ((ViewGroup) send.findViewById(R.id.ry_company)).getChildAt(0)).getText().toString());
        click(send.findViewById(R.id.ry_zwfl));
        WelfareActivity welfare = result(send, WelfareActivity.class, 123);
        assertEquals("职位福利", welfare.getTitleBar().getTitleView().getText().toString());
        // Saving with nothing selected is refused with the at-least-one-tag toast.
        welfare.getTitleBar().getRightView().performClick();
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        ViewGroup tags = welfare.findViewById(R.id.tag_flow_layout);
        // Tag 1 is clicked twice, selecting then deselecting it. Tags 0 and 2 stay selected, and
        // tag 12 opens the custom-label dialog.
        for (int i : new int[]{0, 1, 1, 2, 12}) {
            tags.getChildAt(i).performClick();
        }
        // Confirming the dialog's title-bar button adds "夜班补贴" as the third selected tag.
        Dialog label = dialogWith(R.id.ed_content);
        ((TextView) label.findViewById(R.id.ed_content)).setText("夜班补贴");
        ((TitleBar) label.findViewById(R.id.title)).getRightView().performClick();
        // Tags 3 to 7 bring the count to 8, and the click on tag 8 is refused.
        for (int i : new int[]{3, 4, 5, 6, 7, 8}) {
            tags.getChildAt(i).performClick();
        }
        // The counter shows 8 of 8 after the refused click, so the limit is 8.
        assertEquals("已选8/8个标签", text(welfare, R.id.tv_select_yx));
        assertEquals("最多选择8个职位福利", ShadowToast.getTextOfLatestToast());
        // With 8 tags selected, clicking the last child opens no label dialog.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        assertNull(dialogWith(R.id.ed_content));
        hand(welfare, send);
        // The hand-back joins the 8 selected tags with commas, with "包住" from tag 2 and the custom
        // label third.
        assertEquals("五险一金,包住,夜班补贴,周末双休,带薪年假,年终奖,节日福利,加班补助", text(send, R.id.tv_zw_fl));
    }

    @Test
    public void positionDetailScreensRefuseGapsAndHandBackTheirInput() {
        // A bare activity acts as the caller, so each screen below is started for result from it
        // and read through its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/module_home/workAddress").navigation(host, 122);
        // The work-address route is navigated for request code 122 from the host, and result
        // checks that code.
        WorkAddressActivity address = result(host, WorkAddressActivity.class, 122);
        click(address.getTitleBar().getRightView());
        assertEquals("请选择上班地址", ShadowToast.getTextOfLatestToast());
        // The company row starts the POI search for a result, checked without building that
        // screen.
        click(address.findViewById(R.id.ry_company));
        assertEquals(CommonPoiSearchActivity.class.getName(),
                shadowOf(address).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // the picked place starts AMap's reverse geocoding, so the place is shown here as the pick shows it
        ((TextView) address.findViewById(R.id.tv_company_name)).setText("西溪园区");
        ((TextView) address.findViewById(R.id.ed_house_number)).setText(" 3号楼 ");
        click(address.getTitleBar().getRightView());
        // The result carries a PostPositionReq whose house number is the padded input trimmed to
        // "3号楼".
        assertEquals("3号楼", ((PostPositionReq) shadowOf(address).getResultIntent().getSerializableExtra("postPosition")).getHouseNumber());

        // no screen of the app opens the next three; they are started as their own startForResult starts them
        WorkingHoursActivity.startForResult(host);
        // startForResult uses request code 129 for working hours, which result checks.
        WorkingHoursActivity hours = result(host, WorkingHoursActivity.class, 129);
        hours.getTitleBar().getRightView().performClick();
        assertEquals("请选择上午工作开始时间", ShadowToast.getTextOfLatestToast());
        // Each of the first three time fields opens a wheel dialog, and confirming it unturned
        // stores its value. Those values make up the first three times in the result below.
        for (int id : new int[]{R.id.tv_goto_work_time_one, R.id.tv_goto_work_time_two, R.id.tv_goto_work_time_three}) {
            click(hours.findViewById(id));
            ((TitleBar) dialogWith(R.id.wheel_view).findViewById(R.id.title)).getRightView().performClick();
        }
        hours.getTitleBar().getRightView().performClick();
        // With three times chosen, the missing afternoon end time is the one reported.
        assertEquals("请选择下午工作结束时间", ShadowToast.getTextOfLatestToast());
        ((TextView) hours.findViewById(R.id.tv_goto_work_time_four)).setText("18:00");
        hours.getTitleBar().getRightView().performClick();
        // The four times form two morning and afternoon ranges joined by a comma, with the fourth
        // set directly to "18:00".
        assertEquals("00:00-00:00,12:00-18:00", shadowOf(hours).getResultIntent().getStringExtra("workingHouse"));

        PayPerformanceActivity.startForResult(host);
        PayPerformanceActivity pay = result(host, PayPerformanceActivity.class, 130);
        ((TextView) pay.findViewById(R.id.ed_jx)).setText("绩效另计");
        click(pay.getTitleBar().getRightView());
        assertEquals("请输入薪酬收入", ShadowToast.getTextOfLatestToast());
        // Without a salary the screen stays open, even though the performance field is filled.
        assertFalse(pay.isFinishing());
        ((TextView) pay.findViewById(R.id.ed_gz)).setText(" 6000 ");
        click(pay.getTitleBar().getRightView());
        Intent paid = shadowOf(pay).getResultIntent();
        // Salary and performance come back as separate extras, the salary trimmed from " 6000 " to
        // "6000".
        assertEquals("6000 绩效另计", paid.getStringExtra("gz") + " " + paid.getStringExtra("jx"));

        // With null content the remarks field starts empty, and saving it is refused.
        OtherRemarksActivity.startForResult(host, null);
        OtherRemarksActivity empty = result(host, OtherRemarksActivity.class, 135);
        click(empty.getTitleBar().getRightView());
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());
        // Passing text pre-fills the field, and the screen reuses request code 135.
        OtherRemarksActivity.startForResult(host, "需要夜班");
        OtherRemarksActivity remarks = result(host, OtherRemarksActivity.class, 135);
        TextView remark = remarks.findViewById(R.id.ed_content);
        assertEquals("需要夜班", remark.getText().toString());
        remark.setText("需要夜班，包吃住");
        // "需要夜班，包吃住" has 8 characters, and the counter shows them against a limit of 150.
        assertEquals("8/150", text(remarks, R.id.tv_content_count));
        click(remarks.getTitleBar().getRightView());
        // A non-empty remark finishes the screen at once, with the text in the "content" extra.
        assertTrue(remarks.isFinishing());
        assertEquals("需要夜班，包吃住", shadowOf(remarks).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void selectPositionListsTheCompanysPositionsAndTheSuccessScreenLeadsToThem() {
        // The list query sends the stored company id, as the recorded body shows.
        HawkUtil.getInstance().saveData(HawkUtil.COMPANY_ID, "C1");
        api.reply(new JobRecruitSelectCompanySApi(), "[{\"uuid\":\"R1\",\"workName\":\"焊工\",\"salary\":\"5千-8千·月\",\"experience\":\"1-3年\","
                + "\"city\":\"杭州\"},{\"uuid\":\"R2\",\"workName\":\"电工\",\"salary\":\"6千-9千·月\",\"experience\":\"3-5年\",\"city\":\"宁波\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/module_home/SelectPosition").navigation(host, 136);
        SelectPositionActivity select = result(host, SelectPositionActivity.class, 136);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Exactly one list query is sent, carrying only companyUuid "C1".
        assertEquals("[{\"companyUuid\":\"C1\"}]", api.bodies(new JobRecruitSelectCompanySApi()).toString());
        View second = row(list, 1);
        // Row 1 shows the second reply item's name, salary, experience and city.
        assertEquals("电工 6千-9千·月 3-5年 宁波", text(second, R.id.tv_job_name) + " " + text(second, R.id.tv_xi_zi) + " "
                + text(second, R.id.tv_yq) + " " + text(second, R.id.tv_address));
        second.performClick();
        // Picking a row finishes the screen with that row's item in the "entry" extra, so row 1
        // returns uuid "R2".
        assertTrue(select.isFinishing());
        assertEquals("R2", ((JobRecruitDetailsResp) shadowOf(select).getResultIntent().getSerializableExtra("entry")).getUuid());

        SendPositionSuccessActivity.start(host, "5");
        SendPositionSuccessActivity success = open(SendPositionSuccessActivity.class);
        String notice = text(success, R.id.tv_hd_jf);
        // The points passed to start appear between tabs inside the congratulation text.
        assertTrue(notice, notice.startsWith("恭喜你获得") && notice.contains("\t5\t积分"));
        success.findViewById(R.id.tv_query_order).performClick();
        // The query button opens the recruiter home and closes the success screen.
        assertEquals(RecruitHomeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
        // With null points the notice shows 0.
        SendPositionSuccessActivity.start(host, null);
        assertTrue(text(open(SendPositionSuccessActivity.class), R.id.tv_hd_jf).contains("\t0\t积分"));
    }

    @Test
    public void aSavedPositionIsLoadedWithItsBountiesPerHeadAndSentAsAModification() {
        // The per-head amounts follow from these fields: interviewM 100 over interviewT "10人"
        // gives 10.00, and recruitM 200 over recruitT "4人" gives 50.00.
        api.reply(new InterviewNewDetailsApi(), "{\"workName\":\"焊工\",\"industryName\":\"普工\",\"workDetails\":\"焊接\","
                        + "\"salary\":\"5千-8千·月\",\"experience\":\"1-3年\",\"education\":\"3\",\"interviewT\":\"10人\","
                        + "\"interviewM\":\"100\",\"recruitT\":\"4人\",\"recruitM\":\"200\",\"companyName\":\"远航科技\"}")
                .reply(new ModifyJobRecruitApi(), "\"ok\"");
        // type 1 with a recruitId puts the screen in modify mode, titled "修改职位", and loads that
        // position.
        ARouter.getInstance().build("/module_home/SendPosition").withInt("type", 1).withString("recruitId", "R1").navigation();
        SendPositionActivity send = open(SendPositionActivity.class);
        until(() -> "焊工".equals(text(send, R.id.tv_job_name)));
        assertEquals("修改职位", send.getTitleBar().getTitleView().getText().toString());
        assertEquals("10.00 50.00", ((SettingBar) send.findViewById(R.id.item_ms_hd)).getRightText() + " "
                + ((SettingBar) send.findViewById(R.id.item_rz_hd)).getRightText());
        // The total is 300.00, which equals 100 plus 200 and also 10 × 10.00 plus 4 × 50.00.
        assertEquals("￥300.00", ((SettingBar) send.findViewById(R.id.item_all_money)).getRightText().toString());

        click(send.findViewById(R.id.btn_send_position));
        until(send::isFinishing);
        // The modification goes to ModifyJobRecruitApi, whose first recorded body is read here.
        String sent = api.bodies(new ModifyJobRecruitApi()).get(0);
        // "5千-8千·月" is split into a minimum of 5000 and a maximum of 8000, and the recruitId is
        // sent as the uuid.
        assertTrue(sent, sent.contains("\"uuid\":\"R1\"") && sent.contains("\"workName\":\"焊工\"") && sent.contains("\"interviewM\":\"100\"")
                && sent.contains("\"salaryNumberMinimum\":\"5000\"") && sent.contains("\"salaryNumberMax\":\"8000\""));
    }

    @Test
    public void aSavedPositionResentWithoutANewAddressKeepsItsLocation() {
        api.reply(new InterviewNewDetailsApi(), "{\"workName\":\"焊工\",\"industryName\":\"普工\",\"workDetails\":\"焊接\","
                        + "\"salary\":\"5千-8千·月\",\"experience\":\"1-3年\",\"education\":\"3\",\"interviewT\":\"10人\","
                        + "\"interviewM\":\"100\",\"recruitT\":\"4人\",\"recruitM\":\"200\",\"companyName\":\"远航科技\","
                        + "\"conpanyAdress\":\"文三路1号\",\"conpanyAdressCode\":\"30.2,120.1\"}")
                .reply(new ModifyJobRecruitApi(), "\"ok\"");
        ARouter.getInstance().build("/module_home/SendPosition").withInt("type", 1).withString("recruitId", "R1").navigation();
        SendPositionActivity send = open(SendPositionActivity.class);
        until(() -> "焊工".equals(text(send, R.id.tv_job_name)));

        click(send.findViewById(R.id.btn_send_position));
        until(send::isFinishing);
        String sent = api.bodies(new ModifyJobRecruitApi()).get(0);
        // With no new address picked, the loaded address code is sent unchanged.
        assertTrue(sent, sent.contains("\"conpanyAdressCode\":\"30.2,120.1\""));
    }

    /** Builds the screen the caller started for a result with the request code. */
    private static <T extends Activity> T result(Activity caller, Class<T> screen, int requestCode) {
        // Takes the caller's next start-for-result, which consumes it, so each call checks the
        // screen started after the previous one.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The screen is built from the very intent the caller started, so extras passed at start
        // are present.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Saves the screen through its title bar's right button, unless it closed already, and hands its result back. */
    private static void hand(AppActivity screen, Activity caller) {
        // Some screens, such as the job-name list after a pick, close on their own, and clicking
        // the button again would act on a finished screen.
        if (!screen.isFinishing()) {
            click(screen.getTitleBar().getRightView());
        }
        // A screen that refused its input stays open, so these checks fail if validation blocked
        // the save.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen's start intent lets Robolectric match the request code the caller used, so
        // the caller's result handler gets the returned data.
        shadowOf(caller).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }
}
