/*
 * Drives the online resume's section editors and two recruiter screens under Robolectric against
 * canned HTTP replies. Each test registers replies on a fresh ApiReplies, then opens a screen
 * either by tapping a row of the resume's sections list or through ARouter. It types into views,
 * taps the title bar's save, and checks the toast that save leaves or the request body the screen
 * sent. Input screens opened for a result are built by hand from the editor's started intent,
 * filled and saved, and their result intent is fed back to the editor with receiveResult. Replies
 * arrive asynchronously, so each step that needs a loaded value first waits with until.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.http.config.IRequestApi;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.activity.jobwanted.AddOrModifyCertificateActivity;
import com.peltaren.home.activity.jobwanted.AddOrModifyEducationalExperienceActivity;
import com.peltaren.home.activity.jobwanted.AddOrModifyProjectExperienceActivity;
import com.peltaren.home.activity.jobwanted.AddOrModifySkillActivity;
import com.peltaren.home.activity.jobwanted.AddOrModifyWorkExperienceActivity;
import com.peltaren.home.activity.jobwanted.MyOnlineResumeActivity;
import com.peltaren.home.activity.jobwanted.WorkDescribeActivity;
import com.peltaren.widget.view.SwitchButton;
import com.peltaren.home.activity.recruit.RecruitHomeActivity;
import com.peltaren.home.activity.resume.GetACertificateActivity;
import com.peltaren.home.activity.resume.JobDescriptionActivity;
import com.peltaren.home.activity.resume.JobSendStandardActivity;
import com.peltaren.home.activity.resume.MajorActivity;
import com.peltaren.home.activity.resume.PreliminaryScreenActivity;
import com.peltaren.home.activity.resume.ProjectAchievementActivity;
import com.peltaren.home.activity.resume.ProjectDescActivity;
import com.peltaren.home.activity.resume.ProjectNameActivity;
import com.peltaren.home.activity.resume.ProjectUrlLinkActivity;
import com.peltaren.home.activity.resume.RoleActivity;
import com.peltaren.home.activity.resume.SelectSchoolActivity;
import com.peltaren.home.activity.resume.SkillActivity;
import com.peltaren.home.api.AddOrModifyCertApi;
import com.peltaren.home.api.AddOrModifyCrApi;
import com.peltaren.home.api.AddOrModifyEducationApi;
import com.peltaren.home.api.AddOrModifySkillApi;
import com.peltaren.home.api.CertificateDelApi;
import com.peltaren.home.api.EducationalDelApi;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.peltaren.home.api.JobCvFindAllApi;
import com.peltaren.home.api.JobRecruitSelectCompanySApi;
import com.peltaren.home.api.ProjectDelApi;
import com.peltaren.home.api.SelectCertApi;
import com.peltaren.home.api.SelectCpApi;
import com.peltaren.home.api.SelectCrApi;
import com.peltaren.home.api.SelectEducationApi;
import com.peltaren.home.api.SelectJobApi;
import com.peltaren.home.api.SelectSkillApi;
import com.peltaren.home.api.ShieldCompanyApi;
import com.peltaren.home.api.SkillDelApi;
import com.selnoto.entry.response.AllScreenReq;
import com.selnoto.myapi.common.QueryMajorApi;
import com.selnoto.myapi.common.QuerySchoolApi;
import com.selnoto.myapi.contact.HttpContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;


/**
 * The online resume's editors opened from its section rows: education with the school and major
 * search, project with its input screens, certificates and skills (add, edit, delete and their
 * required fields), shielding the company of an existing work experience and its work
 * description; the recruiter's job description screen and the candidate screening filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeEditorsTest {

    /**
     * Sections reply for the resume list: basic info, then work, project, education, skill and
     * certificate sections with one entry each. The tests address rows by index: 0 is basic info,
     * each section has a header row with an add button followed by its entry row. That gives work
     * 1/2, project 3/4, education 5/6, skill 7/8 and certificate 9/10. Skills come before
     * certificates here even though their uuids are 5 and 6. The entry uuids w1, p1, e1, s1 and c1
     * are the ids that edit and delete requests must carry.
     */
    private static final String RESUME = "[{\"uuid\":0,\"cvName\":\"基本信息\",\"cvContent\":[{\"cvName\":\"王小明\"}]},"
            + "{\"uuid\":2,\"cvName\":\"工作经历\",\"cvContent\":[{\"uuid\":\"w1\",\"corporateName\":\"东方重工\"}]},"
            + "{\"uuid\":3,\"cvName\":\"项目经历\",\"cvContent\":[{\"uuid\":\"p1\",\"projectName\":\"港口吊机\"}]},"
            + "{\"uuid\":4,\"cvName\":\"教育经历\",\"cvContent\":[{\"uuid\":\"e1\",\"schoolName\":\"同济大学\"}]},"
            + "{\"uuid\":5,\"cvName\":\"专业技能\",\"cvContent\":[{\"uuid\":\"s1\",\"skillName\":\"焊接\"}]},"
            + "{\"uuid\":6,\"cvName\":\"所获证书\",\"cvContent\":[{\"uuid\":\"c1\",\"certificateName\":\"焊工证\"}]}]";

    /**
     * Per-test reply table and request recorder; bodies(api) lists what each request of that kind
     * sent, in order, and the assertions index into it.
     */
    private ApiReplies api;

    /**
     * A new ApiReplies per test, so no reply or recorded body leaks from one test into the next.
     */
    @Before
    public void setUp() throws Exception {
        api = new ApiReplies();
    }

    /**
     * Stops the reply server, so the next test's setUp can start its own.
     */
    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void educationTakesTheSearchedSchoolAndMajorAndAnExistingOneIsEdited() {
        // The delete is set to fail, so the test can check that a failed delete leaves the editor
        // open and still editable.
        api.reply(new QuerySchoolApi(), "[{\"name\":\"同济大学\"},{\"name\":\"同济大学浙江学院\"}]")
                .reply(new QueryMajorApi(), "[{\"name\":\"机械工程\"}]").reply(new AddOrModifyEducationApi(), "\"ok\"")
                .reply(new SelectEducationApi(), "{\"education\":\"本科\",\"schoolName\":\"同济大学\",\"major\":\"机械工程\","
                        + "\"schoolTime\":\"2012-2016\",\"experience\":\"学生会\"}").fail(new EducationalDelApi());
        RecyclerView sections = resume();
        row(sections, 5).findViewById(R.id.tv_item_add).performClick();
        AddOrModifyEducationalExperienceActivity added = open(AddOrModifyEducationalExperienceActivity.class);
        // Required fields are checked in screen order: education, then school, major and time.
        // Each save with a gap only toasts, and no request goes out until the last one is filled.
        assertEquals("请选择学历", save(added));
        ((TextView) added.findViewById(R.id.tv_xl)).setText("本科");
        assertEquals("请选择学校", save(added));

        SelectSchoolActivity school = asked(added, R.id.ry_school, SelectSchoolActivity.class);
        assertEquals("请输入学校名称", save(school));
        ((TextView) school.findViewById(R.id.ed_school_name)).setText("同济");
        RecyclerView schools = school.findViewById(R.id.recyclerView);
        // The school list fills from the search reply after typing, so the test waits for both
        // returned names before picking the second one.
        until(() -> schools.getAdapter().getItemCount() == 2);
        row(schools, 1).performClick();
        returned(added, school);
        assertEquals("同济大学浙江学院", text(added, R.id.tv_xx));
        assertEquals("请输入专业名称", save(added));

        MajorActivity major = asked(added, R.id.ry_major, MajorActivity.class);
        assertEquals("请输入专业名称", save(major));
        ((TextView) major.findViewById(R.id.ed_zy)).setText("机械");
        RecyclerView majors = major.findViewById(R.id.recycler_view);
        until(() -> majors.getAdapter().getItemCount() == 1);
        // Each search sends the typed text as its value: the partial school name and the partial
        // major, not the names picked afterwards.
        assertEquals("[value=同济][value=机械]", api.bodies(new QuerySchoolApi()) + "" + api.bodies(new QueryMajorApi()));
        row(majors, 0).performClick();
        returned(added, major);
        assertEquals("请选择时间", save(added));
        // Three blocked saves must not have reached the server; only the complete form sends.
        assertTrue(api.bodies(new AddOrModifyEducationApi()).isEmpty());
        ((TextView) added.findViewById(R.id.tv_sjd)).setText("2016-2020");
        save(added);
        until(added::isFinishing);
        // cvUuid is the resume id R1 from the SelectHApi reply. The experience field was never
        // filled, so it goes out as an empty string rather than being left out.
        assertEquals("[{\"cvUuid\":\"R1\",\"education\":\"本科\",\"schoolName\":\"同济大学浙江学院\",\"major\":\"机械工程\","
                + "\"schoolTime\":\"2016-2020\",\"experience\":\"\"}]", api.bodies(new AddOrModifyEducationApi()).toString());

        row(sections, 6).performClick();
        AddOrModifyEducationalExperienceActivity existing = open(AddOrModifyEducationalExperienceActivity.class);
        // The tapped entry's details load by request; the last filled view, experience, is the
        // signal that all fields are shown.
        until(() -> "学生会".equals(text(existing, R.id.tv_zxjl)));
        assertEquals("本科 同济大学 机械工程 2012-2016", text(existing, R.id.tv_xl) + " " + text(existing, R.id.tv_xx)
                + " " + text(existing, R.id.tv_zy) + " " + text(existing, R.id.tv_sjd));
        confirmDelete(existing);
        // The failing delete shows a toast with the 500 status, still carries the entry uuid e1,
        // and does not finish the editor.
        until(() -> ShadowToast.getTextOfLatestToast().contains("500"));
        assertEquals("[uuid=e1]", api.bodies(new EducationalDelApi()).toString());
        assertFalse(existing.isFinishing());
        ((TextView) existing.findViewById(R.id.tv_sjd)).setText("2012-2017");
        save(existing);
        until(existing::isFinishing);
        // A modify differs from an add by carrying the entry uuid; the unchanged fields are sent
        // back as loaded, with only the time replaced.
        assertEquals("{\"cvUuid\":\"R1\",\"uuid\":\"e1\",\"education\":\"本科\",\"schoolName\":\"同济大学\",\"major\":\"机械工程\","
                + "\"schoolTime\":\"2012-2017\",\"experience\":\"学生会\"}", api.bodies(new AddOrModifyEducationApi()).get(1));
    }

    @Test
    public void projectTakesItsInputScreensAndAnExistingOneIsEditedAndDeleted() {
        // The add-project request is registered and recorded through an IRequestApi lambda that
        // returns the trimmed ADD_CP path.
        IRequestApi addProject = () -> HttpContact.ADD_CP.trim();
        api.reply(addProject, "\"ok\"").reply(new ProjectDelApi(), "\"ok\"").reply(new SelectCpApi(), "{\"projectName\":\"港口吊机\","
                + "\"projectRole\":\"组长\",\"projectTime\":\"2019.01,2020.06\",\"projectDescribe\":\"焊接\",\"projectLink\":\"http://p.example/1\"}");
        RecyclerView sections = resume();
        row(sections, 3).findViewById(R.id.tv_item_add).performClick();
        AddOrModifyProjectExperienceActivity added = open(AddOrModifyProjectExperienceActivity.class);
        assertEquals("请输入项目名称", save(added));
        answer(added, R.id.ry_project_name, ProjectNameActivity.class, R.id.ed_project_name, "请输入项目名称", "港口吊机二期");
        assertEquals("请输入担任角色", save(added));
        answer(added, R.id.ry_role, RoleActivity.class, R.id.ed_project_name, "请输入角色名称", "焊接组长");
        // Start and end dates are set directly on their text views. Until both are filled, save
        // asks for the start date first and then the end date.
        assertEquals("请选择开始时间", save(added));
        ((TextView) added.findViewById(R.id.tv_start_date)).setText("2021.03");
        assertEquals("请选择结束时间", save(added));
        ((TextView) added.findViewById(R.id.tv_end_date)).setText("至今");
        // The description is the last required field; achievement and link are optional and are
        // filled here only to check that they are sent.
        assertEquals("请输入工作描述", save(added));
        assertTrue(api.bodies(addProject).isEmpty());
        answer(added, R.id.ry_project_desc, ProjectDescActivity.class, R.id.ed_project_desc, "请输入", "吊臂焊接");
        answer(added, R.id.ry_project_achievement, ProjectAchievementActivity.class, R.id.ed_project_achieve, "请输入工作业绩", "提前完工");
        answer(added, R.id.ry_project_link, ProjectUrlLinkActivity.class, R.id.ed_project_link, "请输入项目链接", "http://p.example/2");
        save(added);
        until(added::isFinishing);
        // projectTime joins start and end with a comma, and the open-ended end label is sent as
        // text, not as a date.
        assertEquals("[{\"cvUuid\":\"R1\",\"projectName\":\"港口吊机二期\",\"projectRole\":\"焊接组长\",\"projectTime\":\"2021.03,至今\","
                + "\"projectDescribe\":\"吊臂焊接\",\"projectAchieve\":\"提前完工\",\"projectLink\":\"http://p.example/2\"}]",
                api.bodies(addProject).toString());

        row(sections, 4).performClick();
        AddOrModifyProjectExperienceActivity existing = open(AddOrModifyProjectExperienceActivity.class);
        until(() -> "2020.06".equals(text(existing, R.id.tv_end_date)));
        // Opening the existing entry asks for its details with only its uuid.
        assertEquals("[{\"uuid\":\"p1\"}]", api.bodies(new SelectCpApi()).toString());
        assertEquals("组长 2019.01 焊接", text(existing, R.id.tv_role) + " " + text(existing, R.id.tv_start_date) + " "
                + text(existing, R.id.tv_project_desc));
        // Passing null for the blank toast skips the empty-save check, because the name screen
        // opens holding the current name. The returned text proves the current name was handed to
        // it.
        assertEquals("港口吊机", answer(existing, R.id.ry_project_name, ProjectNameActivity.class, R.id.ed_project_name, null, "港口吊机一期"));
        save(existing);
        until(existing::isFinishing);
        // The loaded time string is split into start and end and rejoined unchanged. The
        // achievement is missing from the reply, so it is sent as an empty string.
        assertEquals("{\"cvUuid\":\"R1\",\"uuid\":\"p1\",\"projectName\":\"港口吊机一期\",\"projectRole\":\"组长\",\"projectTime\":\"2019.01,2020.06\","
                + "\"projectDescribe\":\"焊接\",\"projectAchieve\":\"\",\"projectLink\":\"http://p.example/1\"}", api.bodies(addProject).get(1));

        // The editor is reopened from the same row to test delete on its own; the earlier instance
        // has already finished after its save.
        row(sections, 4).performClick();
        AddOrModifyProjectExperienceActivity removed = open(AddOrModifyProjectExperienceActivity.class);
        confirmDelete(removed);
        until(removed::isFinishing);
        assertEquals("[{\"uuid\":\"p1\"}]", api.bodies(new ProjectDelApi()).toString());
    }

    @Test
    public void certificatesAndSkillsAreAddedEditedAndDeleted() {
        api.reply(new AddOrModifyCertApi(), "\"ok\"").reply(new CertificateDelApi(), "\"ok\"")
                .reply(new SelectCertApi(), "{\"certificateName\":\"焊工证\",\"certificateTime\":\"2018-03\"}")
                .reply(new AddOrModifySkillApi(), "\"ok\"").reply(new SkillDelApi(), "\"ok\"")
                .reply(new SelectSkillApi(), "{\"skillName\":\"焊接\",\"skillTime\":\"36\",\"skillDegree\":0}");
        RecyclerView sections = resume();
        // Certificate header row 9 (see RESUME) opens a blank certificate editor.
        row(sections, 9).findViewById(R.id.tv_item_add).performClick();
        AddOrModifyCertificateActivity certificate = open(AddOrModifyCertificateActivity.class);
        assertEquals("请输入证书名称", save(certificate));
        answer(certificate, R.id.ry_cert_name, GetACertificateActivity.class, R.id.ed_cert_name, "请输入证书名称", "电工证");
        assertEquals("请选择获得时间", save(certificate));
        assertTrue(api.bodies(new AddOrModifyCertApi()).isEmpty());
        ((TextView) certificate.findViewById(R.id.tv_hd_time)).setText("2021-05");
        save(certificate);
        until(certificate::isFinishing);
        // A new certificate sends only the resume id, the name from its input screen and the time.
        assertEquals("[{\"cvUuid\":\"R1\",\"certificateName\":\"电工证\",\"certificateTime\":\"2021-05\"}]",
                api.bodies(new AddOrModifyCertApi()).toString());
        row(sections, 10).performClick();
        AddOrModifyCertificateActivity held = open(AddOrModifyCertificateActivity.class);
        until(() -> "2018-03".equals(text(held, R.id.tv_hd_time)));
        assertEquals("焊工证", text(held, R.id.tv_cert_name));
        // The details request identifies the certificate by its uuid c1; the assertion checks only
        // that the id is present.
        assertTrue(api.bodies(new SelectCertApi()).get(0).contains("c1"));
        confirmDelete(held);
        until(held::isFinishing);
        assertEquals("[{\"uuid\":\"c1\"}]", api.bodies(new CertificateDelApi()).toString());

        row(sections, 7).findViewById(R.id.tv_item_add).performClick();
        AddOrModifySkillActivity skill = open(AddOrModifySkillActivity.class);
        assertEquals("请输入技能名称", save(skill));
        answer(skill, R.id.ry_skill_name, SkillActivity.class, R.id.ed_skill_name, "请输入技能名称", "氩弧焊");
        assertEquals("请输入使用时长", save(skill));
        ((TextView) skill.findViewById(R.id.ed_month_count)).setText("24");
        save(skill);
        until(skill::isFinishing);
        // A new skill is sent with skillDegree 1 even though proficiency was never chosen on this
        // screen.
        assertEquals("[{\"cvUuid\":\"R1\",\"skillName\":\"氩弧焊\",\"skillTime\":\"24\",\"skillDegree\":1}]",
                api.bodies(new AddOrModifySkillApi()).toString());
        row(sections, 8).performClick();
        AddOrModifySkillActivity known = open(AddOrModifySkillActivity.class);
        until(() -> "36".equals(text(known, R.id.ed_month_count)));
        assertEquals("焊接", text(known, R.id.tv_skill_name));
        // The loaded skill has skillDegree 0, which shows no proficiency, so save stops until one
        // is picked.
        assertEquals("请选择熟练度", save(known));
        known.findViewById(R.id.ry_proficiency).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        // The proficiency picker is a dialog; its confirm button is found by its visible text in
        // the latest dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // Confirming without moving the picker takes the level it first shows; that level is saved
        // as skillDegree 2.
        assertEquals("良好", text(known, R.id.tv_skilled));
        save(known);
        until(known::isFinishing);
        assertEquals("{\"cvUuid\":\"R1\",\"uuid\":\"s1\",\"skillName\":\"焊接\",\"skillTime\":\"36\",\"skillDegree\":2}",
                api.bodies(new AddOrModifySkillApi()).get(1));
        row(sections, 8).performClick();
        AddOrModifySkillActivity removed = open(AddOrModifySkillActivity.class);
        confirmDelete(removed);
        until(removed::isFinishing);
        assertEquals("[{\"uuid\":\"s1\"}]", api.bodies(new SkillDelApi()).toString());
    }

    @Test
    public void anExistingWorkExperienceShieldsItsCompanyAndTakesTheWorkDescription() {
        api.reply(new SelectCrApi(), "{\"corporateName\":\"东方重工\",\"time\":\"2018.03,至今\",\"content\":\"焊接\","
                + "\"reDept\":\"生产部\",\"workStatus\":\"2\"}").reply(new ShieldCompanyApi(), "\"ok\"").reply(new AddOrModifyCrApi(), "\"ok\"");
        RecyclerView sections = resume();
        row(sections, 1).findViewById(R.id.tv_item_add).performClick();
        AddOrModifyWorkExperienceActivity added = open(AddOrModifyWorkExperienceActivity.class);
        // On a new, empty entry the shield switch only toasts for a company name and sends
        // nothing.
        added.findViewById(R.id.switch_button).performClick();
        assertEquals("请选择公司名称", ShadowToast.getTextOfLatestToast());

        row(sections, 2).performClick();
        AddOrModifyWorkExperienceActivity existing = open(AddOrModifyWorkExperienceActivity.class);
        until(() -> "东方重工".equals(text(existing, R.id.tv_company_name)));
        assertEquals("2018.03 至今 生产部", text(existing, R.id.tv_start_date) + " " + text(existing, R.id.tv_end_date) + " "
                + text(existing, R.id.tv_department));
        // The reply's workStatus does not turn the switch on, so the first tap shields.
        assertFalse(((SwitchButton) existing.findViewById(R.id.switch_button)).isChecked());
        existing.findViewById(R.id.switch_button).performClick();
        until(() -> api.bodies(new ShieldCompanyApi()).size() == 1);
        // The shield request carries the resume id R1 as uuid, not the work entry id w1, plus the
        // company name.
        assertEquals("{\"uuid\":\"R1\",\"companyName\":\"东方重工\"}", api.bodies(new ShieldCompanyApi()).get(0));

        existing.findViewById(R.id.ry_work_content).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(existing).getNextStartedActivityForResult();
        // The work content screen is opened with request code 107; the editor's result handling is
        // keyed to it.
        assertEquals(107, forResult.requestCode);
        WorkDescribeActivity describe = Robolectric.buildActivity(WorkDescribeActivity.class, forResult.intent).setup().get();
        assertEquals("焊接", text(describe, R.id.ed_content));
        // The counter shows the length of the current text against a 3000 character limit: two
        // characters give 2/3000.
        assertEquals("2/3000", text(describe, R.id.tv_count));
        ((TextView) describe.findViewById(R.id.ed_content)).setText("  ");
        // Text of only spaces counts as empty.
        assertEquals("请输入工作内容", save(describe));
        ((TextView) describe.findViewById(R.id.ed_content)).setText("焊接与打磨");
        returned(existing, describe);
        assertEquals("焊接与打磨", text(existing, R.id.tv_work_content));
        save(existing);
        until(existing::isFinishing);
        // The saved work entry sends industry and position as empty strings, because the reply had
        // neither; workStatus is not part of this request.
        assertEquals("[{\"cvUuid\":\"R1\",\"uuid\":\"w1\",\"corporateName\":\"东方重工\",\"time\":\"2018.03,至今\",\"content\":\"焊接与打磨\","
                + "\"reIndustry\":\"\",\"rePosition\":\"\",\"reDept\":\"生产部\"}]", api.bodies(new AddOrModifyCrApi()).toString());
    }

    @Test
    public void jobDescriptionNeedsTextCountsItAndLinksThePostingRules() {
        // The screen takes its starting text from the workContent extra of the route.
        ARouter.getInstance().build("/module_home/Description").withString("workContent", "焊接钢构件").navigation();
        JobDescriptionActivity description = open(JobDescriptionActivity.class);
        TextView content = description.findViewById(R.id.ed_content);
        assertEquals("焊接钢构件", content.getText().toString());
        content.setText("");
        // This screen's counter sits in the title bar's left view with a 10000 limit. Clearing the
        // text shows 0/10000, and seven characters show 7/10000.
        assertEquals("0/10000", description.getTitleBar().getLeftView().getText().toString());
        assertEquals("请输入工作内容", save(description));
        content.setText("负责钢构件焊接");
        assertEquals("7/10000", description.getTitleBar().getLeftView().getText().toString());
        save(description);
        // Unlike the resume editors, this save finishes at once with no request, so it is checked
        // without waiting.
        assertTrue(description.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(description).getResultCode());
        assertEquals("负责钢构件焊接", shadowOf(description).getResultIntent().getStringExtra("workContent"));

        TextView rules = description.findViewById(R.id.tv_gf);
        Spanned text = (Spanned) rules.getText();
        // The posting rules text holds a clickable span over the rules title; tapping it must
        // start JobSendStandardActivity.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("职位发布规范", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(rules);
        started(JobSendStandardActivity.class);
    }

    @Test
    public void screeningFilterReturnsTheChosenEducationAndExperienceToTheCandidateList() {
        api.reply(new JobRecruitSelectCompanySApi(), "[]").reply(new JobCompanyIsOpenApi(), "2")
                .reply(new JobCompanyBasicDataApi(), "{\"isfillInThe\":true,\"state\":1}")
                .reply(new JobCvFindAllApi(), "{\"total\":0,\"pages\":1,\"records\":[]}");
        // The recruiter home needs a logged-in session and login type 1 stored before it is built;
        // the replies describe a filled-in company with no candidates.
        ApiReplies.logIn();
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
        RecruitHomeActivity home = Robolectric.buildActivity(RecruitHomeActivity.class).setup().get();
        // The first list's reply is handled first, as its finishRefresh would cancel a pending
        // refresh.
        until(() -> ((StatusLayout) home.findViewById(R.id.status_layout)).isShow());
        PreliminaryScreenActivity screen = screening(home);
        RecyclerView options = screen.findViewById(R.id.recyclerView);
        // The filter list is flat: section titles and their options share one adapter of 18 rows.
        // Row 0 is the education title, row 6 an education option and row 14 an experience option.
        assertEquals(18, options.getAdapter().getItemCount());
        assertEquals("学历要求", text(row(options, 0), R.id.tv_title));
        assertEquals("本科", text(row(options, 6), R.id.tv_child_title));
        assertEquals("1-3年", text(row(options, 14), R.id.tv_child_title));
        row(options, 6).performClick();
        row(options, 14).performClick();
        click(screen.findViewById(R.id.tv_confirm));
        Intent chosen = shadowOf(screen).getResultIntent();
        // Two options were picked, one from each section, so the result reports a count of 2 along
        // with the filter object.
        assertEquals(2, chosen.getIntExtra("selectCount", -1));
        AllScreenReq filter = (AllScreenReq) chosen.getSerializableExtra("allScreen");
        // Each choice comes back as a code and its label: education 5 with its name, experience 3
        // with its range.
        assertEquals("5 本科 3 1-3年", filter.getEducationCode() + " " + filter.getEducationName() + " "
                + filter.getExperienceCode() + " " + filter.getExperienceName());
        // The number of candidate requests sent so far marks where the filtered request will
        // appear.
        int asked = api.bodies(new JobCvFindAllApi()).size();
        shadowOf(home).receiveResult(screen.getIntent(), Activity.RESULT_OK, chosen);
        // The filter button's label shows the selection count after a dot.
        assertEquals("筛选·2", text(home, R.id.tv_screen));
        until(() -> api.bodies(new JobCvFindAllApi()).size() > asked);
        String sent = api.bodies(new JobCvFindAllApi()).get(asked);
        // The refreshed candidate query sends the experience code as workTime and the education
        // code as education.
        assertTrue(sent, sent.contains("\"workTime\":\"3\"") && sent.contains("\"education\":\"5\""));

        PreliminaryScreenActivity again = screening(home);
        RecyclerView restored = again.findViewById(R.id.recyclerView);
        // The filter is reopened with the current selection: the chosen education option is drawn
        // in the accent colour and an unchosen one is not.
        int accent = again.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) row(restored, 6).findViewById(R.id.tv_child_title)).getCurrentTextColor());
        assertFalse(accent == ((TextView) row(restored, 1).findViewById(R.id.tv_child_title)).getCurrentTextColor());
        click(again.findViewById(R.id.tv_clear));
        // Clearing returns a count of 0, and the home label drops its count.
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("selectCount", -1));
        shadowOf(home).receiveResult(again.getIntent(), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals("筛选", text(home, R.id.tv_screen));
    }

    /**
     * Taps the home's filter button and builds the screen it started for result; request code 133
     * is the one the home's result handler receives.
     */
    private PreliminaryScreenActivity screening(RecruitHomeActivity home) {
        click(home.findViewById(R.id.tv_screen));
        ShadowActivity.IntentForResult forResult = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(133, forResult.requestCode);
        return Robolectric.buildActivity(PreliminaryScreenActivity.class, forResult.intent).setup().get();
    }

    /**
     * Registers the resume id R1 and the sections reply, logs in and opens the online resume. It
     * returns the sections list once all 11 rows from RESUME are shown. Each test that edits the
     * resume calls it after adding its own replies, because both sets must be registered before
     * the screen asks.
     */
    private RecyclerView resume() {
        api.reply(new SelectHApi(), "\"R1\"").reply(new SelectJobApi(), RESUME);
        ApiReplies.logIn();
        ARouter.getInstance().build("/module_home/MyOnlineResume").navigation();
        MyOnlineResumeActivity resume = open(MyOnlineResumeActivity.class);
        RecyclerView sections = resume.findViewById(R.id.recyclerView);
        until(() -> sections.getAdapter().getItemCount() == 11);
        return sections;
    }

    /**
     * Opens the input screen behind the editor's row; a blank save there gets its toast (when
     * given), the value is saved and handed back. Returns the text the screen opened with.
     */
    private static String answer(Activity editor, int rowId, Class<? extends AppActivity> screen, int inputId, String blank, String value) {
        // The screen is started by the editor's row with the editor's intent, so it opens with
        // whatever value the editor passed in.
        AppActivity input = asked(editor, rowId, screen);
        String shown = text(input, inputId);
        if (blank != null) {
            assertEquals(blank, save(input));
        }
        ((TextView) input.findViewById(inputId)).setText(value);
        returned(editor, input);
        return shown;
    }

    /**
     * Taps the row, checks that the editor started the expected screen for a result, and builds
     * that screen from the same intent so its extras are kept.
     */
    private static <T extends Activity> T asked(Activity editor, int rowId, Class<T> screen) {
        editor.findViewById(rowId).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Saves the input screen and hands its result to the editor. */
    private static void returned(Activity editor, AppActivity input) {
        // A screen that has already finished, for example after a pick, is not saved a second
        // time. Either way it must be finishing before its result is delivered.
        if (!input.isFinishing()) {
            save(input);
        }
        assertTrue(input.isFinishing());
        // Sends the result back under the input screen's own intent, which lets Robolectric match
        // it to the request code the editor used.
        shadowOf(editor).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());
    }

    /** Taps the title bar's save and returns the latest toast. */
    private static String save(AppActivity screen) {
        // Saves go through click rather than performClick.
        click(screen.getTitleBar().getRightView());
        // Returns the latest toast even if this save showed none, so a stale toast from an earlier
        // step can be returned.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void confirmDelete(Activity editor) {
        // Delete asks first; only the dialog's confirm sends the delete request.
        editor.findViewById(R.id.tv_del).performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
    }

}
