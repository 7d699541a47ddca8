/*
 * Drives the real order screens under Robolectric against canned API replies, checking both what
 * each screen shows and the request bodies it sent. Each test registers replies on a fresh
 * ApiReplies, clicks through the UI, and follows navigation with opened, which reads the last
 * started intent, checks its target class and builds that activity from the same intent so its
 * extras arrive. Waiting works by polling: until checks a condition repeatedly, while untilLater
 * also advances the main looper clock so delayed refresh and load-more work can run. The api field
 * is the only state shared between helpers and tests; it is created in setUp and stopped in
 * tearDown.
 */
package com.peltaren.my;

import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.text;
import static com.peltaren.ApiReplies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.http.config.IRequestApi;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.activity.order.MakeUpTheRefundActivity;
import com.peltaren.my.activity.order.MakeUpTheRefundDetailsActivity;
import com.peltaren.my.activity.order.NumberDetailsActivity;
import com.peltaren.my.activity.order.OrderSearchActivity;
import com.peltaren.my.activity.order.accumulation.AccumulationOrderDetailsActivity;
import com.peltaren.my.activity.order.accumulation.AccumulationOrderListActivity;
import com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity;
import com.peltaren.my.activity.order.insured.InsuredOrderListActivity;
import com.peltaren.my.activity.order.make.MakeUpFragment;
import com.peltaren.my.activity.order.onegold.OneGoldOrderDetailsActivity;
import com.peltaren.my.activity.order.onegold.OneGoldOrderListActivity;
import com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderDetailsActivity;
import com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderListActivity;
import com.peltaren.my.fragment.MineNewFragment;
import com.peltaren.my.fragment.order.AccumulationOrderListFragment;
import com.peltaren.my.fragment.order.InsuredOrderListFragment;
import com.peltaren.my.fragment.order.OneGoldOrderFragment;
import com.peltaren.my.fragment.order.SocialSecurityOrderListFragment;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.workplace.ui.activity.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.myapi.common.OrderPaymentDetailsApi;
import com.selnoto.myapi.common.OrderSbGjjOrderListApi;
import com.selnoto.myapi.common.OrderSbgjjDetailsApi;
import com.selnoto.myapi.my.AccumulationOrderDetailsApi;
import com.selnoto.myapi.my.GetPageOrderHfApi;
import com.selnoto.myapi.my.InsuredOrderDetailsApi;
import com.selnoto.myapi.my.InsuredOrderListApi;
import com.selnoto.myapi.my.MakeUpChildApi;
import com.selnoto.myapi.my.OrderSearchApi;
import com.selnoto.myapi.my.SocialSecurityOrderListApi;
import com.selnoto.myapi.my.SocialSecurityOrderListDetailsApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The My tab's orders: the four kinds of order lists and details (social security, housing fund,
 * insurance, one-gold), their search, the insured people, and the make-up payments; paying goes
 * to the payment route, cancelling sends the order's kind and makes the open lists reload.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static final String PAYMENT = "/module_home/PaymentOrder";
    /**
     * One unpaid order record reused as both the list reply and the details reply for every order
     * kind; it carries the amount under orderMoney, money and amount and the deadline under
     * endTime and payEndTime. The deadline lies far ahead, so the screens keep it unpaid instead
     * of cancelling it unasked as they do for the past deadline in the expiry test.
     */
    private static final String UNPAID = "{\"orderNumber\":\"X1\",\"orderPayStatus\":\"1\",\"orderStatus\":\"1\","
            + "\"status\":\"1\",\"orderMoney\":\"100\",\"money\":\"100\",\"amount\":\"100\","
            + "\"endTime\":\"2099-01-01 00:00:00\",\"payEndTime\":\"2099-01-01 00:00:00\",\"participantList\":[]}";

    /**
     * Holds the replies registered by the current test and records every request body per API, so
     * assertions read what the screens actually sent.
     */
    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        // A new instance per test keeps bodies recorded by one test out of another test's
        // assertions.
        api = new ApiReplies();
        // Runs before any screen is built, so every screen starts from this state.
        ApiReplies.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Pairs with setUp so each test's ApiReplies is stopped before the next one is created.
        api.stop();
    }

    @Test
    public void myTabOneGoldOrdersPageAndShowTheirDetailsAndPeople() {
        // The list reply claims two pages but carries one record, so the first load shows one row
        // and load-more fetches page 2, which gets the same reply and brings the count to 2. The
        // details reply has status 2, an amount of 300, an insured span whose start and end months
        // are three apart counting both ends, and two participants, which gives the month and
        // people counts asserted below.
        api.reply(new OrderSbGjjOrderListApi(), "{\"total\":2,\"pages\":2,\"records\":[" + UNPAID + "]}")
                .reply(new OrderSbgjjDetailsApi(), "{\"orderNumber\":\"X1\",\"status\":\"2\",\"amount\":\"300\","
                        + "\"insuredDateStart\":\"2024-01-01 00:00:00\",\"insuredDateEnd\":\"2024-03-01 00:00:00\","
                        + "\"participantList\":[{\"insuredName\":\"张三\"},{\"insuredName\":\"李四\",\"insuredId\":\"3205\"}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicking item_six on the Mine page is expected to open the one-gold order list.
        page(home, MineNewFragment.class).findViewById(R.id.item_six).performClick();
        OneGoldOrderListActivity orders = opened(OneGoldOrderListActivity.class);
        RecyclerView list = page(orders, OneGoldOrderFragment.class).findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单号:X1", text(row(list, 0), R.id.tv_order_no));
        assertEquals("待付款", text(row(list, 0), R.id.tv_order_status));

        SmartRefreshLayout refresh = page(orders, OneGoldOrderFragment.class).findViewById(R.id.refresh);
        // Load-more runs as delayed work, so untilLater rather than until is needed before the
        // second row appears. Its body asks for current page 2 with empty type and search fields.
        assertTrue(refresh.autoLoadMore());
        untilLater(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(api.bodies(new OrderSbGjjOrderListApi()).contains("{\"type\":\"\",\"current\":2,\"search\":\"\"}"));

        // Tapping a row opens the details screen, whose details request carries only the order
        // number.
        row(list, 0).performClick();
        OneGoldOrderDetailsActivity details = opened(OneGoldOrderDetailsActivity.class);
        // Status 2 gives a different status text and pay button label than the unpaid row in the
        // list.
        until(() -> "已完成".equals(text(details, R.id.tv_status)));
        assertEquals("[{\"orderNumber\":\"X1\"}]", api.bodies(new OrderSbgjjDetailsApi()).toString());
        assertEquals("再次购买", text(details, R.id.tv_payment));
        assertEquals("300元", text(details, R.id.item_payment_on_behalf_all));
        assertEquals("3月", rightText(details, R.id.item_month_count));
        assertEquals("2人", rightText(details, R.id.item_people_count));

        // The people count row opens the participant list; only the second participant has an
        // insuredId, so that row is used to check the id column.
        details.findViewById(R.id.item_people_count).performClick();
        NumberDetailsActivity people = opened(NumberDetailsActivity.class);
        RecyclerView rows = people.findViewById(R.id.recyclerView);
        assertEquals("共2人", text(people, R.id.tv_people_count));
        assertEquals("李四", text(row(rows, 1), R.id.tv_real_name));
        assertEquals("3205", text(row(rows, 1), R.id.tv_id_card));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachKindOfOrderPaysAndCancelsFromItsListAndDetailsAndTheListReloads() {
        // Each row is route, list activity, list fragment, list API, details activity, details API
        // and order type. The type is checked twice: as the int extra of the pay intent and as a
        // string inside the cancel body.
        Object[][] kinds = {
                {"/module_my/socialSecurityOrderList", SocialSecurityOrderListActivity.class, SocialSecurityOrderListFragment.class,
                        new SocialSecurityOrderListApi(), SocialSecurityOrderDetailsActivity.class, new SocialSecurityOrderListDetailsApi(), 1},
                {"/module_my/accumulationOrderList", AccumulationOrderListActivity.class, AccumulationOrderListFragment.class,
                        new GetPageOrderHfApi(), AccumulationOrderDetailsActivity.class, new AccumulationOrderDetailsApi(), 2},
                {"/module_my/insuredOrderList", InsuredOrderListActivity.class, InsuredOrderListFragment.class,
                        new InsuredOrderListApi(), InsuredOrderDetailsActivity.class, new InsuredOrderDetailsApi(), 3},
                {"/module_my/OneGoldOrderList", OneGoldOrderListActivity.class, OneGoldOrderFragment.class,
                        new OrderSbGjjOrderListApi(), OneGoldOrderDetailsActivity.class, new OrderSbgjjDetailsApi(), 6}};
        // A single cancel reply serves every kind, so all cancel bodies collect in one list
        // checked at the end.
        api.reply(new CancelOrderApi(), "\"已取消\"");
        for (Object[] kind : kinds) {
            IRequestApi listApi = (IRequestApi) kind[3];
            IRequestApi detailsApi = (IRequestApi) kind[5];
            int type = (int) kind[6];
            String cancel = "{\"orderNumber\":\"X1\",\"orderType\":\"" + type + "\"}";
            // Registering the kind's list and details replies inside the loop gives each kind one
            // unpaid record on a single page.
            api.reply(listApi, "{\"total\":1,\"pages\":1,\"records\":[" + UNPAID + "]}").reply(detailsApi, UNPAID);
            ARouter.getInstance().build((String) kind[0]).navigation();
            FragmentActivity orders = opened((Class<FragmentActivity>) kind[1]);
            RecyclerView list = page(orders, (Class<Fragment>) kind[2]).findViewById(R.id.recyclerView);
            until(() -> list.getAdapter().getItemCount() == 1);

            // Pay from the list starts an intent carrying the order type and a SocialSecurityReq
            // holding the order number.
            row(list, 0).findViewById(R.id.tv_btn_pay).performClick();
            Intent pay = lastStarted();
            assertEquals(type, pay.getIntExtra("commitSocialSecurityOrder", 0));
            assertEquals("X1", ((SocialSecurityReq) pay.getSerializableExtra("SocialSecurityPlaceOrder")).getOrderNumber());

            // The body count taken before cancelling lets the reload after cancel show up as
            // growth in that count.
            int loads = api.bodies(listApi).size();
            row(list, 0).findViewById(R.id.tv_esc_order).performClick();
            // The cancel request goes out only after the confirm dialog is accepted.
            confirm();
            // The list reloads after cancel as delayed work, so the clock has to run.
            untilLater(() -> api.bodies(listApi).size() > loads);
            assertEquals(cancel, last(api.bodies(new CancelOrderApi())));

            row(list, 0).performClick();
            Activity details = opened((Class<Activity>) kind[4]);
            until(() -> "待付款".equals(text(details, R.id.tv_status)));
            // The first details body is the initial load; any later ones come from the reload
            // after cancel.
            assertEquals("{\"orderNumber\":\"X1\"}", api.bodies(detailsApi).get(0));
            details.findViewById(R.id.tv_esc_order).performClick();
            confirm();
            // A second details body shows the details screen reloaded itself after its own cancel.
            untilLater(() -> api.bodies(detailsApi).size() > 1);
            assertEquals(cancel, last(api.bodies(new CancelOrderApi())));
        }
        // Four kinds, each cancelled once from the list and once from details, gives 8 cancel
        // bodies.
        assertEquals(8, api.bodies(new CancelOrderApi()).size());
    }

    @Test
    public void searchByDatesListsTheKindsOrdersAndCancelsThem() {
        // The social security list starts empty, so the only row to act on comes from the search
        // reply.
        api.reply(new SocialSecurityOrderListApi(), "{\"total\":0,\"pages\":0,\"records\":[]}")
                .reply(new OrderSearchApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"orderNumber\":\"S9\","
                        + "\"orderPayStatus\":\"1\",\"orderMoney\":\"88\",\"endTime\":\"2099-01-01 00:00:00\"}]}")
                .reply(new CancelOrderApi(), "\"已取消\"");
        ARouter.getInstance().build("/module_my/socialSecurityOrderList").navigation();
        SocialSecurityOrderListActivity orders = opened(SocialSecurityOrderListActivity.class);
        // The title bar's right view opens the search screen.
        orders.getTitleBar().getRightView().performClick();
        OrderSearchActivity search = opened(OrderSearchActivity.class);

        search.findViewById(R.id.tv_start_time).performClick();
        dialogWith(R.id.tv_finish).findViewById(R.id.tv_finish).performClick();
        // With only a start time picked, letting pending work settle still sends no search
        // request.
        ApiReplies.settle();
        assertTrue(api.bodies(new OrderSearchApi()).isEmpty());
        search.findViewById(R.id.tv_end_time).performClick();
        dialogWith(R.id.tv_finish).findViewById(R.id.tv_finish).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        // Once both times are picked one search is sent for page 1, carrying the two picked texts
        // exactly as shown and type 1, which matches the social security kind the search was
        // opened from.
        assertEquals("[{\"current\":1,\"startTime\":\"" + text(search, R.id.tv_start_time) + "\",\"endTime\":\""
                + text(search, R.id.tv_end_time) + "\",\"type\":1}]", api.bodies(new OrderSearchApi()).toString());
        assertEquals("订单金额:88元", text(row(list, 0), R.id.tv_order_money));

        // Counting list loads first shows that cancelling inside the search also makes the social
        // security list behind it reload.
        int loads = api.bodies(new SocialSecurityOrderListApi()).size();
        row(list, 0).findViewById(R.id.tv_esc_order).performClick();
        confirm();
        // The cancelled row changes its status in place from the cancel reply instead of
        // disappearing.
        until(() -> "已取消".equals(text(row(list, 0), R.id.tv_order_status)));
        assertEquals("[{\"orderNumber\":\"S9\",\"orderType\":\"1\"}]", api.bodies(new CancelOrderApi()).toString());
        untilLater(() -> api.bodies(new SocialSecurityOrderListApi()).size() > loads);

        row(list, 0).performClick();
        // A search row passes its order number to the next screen as the uuid extra.
        assertEquals("S9", lastStarted().getStringExtra("uuid"));
    }

    @Test
    public void myTabMakeUpPaymentsListOpenDetailsAndPay() {
        // The make-up record links replenish order M1 to original order S1, and its insured span
        // is shown as year/month pairs. The details screen needs two replies: payment details
        // looked up by M1 and social security details looked up by S1.
        api.reply(new MakeUpChildApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"replenishOrderNumber\":\"M1\","
                        + "\"originalOrderNumber\":\"S1\",\"amount\":\"120\",\"orderMoney\":\"900\",\"state\":\"1\","
                        + "\"insuredStartDate\":\"2024-01-01 00:00:00\",\"insuredEndDate\":\"2024-06-01 00:00:00\"}]}")
                .reply(new OrderPaymentDetailsApi(), "{\"amount\":\"120\",\"state\":1}")
                .reply(new SocialSecurityOrderListDetailsApi(), "{\"orderNumber\":\"S1\",\"insuredCity\":\"苏州\","
                        + "\"insuredBase\":\"5000\",\"participantList\":[{\"insuredName\":\"张三\"}],"
                        + "\"orderPayment\":{\"ebook\":\"政策调整\",\"state\":\"1\"}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // ry_bj_or_tf on the Mine page opens the make-up screen.
        page(home, MineNewFragment.class).findViewById(R.id.ry_bj_or_tf).performClick();
        MakeUpTheRefundActivity makeUp = opened(MakeUpTheRefundActivity.class);
        // The list sits two levels down: MakeUpFragment among the activity's fragments, then the
        // first of its child fragments.
        Fragment tabs = makeUp.getSupportFragmentManager().getFragments().stream()
                .filter(MakeUpFragment.class::isInstance).findFirst().get();
        RecyclerView list = tabs.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        // Both state 1 and state 2 pages are requested on opening, each starting at page 1, so one
        // reply answers both.
        assertTrue(api.bodies(new MakeUpChildApi()).containsAll(List.of("{\"current\":1,\"state\":1}", "{\"current\":1,\"state\":2}")));
        View payment = row(list, 0);
        assertEquals("社保待补交", text(payment, R.id.tv_order_status));
        assertEquals("因政策法规发生变动需补交费用：120元", text(payment, R.id.tv_mark_up_money));
        assertEquals("参保期限:2024/01-2024/06", text(payment, R.id.tv_term));

        payment.performClick();
        MakeUpTheRefundDetailsActivity details = opened(MakeUpTheRefundDetailsActivity.class);
        until(() -> "社保待补缴".equals(text(details, R.id.tv_status)) && "120元".equals(text(details, R.id.tv_bj_fy))
                && "苏州".equals(text(details, R.id.tv_city)));
        // The two details requests are keyed by different numbers: the replenish number for
        // payment details and the original number for the order details.
        assertEquals("[{\"orderNumber\":\"M1\"}]", api.bodies(new OrderPaymentDetailsApi()).toString());
        assertEquals("[{\"orderNumber\":\"S1\"}]", api.bodies(new SocialSecurityOrderListDetailsApi()).toString());
        assertEquals("1人", text(details, R.id.item_people_count));
        // tv_show_is_hide reveals the ly_details_control section.
        details.findViewById(R.id.tv_show_is_hide).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ly_details_control).getVisibility());
        details.findViewById(R.id.tv_payment).performClick();
        Intent pay = lastStarted();
        // Make-up payments go to payment with type 4 and the replenish number, not the original
        // order's number.
        assertEquals(4, pay.getIntExtra("commitSocialSecurityOrder", 0));
        assertEquals("M1", ((SocialSecurityReq) pay.getSerializableExtra("SocialSecurityPlaceOrder")).getOrderNumber());

        // The row view captured earlier still belongs to the list, so paying from it starts
        // another type 4 intent and also finishes the make-up screen.
        payment.findViewById(R.id.tv_btn_pay).performClick();
        assertEquals(4, lastStarted().getIntExtra("commitSocialSecurityOrder", 0));
        assertTrue(makeUp.isFinishing());
    }

    @Test
    public void expiredOrdersCancelUnaskedAndEmptyOrFailedRepliesShowNoRows() {
        // A deadline long past makes the list cancel the order by itself, and the failing insured
        // list API checks the error path.
        api.reply(new SocialSecurityOrderListApi(), "{\"total\":1,\"pages\":1,\"records\":[{\"orderNumber\":\"S0\","
                        + "\"orderPayStatus\":\"1\",\"endTime\":\"1960-01-01 00:00:00\"}]}")
                .reply(new CancelOrderApi(), "\"已取消\"")
                .fail(new InsuredOrderListApi());
        ARouter.getInstance().build("/module_my/socialSecurityOrderList").navigation();
        opened(SocialSecurityOrderListActivity.class);
        // The cancel body arrives with no confirm dialog ever shown.
        until(() -> api.bodies(new CancelOrderApi()).contains("{\"orderNumber\":\"S0\",\"orderType\":\"1\"}"));
        assertNull(dialogWith(R.id.tv_message_confirm));

        ARouter.getInstance().build("/module_my/insuredOrderList").navigation();
        InsuredOrderListActivity insured = opened(InsuredOrderListActivity.class);
        // A failed list load shows the HTTP error as a toast, leaves the list empty and shows the
        // status layout.
        until(() -> ShadowToast.showedToast("HTTP 500 Server Error"));
        View tab = page(insured, InsuredOrderListFragment.class);
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(((StatusLayout) tab.findViewById(R.id.status_layout)).isShow());

        api.reply(new OrderSearchApi(), "{\"total\":0,\"pages\":0,\"records\":[]}");
        // Opening search directly with searchType 3 checks that the extra, not a list screen, sets
        // the type sent in the search body.
        Intent byType = new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class).putExtra("searchType", 3);
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, byType).setup().get();
        search.findViewById(R.id.tv_start_time).performClick();
        dialogWith(R.id.tv_finish).findViewById(R.id.tv_finish).performClick();
        search.findViewById(R.id.tv_end_time).performClick();
        dialogWith(R.id.tv_finish).findViewById(R.id.tv_finish).performClick();
        until(() -> search.findViewById(R.id.tv_status_hint) != null);
        // An empty search reply shows the no-results hint from the status layout.
        assertEquals("暂无搜索结果", text(search, R.id.tv_status_hint));
        assertTrue(last(api.bodies(new OrderSearchApi())).endsWith("\"type\":3}"));
    }

    private static String rightText(Activity screen, int id) {
        // SettingBar keeps its value on its right side, which getText on a plain TextView would
        // not reach.
        return ((SettingBar) screen.findViewById(id)).getRightText().toString();
    }

    private void confirm() {
        // dialogWith finds the open dialog holding the given id, so this presses the confirm
        // button of the pending message dialog.
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
    }

    /** Like until, but lets the clock run, so the screens' delayed work (refresh and load-more) runs too. */
    private static void untilLater(BooleanSupplier condition) {
        until(() -> {
            // Each poll advances the main looper by 200 ms before checking, so work posted with a
            // delay eventually runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static String last(List<String> bodies) {
        // Callers use this only after at least one body is recorded; an empty list would throw.
        return bodies.get(bodies.size() - 1);
    }

    /** The most recently started intent; earlier ones are dropped. */
    private static Intent lastStarted() {
        Intent last = null;
        // Draining the started-activity queue leaves it empty, so the next call sees only
        // activities started afterwards; null is returned when none was started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    private static <T extends Activity> T opened(Class<T> screen) {
        // Fails if the last started activity targets another class; building from the same intent
        // hands its extras to the new screen.
        Intent intent = lastStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
