/*
 * Drives the wealth screens under Robolectric. Each test logs in or stays logged out through
 * ApiReplies, queues JSON replies per API class on the api field, then builds HomeActivity or
 * RechargeActivity and clicks through. It waits with until, then checks the shown text, the
 * activity started next, and the request bodies each API class received. Screens reached by a
 * click are taken with next, which yields the activity of the given class that the previous screen
 * started. Replies given as several strings are used by consecutive calls to the same API.
 */
package com.peltaren.wealth;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.next;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.ApiReplies;
import com.peltaren.common.api.pay.AliPayApi;
import com.peltaren.common.api.pay.WeChatPayApi;
import com.peltaren.wealth.activity.RechargeActivity;
import com.peltaren.wealth.activity.RechargeRecordActivity;
import com.peltaren.wealth.activity.RechargeRecordDetailsActivity;
import com.peltaren.wealth.activity.WealthRecordActivity;
import com.peltaren.wealth.api.RechargePlaceOrderApi;
import com.peltaren.wealth.api.WealthRechargeRecordApi;
import com.peltaren.wealth.api.WealthRechargeRecordDetailsApi;
import com.peltaren.wealth.fragment.WealthFragment;
import com.peltaren.user.activity.CodeLoginActivity;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnoto.myapi.user.QueryRecordApi;
import com.selnoto.myapi.user.SelectWealthApi;
import com.selnoto.myapi.user.WealthGoldTaskListApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The wealth tab: balance and tasks from the server, recharge through the order and the payment
 * stand-ins, the wealth and recharge records; without a login the tab's buttons open nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        // A new instance for every test, so replies queued and bodies recorded by one test are
        // never seen by the next.
        api = new ApiReplies();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs @After even when the test fails, so the replies are stopped in every case.
        api.stop();
    }

    @Test
    public void wealthTabShowsBalanceAndTasks() {
        // The login matters: the logged-out test shows SelectWealthApi is never called without it,
        // so the balance would not load.
        ApiReplies.logIn();
        // Only userWealthgold (120) and userWealthgoldWithdraw (80) are checked below. The second
        // is shown with its label prefix and the 元 suffix.
        api.reply(new SelectWealthApi(), "{\"userIntegral\":\"35\",\"userWealthgold\":120,\"userWealthgoldWithdraw\":80}")
                .reply(new WealthGoldTaskListApi(), "[{\"title\":\"完善简历\",\"score\":\"5\"},{\"title\":\"邀请好友\",\"score\":\"10\"}]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View page = page(home, WealthFragment.class);
        RecyclerView tasks = page.findViewById(R.id.recyclerView);
        // Both conditions are awaited together because the task list and the balance come from
        // separate replies that may land in either order.
        until(() -> tasks.getAdapter().getItemCount() == 2 && "120".equals(text(page, R.id.tv_balance)));
        assertEquals("可提现财富金:80元", text(page, R.id.tv_kt_balance));

        // Row 1 is the second task. Its score 10 appears behind the label in tv_money.
        View task = row(tasks, 1);
        assertEquals("邀请好友", text(task, R.id.tv_task_name));
        assertEquals("财富金：10", text(task, R.id.tv_money));
        // performClick returns false when no click listener ran, so a task row has no click
        // handling; the null check confirms nothing was started.
        assertFalse(task.performClick());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rechargePlacesTheOrderAndPaysWithAlipay() {
        ApiReplies.logIn();
        // The order number R1001 from RechargePlaceOrderApi must reappear as orderNumber in the
        // AliPayApi request.
        api.reply(new RechargePlaceOrderApi(), "\"R1001\"").reply(new AliPayApi(), "\"alipay-order\"");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tv_repayment on the wealth page opens RechargeActivity.
        page(home, WealthFragment.class).findViewById(R.id.tv_repayment).performClick();
        RechargeActivity recharge = next(home, RechargeActivity.class);

        ((EditText) recharge.findViewById(R.id.ed_money)).setText("50.5");
        recharge.findViewById(R.id.btn_recharge).performClick();
        // No row of the payment dialog is picked before confirming, and the bodies below show that
        // this path goes to AliPayApi.
        dialogWith(R.id.btn_commit).findViewById(R.id.btn_commit).performClick();
        // The flow ends in the failure toast, so once it shows, both requests have been made and
        // the body checks below can see them.
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{\"money\":\"50.5\"}]", api.bodies(new RechargePlaceOrderApi()).toString());
        // orderType and terminalType are sent as fixed strings on this path.
        assertEquals("[{\"orderNumber\":\"R1001\",\"orderType\":\"4\",\"terminalType\":\"1\"}]",
                api.bodies(new AliPayApi()).toString());
        // A failed payment keeps the recharge screen open and starts no other screen.
        assertFalse(recharge.isFinishing());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void wealthRecordsLoadPageByPage() {
        ApiReplies.logIn();
        // The first reply is page 1 of 2 with two records, and the second is page 2 with the last
        // one; total 3 equals the combined count.
        api.reply(new QueryRecordApi(),
                "{\"total\":3,\"pages\":2,\"records\":[{\"represent\":\"签到奖励\",\"amount\":\"5\",\"engelStatus\":\"1\"},"
                        + "{\"represent\":\"提现\",\"amount\":\"20\",\"engelStatus\":\"2\"}]}",
                "{\"total\":3,\"pages\":2,\"records\":[{\"represent\":\"充值\",\"amount\":\"50\",\"engelStatus\":\"1\"}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        page(home, WealthFragment.class).findViewById(R.id.img_record).performClick();
        WealthRecordActivity records = next(home, WealthRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        // engelStatus picks the sign: status 1 with amount 5 gives +5, and status 2 with amount 20
        // gives -20.
        assertEquals("+5", text(row(list, 0), R.id.tv_money));
        assertEquals("-20", text(row(list, 1), R.id.tv_money));

        SmartRefreshLayout refresh = records.findViewById(R.id.refresh);
        // autoLoadMore returns true when it starts a load, which sends the request for page 2.
        assertTrue(refresh.autoLoadMore());
        // The main looper is advanced by two seconds so the delayed load-more steps can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> list.getAdapter().getItemCount() == 3);
        // A second advance lets the load finish, so the new row is bound and the layout's state
        // reflects the last page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("充值", text(row(list, 2), R.id.tv_title));
        // current goes from 1 to 2 across the two calls, while types stays 0.
        assertEquals("[{\"current\":1,\"types\":0}, {\"current\":2,\"types\":0}]", api.bodies(new QueryRecordApi()).toString());
        // autoLoadMore now returns false: page 2 of 2 was the last, so no further load starts.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void rechargeRecordOpensItsDetails() {
        // There is no login here, yet RechargeActivity, the record list and the details still
        // load.
        api.reply(new WealthRechargeRecordApi(), "{\"total\":1,\"pages\":1,\"records\":"
                        + "[{\"orderNumber\":\"R1001\",\"payType\":\"1\",\"money\":\"50\",\"createTime\":\"2024-03-01 10:00\"}]}")
                .reply(new WealthRechargeRecordDetailsApi(),
                        "{\"orderNumber\":\"R1001\",\"payType\":\"2\",\"money\":\"50.00\",\"createTime\":\"2024-03-01 10:00\"}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The right view of the title bar opens the recharge record list.
        recharge.getTitleBar().getRightView().performClick();
        RechargeRecordActivity records = next(recharge, RechargeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        View record = row(list, 0);
        // payType 1 from the list reply gives 支付宝充值 in the row.
        assertEquals("支付宝充值", text(record, R.id.tv_recharge_type));
        // The list's money 50 is shown with a plus sign after the label.
        assertEquals("财富金：+50", text(record, R.id.tv_money));

        record.performClick();
        RechargeRecordDetailsActivity details = next(records, RechargeRecordDetailsActivity.class);
        until(() -> "R1001".equals(text(details, R.id.tv_order_no)));
        // The details screen shows the money from its own reply, 50.00, as received.
        assertEquals("50.00", text(details, R.id.tv_money));
        // The details reply's payType 2 gives 微信充值, which proves the details screen reads its own
        // reply and not the clicked row.
        assertEquals("微信充值", text(details, R.id.tv_recharge_type));
        // The list asks for page 1 only. The details request sends the order number taken from the
        // clicked row.
        assertEquals("[{\"current\":1}]", api.bodies(new WealthRechargeRecordApi()).toString());
        assertEquals("[{\"orderNumber\":\"R1001\"}]", api.bodies(new WealthRechargeRecordDetailsApi()).toString());
    }

    @Test
    public void withoutLoginTheButtonsOpenSignInAndAFailedReplyKeepsTheBalance() {
        // Only the task list gets a reply: it is fetched even without a login, while
        // SelectWealthApi must not be called.
        api.reply(new WealthGoldTaskListApi(), "[]");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // All three buttons are clicked before any started intent is read; each is expected to
        // lead to sign-in, not to its own screen.
        for (int id : new int[]{R.id.tv_repayment, R.id.img_record, R.id.tv_withdraw}) {
            page(home, WealthFragment.class).findViewById(id).performClick();
        }
        ApiReplies.settle();
        // The sign-in intent may be started from the activity or from the application context, so
        // both shadows are checked.
        Intent signIn = shadowOf(home).getNextStartedActivity();
        if (signIn == null) {
            signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(CodeLoginActivity.class.getName(), signIn.getComponent().getClassName());
        // The first HomeActivity made exactly one task-list request.
        assertEquals(1, api.bodies(new WealthGoldTaskListApi()).size());
        assertTrue(api.bodies(new SelectWealthApi()).isEmpty());

        ApiReplies.logIn();
        // SelectWealthApi now fails, and the error shows as a toast with the HTTP status line.
        api.fail(new SelectWealthApi());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> ShadowToast.showedToast("HTTP 500 Server Error"));
        // The balance keeps its initial 0.00 when the wealth request fails.
        assertEquals("0.00", text(again, R.id.tv_balance));
    }

    @Test
    public void rechargeRefusesNoAmountAndReportsAFailedWeChatPayment() {
        // There is no login here. The WeChatPayApi reply is an object with appid and prepayid, not
        // a bare string.
        api.reply(new RechargePlaceOrderApi(), "\"R1002\"").reply(new WeChatPayApi(), "{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText money = recharge.findViewById(R.id.ed_money);
        View button = recharge.findViewById(R.id.btn_recharge);
        // The button starts disabled, before any amount is typed.
        assertFalse(button.isEnabled());
        // Typing 0 enables the button, but the click is refused with a toast and no payment
        // dialog, so zero is treated as no amount.
        money.setText("0");
        button.performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith(R.id.btn_commit));

        money.setText("20");
        button.performClick();
        Dialog dialog = dialogWith(R.id.btn_commit);
        // Row 1 of the dialog's list is the second payment method, which sends the confirm to
        // WeChatPayApi instead of AliPayApi.
        row(dialog.findViewById(R.id.recyclerView), 1).performClick();
        dialog.findViewById(R.id.btn_commit).performClick();
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[{\"money\":\"20\"}]", api.bodies(new RechargePlaceOrderApi()).toString());
        // Unlike the AliPayApi body, this body carries no terminalType.
        assertEquals("[{\"orderNumber\":\"R1002\",\"orderType\":\"4\"}]", api.bodies(new WeChatPayApi()).toString());
        assertTrue(api.bodies(new AliPayApi()).isEmpty());
        assertFalse(recharge.isFinishing());
    }
}
