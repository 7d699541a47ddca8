/*
 * Checks the My tab and the screens reached from it under Robolectric: each test scripts server
 * replies on an ApiReplies instance, builds the home screen or opens a route, waits for the
 * scripted data to appear and then checks views, toasts and the recorded request bodies. myTab
 * signs in when needed and scripts the user reply, which decides what the tab shows. Screens
 * opened by clicks are built with open, and picked photos are returned through the picture
 * selector's result intent. The last tests check the gates: no account, an unchecked company, and
 * the real-name form stopping at its first missing field.
 */
package com.peltaren.my;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.open;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.started;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.recruit.QueryJobRecruitDetailsApi;
import com.peltaren.common.api.update.CheckUpdateApi;
import com.peltaren.common.api.user.CustomerUserHeadApi;
import com.peltaren.common.api.user.UserInfoApi;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.request.UpdateImageApi;
import com.peltaren.my.activity.jobwanted.PersonInviteInActivity;
import com.peltaren.my.activity.order.MakeUpTheRefundActivity;
import com.peltaren.my.activity.order.insured.InsuredOrderListActivity;
import com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderListActivity;
import com.peltaren.my.activity.setup.AboutActivity;
import com.peltaren.my.activity.setup.PersonalActivity;
import com.peltaren.my.activity.setup.RealNameNewActivity;
import com.peltaren.my.activity.setup.SetupActivity;
import com.peltaren.my.fragment.MineNewFragment;
import com.peltaren.user.activity.CodeLoginActivity;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.headhunt.HeadhuntingCertificationIsOpenApi;
import com.selnoto.myapi.my.CustomerServiceApi;
import com.selnoto.myapi.my.LoginOutApi;
import com.selnoto.myapi.my.ModifyNickNameApi;
import com.selnoto.myapi.my.ModifySexApi;
import com.selnoto.myapi.my.ModifyUserHeadApi;
import com.selnoto.myapi.my.RealNameApi;
import com.selnoto.myapi.shopmail.StoreSgsIsRegisterApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The My tab: the signed-in user and the menu for the account type, the profile changes, the
 * settings with sign-out, the real-name form and the job-seeker's progress page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * A signed-in user with an avatar, sex 1, wealth 12.5, points 30 and real-name status 1; tests
     * alter single fields of it with replace.
     */
    private static final String USER = "{\"userNickname\":\"小王\",\"userAvatar\":\"http://img.test/a.png\",\"userSex\":\"1\","
            + "\"userWealthgold\":\"12.5\",\"userIntegral\":\"30\",\"userRealname\":\"1\"}";

    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        // No sign-in here: myTab signs in only when nobody is signed in, and tests that need a set
        // account sign in themselves first.
        api = new ApiReplies();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void myTabShowsTheUserAndOpensTheMenuEntries() throws Exception {
        View page = myTab(USER);
        // The shop and headhunter titles appear once their checks answer true and 2, as scripted
        // in myTab.
        until(() -> "我的店铺".equals(text(page, R.id.tv_dp_title)) && "我的猎头".equals(text(page, R.id.tv_lt_title)));
        assertEquals("财富金：12.5", text(page, R.id.tv_cfj));
        assertEquals("积分：30", text(page, R.id.tv_jf));
        // Without account type 1 the tab shows the job-seeker label.
        assertEquals("我的求职", text(page, R.id.tv_qz_or_zp));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_wrz).getVisibility());
        // The avatar check reads the URL Glide was asked to load, not the pixels.
        assertEquals("http://img.test/a.png", shownImage(page.findViewById(R.id.user_head)));

        page.findViewById(R.id.user_head).performClick();
        started(PersonalActivity.class);
        page.findViewById(R.id.ry_bj_or_tf).performClick();
        started(MakeUpTheRefundActivity.class);
        page.findViewById(R.id.item_seven).performClick();
        started(InsuredOrderListActivity.class);
        page.findViewById(R.id.item_one).performClick();
        started(SocialSecurityOrderListActivity.class);
        ((TitleBar) page.findViewById(R.id.title)).getRightView().performClick();
        started(SetupActivity.class);
        page.findViewById(R.id.item_two).performClick();
        // For this user the menu entry opens a dialog whose confirm leads to the real-name form.
        Dialog dialog = dialogWith(R.id.tv_message_confirm);
        assertEquals("未实名", text(dialog, R.id.tv_message_title));
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        started(RealNameNewActivity.class);
    }

    @Test
    public void myTabShowsAUserWithoutARealNameStatus() {
        // A reply without userRealname still fills the tab and still gets the not-real-named
        // dialog.
        View page = myTab("{\"userNickname\":\"小王\",\"userWealthgold\":\"12.5\",\"userIntegral\":\"30\"}");
        assertEquals("小王", text(page, R.id.tv_nick_name));
        assertEquals("积分：30", text(page, R.id.tv_jf));
        page.findViewById(R.id.item_two).performClick();
        assertEquals("未实名", text(dialogWith(R.id.tv_message_confirm), R.id.tv_message_title));
    }

    @Test
    public void personalDataSendsNicknameSexAndAvatar() {
        // Status 3 of the real-name reply shows as certified; the two head images feed the avatar
        // chooser.
        api.reply(new getRealInfoApi(), "{\"status\":\"3\"}").reply(new ModifyNickNameApi(), "null")
                .reply(new ModifySexApi(), "null").reply(new ModifyUserHeadApi(), "null")
                .reply(new CustomerUserHeadApi(), "[{\"data\":\"http://img.test/1.png\"},{\"data\":\"http://img.test/2.png\"}]");
        View page = myTab(USER);
        page.findViewById(R.id.user_head).performClick();
        PersonalActivity personal = open(PersonalActivity.class);
        until(() -> "已认证".equals(text(personal, R.id.tv_real_status)));
        assertEquals("小王", text(personal, R.id.tv_nick_name));
        assertEquals("男", text(personal, R.id.tv_sex));

        personal.findViewById(R.id.ry_nickname).performClick();
        // The nickname is changed through an input dialog and shows in the screen once saved.
        Dialog input = dialogWith(R.id.et_input_message);
        ((EditText) input.findViewById(R.id.et_input_message)).setText("老王");
        input.findViewById(R.id.tv_input_confirm).performClick();
        until(() -> "老王".equals(text(personal, R.id.tv_nick_name)));
        personal.findViewById(R.id.ry_sex).performClick();
        // Row 1 of the sex list shows the second choice, which is sent as sex 2.
        row(dialogWith(R.id.view_lines).findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_item).performClick();
        until(() -> "女".equals(text(personal, R.id.tv_sex)));

        // Counts user info requests so far; choosing a new avatar reloads the user once more.
        int asked = api.bodies(new UserInfoApi()).size();
        personal.findViewById(R.id.ry_update_user_head).performClick();
        // The third option of the avatar dialog lists the provided head images; row 1 picks the
        // second URL.
        dialogWith(R.id.tv_three).findViewById(R.id.tv_three).performClick();
        RecyclerView heads = dialogWith(R.id.recyclerView).findViewById(R.id.recyclerView);
        until(() -> heads.getAdapter().getItemCount() == 2);
        row(heads, 1).performClick();
        until(() -> api.bodies(new UserInfoApi()).size() == asked + 1);
        assertEquals("[{\"nickName\":\"老王\"}]", api.bodies(new ModifyNickNameApi()).toString());
        assertEquals("[{\"sex\":\"2\"}]", api.bodies(new ModifySexApi()).toString());
        // The avatar is sent as a URL-encoded form field, unlike the JSON bodies of the other two
        // changes.
        assertEquals("[userHead=http%3A%2F%2Fimg.test%2F2.png]", api.bodies(new ModifyUserHeadApi()).toString());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setupChecksForUpdatesClearsTheCacheAndSignsOut() throws Exception {
        // A 3072-byte cache file keeps the shown cache size above 0K, so clearing it makes a
        // visible change.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"))) {
            out.write(new byte[3072]);
        }
        // The scripted version 2 brings up the update dialog naming 1.1, and the phone fills the
        // about screen.
        api.reply(new CheckUpdateApi(), "{\"versionCode\":\"2\",\"versionName\":\"1.1\",\"apkurl\":\"http://apk.test/a.apk\",\"remarks\":\"修复\"}")
                .reply(new CustomerServiceApi(), "{\"officialPhone\":\"4001234567\"}");
        View page = myTab(USER);
        ((TitleBar) page.findViewById(R.id.title)).getRightView().performClick();
        SetupActivity setup = open(SetupActivity.class);
        SettingBar cache = setup.findViewById(R.id.item_six);
        assertNotEquals("0K", cache.getRightText().toString());
        cache.performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        until(() -> "0K".equals(cache.getRightText().toString()));

        setup.findViewById(R.id.item_seven).performClick();
        until(() -> dialogWith(R.id.tv_update_update) != null);
        assertEquals("1.1", text(dialogWith(R.id.tv_update_update), R.id.tv_update_name));
        setup.findViewById(R.id.item_nine).performClick();
        AboutActivity about = open(AboutActivity.class);
        SettingBar phone = about.findViewById(R.id.item_one);
        until(() -> "4001234567".equals(String.valueOf(phone.getRightText())));

        setup.findViewById(R.id.item_ten).performClick();
        // After the confirm the sign-out request is sent, the stored user and account type are
        // removed, the screen closes and the login screen starts.
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        until(() -> api.bodies(new LoginOutApi()).size() == 1);
        assertFalse(LoginSource.getInstance().isLogin());
        assertNull(HawkUtil.getInstance().getSaveData(HawkUtil.USER_INFO));
        assertNull(HawkUtil.getInstance().getSaveData(HawkUtil.LOGIN_TYPE));
        assertTrue(setup.isFinishing());
        started(CodeLoginActivity.class);
    }

    @Test
    public void realNameSendsTheFormOnceBothPhotosAreUploaded() throws Exception {
        // The upload replies are used in order, so the first picked photo gets up.jpg and the
        // second down.jpg.
        api.reply(new UpdateImageApi(), "\"img/up.jpg\"", "\"img/down.jpg\"").reply(new RealNameApi(), "null");
        ApiReplies.logIn();
        ARouter.getInstance().build("/module_my/RealName").navigation();
        RealNameNewActivity realName = open(RealNameNewActivity.class);
        ((EditText) realName.findViewById(R.id.ed_name)).setText("王小明");
        ((EditText) realName.findViewById(R.id.ed_id_number)).setText("11010119900307123X");
        // The front photo must be picked first to match the reply order above.
        pickPhoto(realName, R.id.img_up_photo);
        pickPhoto(realName, R.id.img_down_photo);
        realName.findViewById(R.id.btn_commit).performClick();
        until(realName::isFinishing);
        // Both uploaded paths are sent with OSS_HOST in front, together with the typed name and ID
        // number.
        assertEquals("[{\"idNumber\":\"11010119900307123X\",\"name\":\"王小明\",\"upPhoto\":\"" + KeyContact.OSS_HOST
                + "img/up.jpg\",\"downPhoto\":\"" + KeyContact.OSS_HOST + "img/down.jpg\"}]", api.bodies(new RealNameApi()).toString());
        assertEquals("实名信息已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteProgressShowsTheStepsOfItsStatus() {
        api.reply(new QueryJobRecruitDetailsApi(), "{\"workName\":\"焊工\",\"salary\":\"6000\",\"companyName\":\"星河机械\","
                + "\"interviewM\":\"100\",\"recruitM\":\"200\"}");
        // Status 9 selects the progress steps and title checked below.
        ARouter.getInstance().build("/module_my/PersonInviteIn").withString("uuid", "J7").withString("status", "9").navigation();
        PersonInviteInActivity invite = open(PersonInviteInActivity.class);
        until(() -> "焊工".equals(text(invite, R.id.tv_job_name)));
        // 300 agrees with interviewM 100 plus recruitM 200 of the scripted job.
        assertEquals("悬赏金:300", text(invite, R.id.tv_offer_a_reward));
        assertEquals("邀请入职", text(invite, R.id.tv_delivery_status_four));
        assertEquals("邀入职", invite.getTitleBar().getTitleView().getText().toString());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.btn_login_commit).getVisibility());
        assertEquals("[{\"uuid\":\"J7\"}]", api.bodies(new QueryJobRecruitDetailsApi()).toString());
    }

    @Test
    public void menuFollowsTheAccountAndTheCheckedStates() {
        // Open check 0 makes the recruiting entry show the company-not-certified dialog.
        api.reply(new JobCompanyIsOpenApi(), "0");
        ApiReplies.logIn();
        HawkUtil.getInstance().saveData(HawkUtil.LOGIN_TYPE, "1");
        View page = myTab(USER.replace("\"userRealname\":\"1\"", "\"userRealname\":\"3\""));
        assertEquals("我的招聘", text(page, R.id.tv_qz_or_zp));
        until(() -> api.bodies(new JobCompanyIsOpenApi()).size() == 1);
        ApiReplies.settle();
        page.findViewById(R.id.item_two).performClick();
        assertEquals("企业未认证", text(dialogWith(R.id.tv_message_confirm), R.id.tv_message_title));

        // With the stored login info gone, the avatar opens the login screen instead of the
        // profile, and nothing else is started after it.
        HawkUtil.getInstance().remove(HawkUtil.LOGIN_INFO);
        page.findViewById(R.id.user_head).performClick();
        started(CodeLoginActivity.class);
        ApiReplies.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anEmptyUserReplySignsOutAndTheRealNameFormStopsAtItsFirstGap() {
        // A null user reply signs the user out and shows the not-signed-in layout.
        View page = myTab("null");
        until(() -> page.findViewById(R.id.ly_not_login).getVisibility() == View.VISIBLE);
        assertFalse(LoginSource.getInstance().isLogin());

        ARouter.getInstance().build("/module_my/RealName").navigation();
        RealNameNewActivity realName = open(RealNameNewActivity.class);
        View commit = realName.findViewById(R.id.btn_commit);
        commit.performClick();
        // The form checks name, then ID number, then the front photo, stopping at the first gap: a
        // 16-character number is refused, an 18-digit one passes on to the photo check.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) realName.findViewById(R.id.ed_name)).setText("王小明");
        ((EditText) realName.findViewById(R.id.ed_id_number)).setText("1101011990030712");
        commit.performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) realName.findViewById(R.id.ed_id_number)).setText("110101199003071234");
        commit.performClick();
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
        ApiReplies.settle();
        // No stop sends the form, and the screen stays open.
        assertTrue(api.bodies(new RealNameApi()).isEmpty());
        assertFalse(realName.isFinishing());
    }

    private View myTab(String user) {
        // Signs in only when needed, so a test's own sign-in and account type survive.
        if (!LoginSource.getInstance().isLogin()) {
            ApiReplies.logIn();
        }
        api.reply(new UserInfoApi(), user).reply(new StoreSgsIsRegisterApi(), "true")
                .reply(new HeadhuntingCertificationIsOpenApi(), "2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = page(home, MineNewFragment.class);
        // Waits for the first user request and settles, so the tab has drawn the reply before the
        // test looks at it.
        until(() -> !api.bodies(new UserInfoApi()).isEmpty());
        ApiReplies.settle();
        return page;
    }

    private void pickPhoto(Activity screen, int button) throws Exception {
        // Waits 800 ms of real time before the click, so two picks or a pick right after opening
        // are never that close together.
        Thread.sleep(800);
        File photo = File.createTempFile("card", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        int uploads = api.bodies(new UpdateImageApi()).size();
        screen.findViewById(button).performClick();
        // The photo button starts the picker for a result; answering it with a one-item picker
        // result triggers one upload.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        until(() -> api.bodies(new UpdateImageApi()).size() == uploads + 1);
        ApiReplies.settle();
    }

    private static Object shownImage(View view) throws Exception {
        // Glide keeps its request in the view's tag; its private model field holds what was
        // loaded, here the avatar URL.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
