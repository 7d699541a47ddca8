/*
 * Drives the home module's calculation screens under Robolectric, with server replies scripted
 * through ApiReplies and results read from toasts and started intents. Each test builds a home
 * screen, clicks through to its calculation screen with next, and checks that the screen will not
 * go on while a required choice is missing. The housing fund tests script the base-range reply for
 * city value 330100, hand a picked city back through receiveResult, and wait with until for the
 * range text before typing a base. setUp logs in before every test and tearDown stops the replies,
 * so no test sees another's script.
 */
package com.peltaren.home;

import static com.peltaren.ApiReplies.next;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.peltaren.ApiReplies;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.sidebar.CityResp;
import com.peltaren.home.activity.accumulation.AccumulationCountActivity;
import com.peltaren.home.activity.accumulation.AccumulationCountResultActivity;
import com.peltaren.home.activity.accumulation.AccumulationHomeActivity;
import com.peltaren.home.activity.city.SelectCityActivity;
import com.peltaren.home.activity.insured.InsuredCountActivity;
import com.peltaren.home.activity.insured.InsuredHomeActivity;
import com.peltaren.home.activity.onegold.OneGoldCalculationActivity;
import com.peltaren.home.activity.onegold.OneGoldHomeActivity;
import com.peltaren.home.api.BaseApi;
import com.peltaren.home.api.InsuredAmountApi;
import com.selnoto.entry.response.UserInfoResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home module's services: the housing fund calculation with the city's base range, the
 * insurance calculation and the one gold screens refusing what is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Scripted replies for the current test, created in setUp and stopped in tearDown.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        // The screens are built inside each test, after this, so every test here starts logged in.
        api = new ApiReplies();
        ApiReplies.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // An @After method runs even when an assertion has failed, so the next test still gets a
        // fresh ApiReplies.
        api.stop();
    }

    @Test
    public void housingFundCalculationChecksTheBaseAgainstTheCitysRange() {
        // Keys the reply to the base api path with the area code appended, matching the value
        // 330100 of the city handed back below.
        IRequestApi hangzhou = () -> new BaseApi().getApi() + "?areaCode=330100";
        // One fund entry with code G1 and base range 2000 to 30000; the range text and the confirm
        // checks below follow from these numbers.
        api.reply(hangzhou, "{\"shebao\":[{\"gongjijin\":[{\"code\":\"G1\",\"alias\":\"12%\",\"minBase\":\"2000\",\"maxBase\":\"30000\"}]}]}");
        AccumulationHomeActivity home = Robolectric.buildActivity(AccumulationHomeActivity.class).setup().get();
        home.findViewById(R.id.item_two).performClick();
        AccumulationCountActivity count = next(home, AccumulationCountActivity.class);
        // item_three is clicked before any city is chosen, so only the city prompt is toasted.
        count.findViewById(R.id.item_three).performClick();
        assertEquals("请选择缴费城市", ShadowToast.getTextOfLatestToast());

        // item_one starts SelectCityActivity; the test never runs that screen but feeds its result
        // straight back as a CityResp under the selectCity extra.
        count.findViewById(R.id.item_one).performClick();
        Intent pick = shadowOf(count).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        CityResp city = new Gson().fromJson("{\"name\":\"杭州\",\"value\":\"330100\"}", CityResp.class);
        shadowOf(count).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectCity", city));
        // The range text appears only once the base reply for the chosen city has arrived, so the
        // test polls instead of asserting at once.
        until(() -> "基数范围：2000-30000".equals(text(count, R.id.tv_base_range)));

        EditText base = count.findViewById(R.id.ed_base);
        // 1500 is below minBase 2000, so confirm toasts the minimum and starts no screen.
        base.setText("1500");
        count.findViewById(R.id.btn_confirm).performClick();
        assertEquals("最低缴纳基数为:2000,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(count).getNextStartedActivity());
        // 8000 lies inside 2000 to 30000, so confirm starts the result screen with the typed base
        // as a string, the fund code G1 from the reply and the city name.
        base.setText("8000");
        count.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(count).getNextStartedActivity();
        assertEquals(AccumulationCountResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("8000", result.getStringExtra("base"));
        assertEquals("G1", result.getStringExtra("gjjCode"));
        assertEquals("杭州", result.getStringExtra("paymentCity"));
    }

    @Test
    public void housingFundCalculationTakesABaseWithDecimals() {
        // Same city and range setup as the test above; only the typed base differs.
        IRequestApi hangzhou = () -> new BaseApi().getApi() + "?areaCode=330100";
        api.reply(hangzhou, "{\"shebao\":[{\"gongjijin\":[{\"code\":\"G1\",\"alias\":\"12%\",\"minBase\":\"2000\",\"maxBase\":\"30000\"}]}]}");
        AccumulationHomeActivity home = Robolectric.buildActivity(AccumulationHomeActivity.class).setup().get();
        home.findViewById(R.id.item_two).performClick();
        AccumulationCountActivity count = next(home, AccumulationCountActivity.class);
        count.findViewById(R.id.item_one).performClick();
        Intent pick = shadowOf(count).getNextStartedActivity();
        CityResp city = new Gson().fromJson("{\"name\":\"杭州\",\"value\":\"330100\"}", CityResp.class);
        shadowOf(count).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectCity", city));
        until(() -> "基数范围：2000-30000".equals(text(count, R.id.tv_base_range)));

        ((EditText) count.findViewById(R.id.ed_base)).setText("8000.5");
        // A base with decimals also passes the range check and reaches the result screen exactly
        // as typed, "8000.5" and not rounded.
        count.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(count).getNextStartedActivity();
        assertEquals(AccumulationCountResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("8000.5", result.getStringExtra("base"));
    }

    @Test
    public void insuranceCalculationLoadsTheAmountsAndRefusesAnEmptyForm() {
        // An empty list answers the amounts request, so the form has nothing to choose.
        api.reply(new InsuredAmountApi(), "[]");
        InsuredHomeActivity home = Robolectric.buildActivity(InsuredHomeActivity.class).setup().get();
        home.findViewById(R.id.item_two).performClick();
        InsuredCountActivity count = next(home, InsuredCountActivity.class);
        // Waits until exactly one amounts request has been sent, so the click below happens on a
        // screen that has finished loading.
        until(() -> api.bodies(new InsuredAmountApi()).size() == 1);
        // Submitting with no occupation chosen toasts the occupation prompt and starts nothing.
        count.findViewById(R.id.item_one).performClick();
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(count).getNextStartedActivity());
    }

    @Test
    public void oneGoldRefusesUnverifiedUsersAndACalculationWithoutCity() {
        // A stored user whose real-name field is "2" makes item_one toast that verification is
        // under review instead of opening a screen.
        UserInfoResp user = new UserInfoResp();
        user.setUserRealname("2");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
        OneGoldHomeActivity home = Robolectric.buildActivity(OneGoldHomeActivity.class).setup().get();
        home.findViewById(R.id.item_one).performClick();
        assertEquals("实名信息审核中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // On the calculation screen, item_insured without a city toasts the city prompt, and
        // commit without one toasts the payment city prompt.
        home.findViewById(R.id.item_two).performClick();
        OneGoldCalculationActivity calculation = next(home, OneGoldCalculationActivity.class);
        calculation.findViewById(R.id.item_insured).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        calculation.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择缴费城市", ShadowToast.getTextOfLatestToast());
    }
}
