/*
 * Checks the points tab inside HomeActivity and the sign-in calendar screen against scripted
 * replies. Each test builds HomeActivity, finds the IntegralFragment page with page, and waits
 * with until for server data before asserting, since replies arrive asynchronously. Signing in is
 * a chain: ISignInApi says whether today is already signed, SignInApi posts the day, and only on
 * success do the points dialog appear and records and points load again. The last test runs logged
 * out first and logs in partway, so each gate is checked in turn.
 */
package com.peltaren.integral;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.ApiReplies;
import com.peltaren.integral.activity.SignCalendarActivity;
import com.peltaren.integral.fragment.IntegralFragment;
import com.peltaren.user.activity.CodeLoginActivity;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.selnoto.myapi.integral.IntegralTaskListApi;
import com.selnoto.myapi.user.ISignInApi;
import com.selnoto.myapi.user.SelectWealthApi;
import com.selnoto.myapi.user.SignInApi;
import com.selnoto.myapi.user.SignInRecordApi;
import com.selnoto.myapi.user.SignInSignMonthListApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The points tab: points, the week's sign-in cells and the tasks from the server, signing in
 * today, and the month's sign-in calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    /**
     * Created in setUp and stopped in tearDown; unlike the home tests, logging in is left to each
     * test.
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
    public void pointsTabLoadsAndSignsInToday() {
        ApiReplies.logIn();
        // SignInRecordApi is given two replies in order, day 2 for the first load and day 3 for
        // the reload after signing in; ISignInApi answers false so the sign-in goes ahead, and
        // SignInApi's null data still counts as success.
        api.reply(new SelectWealthApi(), "{\"userIntegral\":\"35.6\",\"userWealthgold\":0,\"userWealthgoldWithdraw\":0}")
                .reply(new IntegralTaskListApi(), "[{\"title\":\"每日签到\",\"score\":\"5\"}]")
                .reply(new SignInRecordApi(), "{\"day\":2,\"score\":\"5\"}", "{\"day\":3,\"score\":\"5\"}")
                .reply(new ISignInApi(), "false")
                .reply(new SignInApi(), "null");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = page(home, IntegralFragment.class);
        RecyclerView days = page.findViewById(R.id.recyclerView_sign);
        RecyclerView tasks = page.findViewById(R.id.recyclerView_task);
        // The points 35.6 are shown as 36, without decimals; the same wait also covers the streak
        // text and the single task row.
        until(() -> "已连续签到 2 天".equals(text(page, R.id.tv_lian_xu_qd)) && "36".equals(text(page, R.id.tv_jf))
                && tasks.getAdapter().getItemCount() == 1);
        assertEquals("积分：5", text(row(tasks, 0), R.id.tv_score));
        // Seven day cells; with a two-day streak cell 1, the second day, shows the signed mark and
        // cell 2, the third, does not.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(days, 1).findViewById(R.id.img_sign).getVisibility());
        assertEquals(View.GONE, row(days, 2).findViewById(R.id.img_sign).getVisibility());

        // Clicking the third cell signs in; the body posted carries day 3, one past the streak of
        // 2.
        row(days, 2).performClick();
        until(() -> dialogWith(R.id.tv_get_integral) != null);
        assertEquals("[{\"day\":3}]", api.bodies(new SignInApi()).toString());
        assertEquals("已连续签到 3 天", text(page, R.id.tv_lian_xu_qd));
        // The score 5 sits between non-breaking spaces in the dialog text.
        assertEquals("获得\u00a05\u00a0积分", text(dialogWith(R.id.tv_get_integral), R.id.tv_get_integral));
        // The test ends only after a third SelectWealthApi request, so the points are fetched
        // again after the sign-in.
        until(() -> api.bodies(new SelectWealthApi()).size() == 3);
    }

    @Test
    public void signCalendarMarksTheSignedDays() {
        ApiReplies.logIn();
        Calendar now = Calendar.getInstance();
        // Zero-pads the month to two digits, e.g. month index 2 becomes "03"; the prefix then
        // gives signed days on the 3rd and 5th of the current month.
        String month = String.format("%02d", now.get(Calendar.MONTH) + 1);
        String prefix = now.get(Calendar.YEAR) + "-" + month;
        // ISignInApi answering true means today is already signed.
        api.reply(new SignInSignMonthListApi(), "[{\"create_time\":\"" + prefix + "-03\"},{\"create_time\":\"" + prefix + "-05\"}]")
                .reply(new ISignInApi(), "true");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        page(home, IntegralFragment.class).findViewById(R.id.tv_sign_more).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SignCalendarActivity.class.getName(), intent.getComponent().getClassName());
        SignCalendarActivity calendar = Robolectric.buildActivity(SignCalendarActivity.class, intent).setup().get();
        View screen = calendar.getWindow().getDecorView();
        // The count 2 is the number of dates in the reply; with today signed, the button reads 已签到
        // and is disabled.
        until(() -> "你已累计打卡2天".equals(text(screen, R.id.tv_yqd)) && "已签到".equals(text(screen, R.id.tv_sign)));
        assertFalse(screen.findViewById(R.id.tv_sign).isEnabled());
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(screen, R.id.tv_data));
        // The month list request sends only the padded month, not the year.
        assertEquals("[{\"day\":\"" + month + "\"}]", api.bodies(new SignInSignMonthListApi()).toString());

        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        now.set(Calendar.DAY_OF_MONTH, 1);
        // first is the number of blank cells before the 1st: DAY_OF_WEEK of the 1st minus SUNDAY,
        // so 0 for a Sunday start and 6 for Saturday; e.g. a Wednesday start gives 4 - 1 = 3,
        // putting day 3 at position 5.
        int first = now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Days 3 and 5 are in the reply and show the mark; day 4 keeps it invisible.
        int[] marks = {View.VISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int day = 3; day <= 5; day++) {
            View cell = row(grid, first + day - 1);
            assertEquals(String.valueOf(day), text(cell, R.id.tv_number));
            assertEquals(marks[day - 3], cell.findViewById(R.id.img_dh).getVisibility());
        }
    }

    @Test
    public void signingInNeedsALoginAndHappensOncePerDay() {
        // ISignInApi answers true, then false; SignInApi is set to fail, which surfaces as a
        // server error toast below.
        api.reply(new ISignInApi(), "true", "false").fail(new SignInApi());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = page(home, IntegralFragment.class);
        RecyclerView days = page.findViewById(R.id.recyclerView_sign);
        // Logged out, the points read 0, and clicking a day or the calendar link sends neither the
        // sign-in check nor the records request; the code login screen is started instead.
        assertEquals("0", text(page, R.id.tv_jf));
        row(days, 0).performClick();
        page.findViewById(R.id.tv_sign_more).performClick();
        // settle lets pending work finish, so the empty request lists mean nothing was sent rather
        // than not yet sent.
        ApiReplies.settle();
        assertTrue(api.bodies(new ISignInApi()).isEmpty());
        assertTrue(api.bodies(new SignInRecordApi()).isEmpty());
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After logging in, the first check answers true, so only the already-signed toast shows
        // and nothing is posted.
        ApiReplies.logIn();
        row(days, 0).performClick();
        until(() -> ShadowToast.showedToast("今天你已经签到过了"));
        assertTrue(api.bodies(new SignInApi()).isEmpty());

        // The second check answers false, so day 1 is posted and the failed reply's text becomes
        // the toast.
        row(days, 0).performClick();
        until(() -> ShadowToast.showedToast("HTTP 500 Server Error"));
        assertEquals("[{\"day\":1}]", api.bodies(new SignInApi()).toString());
        // After the work settles, a failed sign-in has shown no points dialog and has not reloaded
        // the records.
        ApiReplies.settle();
        assertNull(dialogWith(R.id.tv_get_integral));
        assertTrue(api.bodies(new SignInRecordApi()).isEmpty());
    }
}
