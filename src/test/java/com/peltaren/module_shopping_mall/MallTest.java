/*
 * Runs the shopping mall screens under Robolectric, with each test scripting server replies per
 * api through `ApiReplies` and stopping it in `tearDown`. Screens are opened by ARouter path from
 * a host activity through `open`, and the screen each click starts is picked up with `next`. The
 * tests check shown texts, list counts, toasts and the exact request bodies recorded by
 * `api.bodies`. Records are built from the `GOOD` JSON by string edits, and `list` wraps records
 * in a one-page envelope. `logIn` comes before the steps that need a signed-in user, and `myShop`
 * scripts and opens the own-shop dashboard.
 */
package com.peltaren.module_shopping_mall;

import static com.peltaren.ApiReplies.click;
import static com.peltaren.ApiReplies.dialogWith;
import static com.peltaren.ApiReplies.next;
import static com.peltaren.ApiReplies.page;
import static com.peltaren.ApiReplies.row;
import static com.peltaren.ApiReplies.shown;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.user.UserInfoApi;
import com.peltaren.module_shopping_mall.activity.ConfirmOrderActivity;
import com.peltaren.module_shopping_mall.activity.FileDetailsActivity;
import com.peltaren.module_shopping_mall.activity.MoreShopActivity;
import com.peltaren.module_shopping_mall.activity.OpenSuccessActivity;
import com.peltaren.module_shopping_mall.activity.OtherShopActivity;
import com.peltaren.module_shopping_mall.activity.PurchaseSuccessfulActivity;
import com.peltaren.module_shopping_mall.activity.ScoreActivity;
import com.peltaren.module_shopping_mall.activity.ShoppingMallActivity;
import com.peltaren.module_shopping_mall.activity.TemplateClassifyActivity;
import com.peltaren.module_shopping_mall.activity.file.FileManagerActivity;
import com.peltaren.module_shopping_mall.activity.file.FileSearchActivity;
import com.peltaren.module_shopping_mall.activity.file.UploadFileActivity;
import com.peltaren.module_shopping_mall.activity.order.ApplyOpenShopActivity;
import com.peltaren.module_shopping_mall.activity.order.MyOrderActivity;
import com.peltaren.module_shopping_mall.activity.order.OrderDetailsActivity;
import com.peltaren.module_shopping_mall.activity.profit.TodayProfitActivity;
import com.peltaren.module_shopping_mall.activity.shop.AllCollectActivity;
import com.peltaren.module_shopping_mall.activity.shop.AllOrderActivity;
import com.peltaren.module_shopping_mall.activity.shop.AllScoreActivity;
import com.peltaren.module_shopping_mall.activity.shop.MyShopActivity;
import com.peltaren.module_shopping_mall.activity.shop.MyShopOrFileCollectActivity;
import com.peltaren.module_shopping_mall.fragment.collect.MyFileCollectFragment;
import com.peltaren.module_shopping_mall.fragment.collect.MyShopCollectFragment;
import com.peltaren.module_shopping_mall.fragment.manager.FileManagerFragment;
import com.peltaren.module_shopping_mall.fragment.order.MyOrderFragment;
import com.peltaren.widget.view.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnoto.myapi.common.BannerApi;
import com.selnoto.myapi.home.BuyDetailsApi;
import com.selnoto.myapi.shopmail.EvaluationAddApi;
import com.selnoto.myapi.shopmail.MoreShopsApi;
import com.selnoto.myapi.shopmail.PlaceOrderApi;
import com.selnoto.myapi.shopmail.StoreCategoryListBigCategoryApi;
import com.selnoto.myapi.shopmail.StoreCategoryListSubcategoryApi;
import com.selnoto.myapi.shopmail.StoreCollectAddApi;
import com.selnoto.myapi.shopmail.StoreCollectIsCollectApi;
import com.selnoto.myapi.shopmail.StoreCollectListApi;
import com.selnoto.myapi.shopmail.StoreCollectMaxCollectApi;
import com.selnoto.myapi.shopmail.StoreEvaluationIsEvaluationApi;
import com.selnoto.myapi.shopmail.StoreEvaluationMaxEvaluationApi;
import com.selnoto.myapi.shopmail.StoreGoodsAddApi;
import com.selnoto.myapi.shopmail.StoreGoodsDetailsApi;
import com.selnoto.myapi.shopmail.StoreGoodsIndexListApi;
import com.selnoto.myapi.shopmail.StoreGoodsDelectApi;
import com.selnoto.myapi.shopmail.StoreGoodsListApi;
import com.selnoto.myapi.shopmail.StoreGoodsSearchApi;
import com.selnoto.myapi.shopmail.StoreOrderDetailsApi;
import com.selnoto.myapi.shopmail.StoreOrderListApi;
import com.selnoto.myapi.shopmail.StoreOrderMaxOrderApi;
import com.selnoto.myapi.shopmail.StoreSgsCollectAddApi;
import com.selnoto.myapi.shopmail.StoreSgsCollectIsCollectApi;
import com.selnoto.myapi.shopmail.StoreSgsCollectListApi;
import com.selnoto.myapi.shopmail.StoreSgsDetailsApi;
import com.selnoto.myapi.shopmail.StoreSgsOthersShopApi;
import com.selnoto.myapi.shopmail.StoreSgsRegisterApi;
import com.selnoto.myapi.shopmail.StoreSgsTodayDataApi;
import com.selnoto.myapi.shopmail.StoreUpGoodsDetailsApi;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The shopping mall: the home with its kinds and search, a file's details through the order to
 * its rating, shops, the own shop with its files, orders, collections and profit; and the rules
 * for guests, failed replies and empty fields.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * One file record in the shape the list and detail replies share. It is used as the item of
     * most lists and as the source for the other records.
     */
    private static final String GOOD = "{\"uuid\":\"g1\",\"sid\":\"s1\",\"uid\":\"u9\",\"title\":\"年终总结\","
            + "\"integral\":\"30\",\"format\":\"pptx\",\"software\":\"PowerPoint\",\"size\":\"2M\",\"downloadTimes\":\"12\"}";
    /**
     * The seller part of a details reply, whose nickname becomes the shop name.
     */
    private static final String SELLER = "\"map\":{\"userNickname\":\"张三\",\"identity\":\"0\"}";
    /**
     * `String.replace` changes every "}", and `GOOD` has exactly one, so this appends fields at
     * its end: …,"downloadTimes":"12","pageNumber":"8","favorites":"3","map":{…}}. The same
     * single-brace rule makes the later `GOOD.replace` edits work.
     */
    private static final String DETAILS = GOOD.replace("}", ",\"pageNumber\":\"8\",\"favorites\":\"3\"," + SELLER + "}");

    /**
     * Created anew in each `setUp` and stopped in `tearDown`, so scripted replies and recorded
     * bodies never carry over between tests.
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

    /**
     * Checks the mall home's menu, goods and banner, then a kind screen with its subcategory
     * dialog, then the search screen. It also checks each request body these screens send.
     */
    @Test
    public void mallHomeShowsMenuGoodsAndBannerAndOpensAKindAndTheSearch() {
        api.reply(new StoreCategoryListBigCategoryApi(), "[{\"id\":\"1\",\"name\":\"PPT模板\"},{\"id\":\"2\",\"name\":\"WORD模板\"}]")
                .reply(new StoreGoodsIndexListApi(), list(GOOD))
                .reply(new BannerApi(), "[{\"image\":\"http://img/1.png\"}]")
                .reply(new StoreCategoryListSubcategoryApi(), "[{\"id\":\"11\",\"name\":\"商务\"}]")
                .reply(new StoreGoodsSearchApi(), list(GOOD));
        ShoppingMallActivity mall = open(ShoppingMallActivity.class, ARouter.getInstance().build("/module_shopping_mall/shopping_mall_home"));
        RecyclerView menu = mall.findViewById(R.id.reader_view_menu);
        RecyclerView goods = mall.findViewById(R.id.reader_view);
        Banner<?, ?> banner = mall.findViewById(R.id.banner);
        // All three lists load from separate replies, so the test waits for all of them before
        // reading rows.
        until(() -> menu.getAdapter().getItemCount() == 2 && goods.getAdapter().getItemCount() == 1 && banner.getAdapter() != null);
        assertEquals(1, banner.getRealCount());
        assertEquals("WORD模板", text(row(menu, 1), R.id.tv_menu));
        View good = row(goods, 0);
        assertEquals("年终总结", text(good, R.id.tv_name));
        // The integral is shown with a "积分" suffix.
        assertEquals("30积分", text(good, R.id.tv_money));
        assertEquals("12", text(good, R.id.tv_down_load_count));

        // The first menu entry opens the kind screen for that category.
        row(menu, 0).performClick();
        TemplateClassifyActivity kind = next(mall, TemplateClassifyActivity.class);
        RecyclerView kindGoods = kind.findViewById(R.id.recyclerView);
        until(() -> kindGoods.getAdapter().getItemCount() == 1);
        kind.findViewById(R.id.tv_classify).performClick();
        // The dialog adds a leading "全部" entry to the one subcategory from the reply, which is why
        // it expects 2 items.
        RecyclerView subs = dialogWith(R.id.reader_view).findViewById(R.id.reader_view);
        until(() -> subs.getAdapter().getItemCount() == 2);
        assertEquals("全部", text(row(subs, 0), R.id.tv_classify));
        row(subs, 1).performClick();
        assertEquals("商务", text(kind, R.id.tv_classify));
        // Three list requests are expected: the home's page 1, the kind screen's first load with
        // an empty subcategory, and the reload after the subcategory is picked. The kind's name is
        // sent and time is "2" in both kind-screen requests.
        until(() -> api.bodies(new StoreGoodsIndexListApi()).size() == 3);
        assertEquals("[{\"current\":1}, {\"integral\":\"\",\"subcategory\":\"\",\"time\":\"2\",\"kind\":\"PPT模板\",\"current\":1}, "
                        + "{\"integral\":\"\",\"subcategory\":\"商务\",\"time\":\"2\",\"kind\":\"PPT模板\",\"current\":1}]",
                api.bodies(new StoreGoodsIndexListApi()).toString());
        // Subcategories are requested by the chosen category's id.
        assertEquals("[{\"id\":\"1\"}]", api.bodies(new StoreCategoryListSubcategoryApi()).toString());

        mall.findViewById(R.id.ed_content).performClick();
        FileSearchActivity search = next(mall, FileSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.ed_content)).setText("总结");
        until(() -> found.getAdapter().getItemCount() == 1);
        // A search result opens the file details with the file's uuid as its "id" extra.
        row(found, 0).performClick();
        assertEquals("g1", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
        ((EditText) search.findViewById(R.id.ed_content)).setText("");
        // Clearing the text empties the result list without a new request: only the one search
        // body is recorded.
        assertEquals(0, found.getAdapter().getItemCount());
        assertEquals("[{\"search\":\"总结\",\"current\":1}]", api.bodies(new StoreGoodsSearchApi()).toString());
    }

    /**
     * Follows a signed-in user from a file's details through collecting it, confirming an order
     * and rating the purchase, and checks each request body on the way.
     */
    @Test
    public void fileDetailsCollectsAndTheOrderLeadsToTheRating() {
        ApiReplies.logIn();
        // The collect-status api gets several replies, "false" then "true". The collect click is
        // expected to lead to a second status request.
        api.reply(new StoreGoodsDetailsApi(), DETAILS).reply(new StoreCollectIsCollectApi(), "false", "true")
                .reply(new StoreCollectAddApi(), "null").reply(new BuyDetailsApi(), "\"\"")
                .reply(new PlaceOrderApi(), GOOD).reply(new EvaluationAddApi(), "null");
        FileDetailsActivity details = open(FileDetailsActivity.class,
                ARouter.getInstance().build("/module_shopping_mall/FileDetails").withString("id", "g1"));
        TextView buy = details.findViewById(R.id.btn_buy);
        // The buy button stays hidden until the details have arrived.
        until(() -> buy.getVisibility() == View.VISIBLE);
        assertEquals("立即购买", buy.getText().toString());
        assertEquals("页数：8页", text(details, R.id.tv_ys));
        // The shop name is the seller's nickname followed by a tab and "的小店".
        assertEquals("张三\t的小店", text(details, R.id.tv_name));
        assertEquals("[{\"id\":\"g1\"}]", api.bodies(new StoreGoodsDetailsApi()).toString());

        details.getTitleBar().getRightView().performClick();
        until(() -> api.bodies(new StoreCollectIsCollectApi()).size() == 2);
        // The collect request takes uid, gid and sid from the loaded details.
        assertEquals("[{\"uid\":\"u9\",\"gid\":\"g1\",\"sid\":\"s1\"}]", api.bodies(new StoreCollectAddApi()).toString());

        buy.performClick();
        ConfirmOrderActivity confirm = next(details, ConfirmOrderActivity.class);
        // The confirm button reads as the integral, a tab and "确认购买".
        assertEquals("30积分\t确认购买", text(confirm, R.id.btn_buy));
        confirm.findViewById(R.id.btn_buy).performClick();
        until(confirm::isFinishing);
        // The order sends the file's uuid as "cid", its integral, and a "snapshot" that is itself
        // a JSON string, so it is parsed a second time.
        JsonObject order = new JsonParser().parse(api.bodies(new PlaceOrderApi()).get(0)).getAsJsonObject();
        assertEquals("g1", order.get("cid").getAsString());
        assertEquals("30", order.get("integral").getAsString());
        JsonObject snapshot = new JsonParser().parse(order.get("snapshot").getAsString()).getAsJsonObject();
        assertEquals("年终总结", snapshot.get("title").getAsString());
        // The snapshot leaves out the counters that change over time.
        assertFalse(snapshot.has("downloadTimes") || snapshot.has("favorites"));

        PurchaseSuccessfulActivity bought = next(confirm, PurchaseSuccessfulActivity.class);
        bought.findViewById(R.id.tv_xj_pf).performClick();
        ScoreActivity score = next(bought, ScoreActivity.class);
        // Moving on to rating finishes the success screen.
        assertTrue(bought.isFinishing());
        assertEquals("30积分", text(score, R.id.tv_jf));
        ((SimpleRatingBar) score.findViewById(R.id.start_view)).setGrade(4);
        score.getTitleBar().getRightView().performClick();
        until(score::isFinishing);
        // The rating goes out as the string "4" under "fraction", next to the shop, file and user
        // ids.
        assertEquals("[{\"sid\":\"s1\",\"gid\":\"g1\",\"uid\":\"u9\",\"fraction\":\"4\"}]", api.bodies(new EvaluationAddApi()).toString());
    }

    /**
     * Without a login, buy and collect each open the login screen and send no collect requests.
     * After logging in, a failed order shows the server error and keeps the confirm screen open.
     */
    @Test
    public void guestsAreSentToLoginAndAFailedOrderStaysOnTheConfirmScreen() {
        api.reply(new StoreGoodsDetailsApi(), DETAILS).reply(new BuyDetailsApi(), "\"\"").fail(new PlaceOrderApi());
        FileDetailsActivity details = open(FileDetailsActivity.class,
                ARouter.getInstance().build("/module_shopping_mall/FileDetails").withString("id", "g1"));
        TextView buy = details.findViewById(R.id.btn_buy);
        until(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        details.getTitleBar().getRightView().performClick();
        ApiReplies.settle();
        // Exactly two login screens start, one per click, and nothing else.
        for (int i = 0; i < 2; i++) {
            assertTrue(shadowOf(details).getNextStartedActivity().getComponent().getClassName().endsWith("CodeLoginActivity"));
        }
        assertNull(shadowOf(details).getNextStartedActivity());
        assertTrue(api.bodies(new StoreCollectIsCollectApi()).isEmpty());
        assertTrue(api.bodies(new StoreCollectAddApi()).isEmpty());

        ApiReplies.logIn();
        buy.performClick();
        ConfirmOrderActivity confirm = next(details, ConfirmOrderActivity.class);
        confirm.findViewById(R.id.btn_buy).performClick();
        // A 500 reply is shown as a toast with the HTTP status text.
        until(() -> ShadowToast.showedToast("HTTP 500 Server Error"));
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /**
     * Checks the shop list's paging and search, then another shop's page and collecting that shop.
     */
    @Test
    public void moreShopsSearchAndPageAndAnotherShopIsCollected() {
        ApiReplies.logIn();
        String shop = "{\"uuid\":\"s1\",\"userNickname\":\"李四\",\"totalCollect\":\"5\",\"score\":4,\"storeGoodsList\":[]}";
        // Three replies are scripted: page 1 and page 2 of a two-page result, the second with a
        // different nickname, and a one-record reply for the search.
        api.reply(new MoreShopsApi(), "{\"total\":2,\"pages\":2,\"records\":[" + shop + "]}", "{\"total\":2,\"pages\":2,\"records\":["
                        + shop.replace("李四", "王五") + "]}", "{\"total\":1,\"pages\":1,\"records\":[" + shop + "]}")
                .reply(new StoreSgsOthersShopApi(), "{\"sgsData\":{\"userinfo\":{\"userNickname\":\"李四\"},"
                        + "\"total\":{\"sgsCount\":3,\"collectCount\":5}},\"goodsData\":" + list(GOOD) + "}")
                .reply(new StoreSgsCollectIsCollectApi(), "false", "true").reply(new StoreSgsCollectAddApi(), "null");
        MoreShopActivity shops = open(MoreShopActivity.class, ARouter.getInstance().build("/module_shopping_mall/MoreShop"));
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("5收藏", text(row(list, 0), R.id.tv_collect_count));
        // Loading more fetches page 2 and appends it, giving 2 rows.
        assertTrue(((SmartRefreshLayout) shops.findViewById(R.id.refresh)).autoLoadMore());
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("王五", text(row(list, 1), R.id.tv_name));
        ((EditText) shops.findViewById(R.id.ed_search)).setText("李");
        until(() -> list.getAdapter().getItemCount() == 1);
        // The bodies record the paging in order: page 1 and page 2 with an empty search, then page
        // 1 with the term.
        assertEquals("[{\"search\":\"\",\"current\":1}, {\"search\":\"\",\"current\":2}, {\"search\":\"李\",\"current\":1}]",
                api.bodies(new MoreShopsApi()).toString());

        row(list, 0).performClick();
        OtherShopActivity other = next(shops, OtherShopActivity.class);
        RecyclerView files = other.findViewById(R.id.reader_view);
        until(() -> files.getAdapter().getItemCount() == 1);
        // The shop name and collect count come from the "sgsData" part of the reply, and the file
        // list comes from "goodsData".
        assertEquals("李四\t的小店", text(other, R.id.tv_shop_name));
        assertEquals("收藏店铺：5人", text(other, R.id.tv_collect_count));
        click(other.getTitleBar().getRightView());
        until(() -> api.bodies(new StoreSgsCollectIsCollectApi()).size() == 2);
        // Collecting a shop sends only its id.
        assertEquals("[{\"sid\":\"s1\"}]", api.bodies(new StoreSgsCollectAddApi()).toString());
    }

    /**
     * Applies for a shop, lands on the dashboard and checks its totals. It then walks the order,
     * collect and evaluation lists and the today-profit screen.
     */
    @Test
    public void openingAShopLeadsToItsDashboardAndItsListsAndProfit() {
        ApiReplies.logIn();
        api.reply(new StoreSgsRegisterApi(), "null");
        ApplyOpenShopActivity apply = open(ApplyOpenShopActivity.class, ARouter.getInstance().build("/module_shopping_mall/open_shop"));
        apply.findViewById(R.id.tv_apply).performClick();
        // A successful register finishes the apply screen and starts the success screen.
        until(apply::isFinishing);
        OpenSuccessActivity opened = next(apply, OpenSuccessActivity.class);
        opened.findViewById(R.id.btn_login_commit).performClick();
        assertTrue(opened.isFinishing());
        // The success screen starts the dashboard from the application, not from itself, so the
        // intent is read from the application.
        Intent toShop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyShopActivity.class.getName(), toShop.getComponent().getClassName());

        // One record that carries a buyer nickname, a score and a time is used for all three lists
        // and for today's data.
        String record = GOOD.replace("}", ",\"userNickname\":\"赵六\",\"fraction\":4,\"createTime\":\"2024-03-01\"}");
        api.reply(new StoreOrderMaxOrderApi(), list(record)).reply(new StoreCollectMaxCollectApi(), list(record))
                .reply(new StoreEvaluationMaxEvaluationApi(), list(record));
        MyShopActivity shop = myShop(record);
        assertEquals("120", text(shop, R.id.tv_all_jf));
        // An empty "totalOrder" is shown as "0".
        assertEquals("0", text(shop, R.id.tv_all_order_count));
        assertEquals("王五\t的小店", text(shop, R.id.tv_dp_name));
        // An empty today integral is shown as "0.00" on the dashboard.
        assertEquals("0.00", text(shop, R.id.tv_today_jf));
        assertEquals("2", text(shop, R.id.tv_today_order_count));

        int[] buttons = {R.id.ry_all_order, R.id.ry_all_collect, R.id.ry_all_evaluate};
        Class<?>[] screens = {AllOrderActivity.class, AllCollectActivity.class, AllScoreActivity.class};
        // Per screen, the view expected to be visible: the integral for orders, nothing for
        // collects (0 is never a resource id) and the stars for evaluations.
        int[] visible = {R.id.tv_jf, 0, R.id.start_view};
        for (int i = 0; i < buttons.length; i++) {
            click(shop.findViewById(buttons[i]));
            Activity screen = next(shop, screens[i].asSubclass(Activity.class));
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            until(() -> list.getAdapter().getItemCount() == 1);
            View line = row(list, 0);
            assertEquals("赵六", text(line, R.id.tv_dp_name));
            assertEquals(visible[i] == R.id.tv_jf, line.findViewById(R.id.tv_jf).getVisibility() == View.VISIBLE);
            assertEquals(visible[i] == R.id.start_view, line.findViewById(R.id.start_view).getVisibility() == View.VISIBLE);
        }
        // The order list asks for page 1 with empty start and end times.
        assertEquals("[{\"current\":1,\"startTime\":\"\",\"endTime\":\"\"}]", api.bodies(new StoreOrderMaxOrderApi()).toString());

        click(shop.findViewById(R.id.tv_jr_sy));
        TodayProfitActivity profit = next(shop, TodayProfitActivity.class);
        RecyclerView earnings = profit.findViewById(R.id.reader_view);
        until(() -> earnings.getAdapter().getItemCount() == 1);
        assertEquals("积分+30", text(row(earnings, 0), R.id.tv_jf));
        // The profit screen leaves its own today-integral empty for the same empty value that the
        // dashboard shows as "0.00".
        assertEquals("", text(profit, R.id.tv_today_jf));
    }

    /**
     * Covers the own-file manager: sorting by integral, editing a file's price (blank refused,
     * then 40 saved), an empty upload refused, and deleting a file after confirmation.
     */
    @Test
    public void fileManagerSortsEditsAndDeletesAFileAndUploadRefusesEmptyFields() {
        ApiReplies.logIn();
        api.reply(new StoreCategoryListBigCategoryApi(), "[{\"id\":\"1\",\"name\":\"PPT模板\"}]")
                .reply(new StoreGoodsListApi(), list(GOOD.replace("{", "{\"id\":\"7\",")))
                .reply(new StoreGoodsDelectApi("7"), "\"ok\"")
                .reply(new StoreUpGoodsDetailsApi(), GOOD.replace("}", ",\"kind\":\"PPT模板\",\"subcategory\":\"商务\","
                        + "\"url\":\"http://oss/a.pptx\",\"fileName\":\"a.pptx\",\"createTime\":\"2024-03-01\"}"))
                .reply(new StoreGoodsAddApi(), "null");
        MyShopActivity shop = myShop("");
        click(shop.findViewById(R.id.tv_setting_manager));
        FileManagerActivity manager = next(shop, FileManagerActivity.class);
        // The list is read from a fragment that attaches later, so the test waits for it first.
        until(() -> manager.getSupportFragmentManager().getFragments().stream().anyMatch(FileManagerFragment.class::isInstance));
        RecyclerView files = page(manager, FileManagerFragment.class).findViewById(R.id.recyclerView);
        until(() -> files.getAdapter().getItemCount() == 1);
        assertEquals("文件格式:pptx", text(row(files, 0), R.id.tv_file_type));
        // The body count is taken before the click, so the sort's request is the first one at
        // index `sent`.
        int sent = api.bodies(new StoreGoodsListApi()).size();
        click(manager.findViewById(R.id.tv_jf));
        until(() -> api.bodies(new StoreGoodsListApi()).size() > sent);
        // Sorting by integral sends "integral":"1".
        assertTrue(api.bodies(new StoreGoodsListApi()).get(sent).contains("\"integral\":\"1\""));

        row(files, 0).performClick();
        UploadFileActivity edit = next(manager, UploadFileActivity.class);
        until(() -> "年终总结".equals(text(edit, R.id.ed_file_name)));
        EditText money = edit.findViewById(R.id.ed_money);
        assertEquals("30", money.getText().toString());
        money.setText("");
        edit.findViewById(R.id.btn_login_commit).performClick();
        // An emptied price is refused with a toast and no request.
        assertEquals("请设置文档所售积分", ShadowToast.getTextOfLatestToast());
        money.setText("40");
        edit.findViewById(R.id.btn_login_commit).performClick();
        until(edit::isFinishing);
        String added = api.bodies(new StoreGoodsAddApi()).get(0);
        // This body is checked as key=value pairs, not JSON: the edit keeps the file's uuid and
        // shop id and sends the new price.
        assertTrue(added, added.contains("uuid=g1") && added.contains("sid=s1") && added.contains("integral=40"));

        click(manager.findViewById(R.id.img_add_file));
        UploadFileActivity upload = next(manager, UploadFileActivity.class);
        upload.findViewById(R.id.btn_login_commit).performClick();
        // A new upload is refused until a file has been uploaded, and choosing a subcategory is
        // refused until a category is set.
        assertEquals("文件还未上传完成，请稍后", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.item_setting_bar_details_classify).performClick();
        assertEquals("请选择文件大类", ShadowToast.getTextOfLatestToast());
        // Neither refused step sends an add request, so only the edit's request is recorded.
        assertEquals(1, api.bodies(new StoreGoodsAddApi()).size());

        ArrayList<View> delete = new ArrayList<>();
        // The row's delete label is found by text, and its parent is clicked to start the delete.
        shown(files, 0).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) delete.get(0).getParent()).performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        until(() -> files.getAdapter().getItemCount() == 0);
        // The delete request sends the file's id under "ids".
        assertEquals("[{\"ids\":\"7\"}]", api.bodies(new StoreGoodsDelectApi("7")).toString());
    }

    /**
     * Starts a delete from a row, then reloads the list with a filter before confirming. The
     * confirm must delete the file picked first, found by id, and not whatever now sits at the old
     * row.
     */
    @Test
    public void fileManagerDeletesTheSwipedFileAfterAFilterReloadsTheList() {
        ApiReplies.logIn();
        String swiped = GOOD.replace("{", "{\"id\":\"7\",");
        String other = GOOD.replace("{", "{\"id\":\"9\",").replace("年终总结", "述职报告");
        api.reply(new StoreCategoryListBigCategoryApi(), "[{\"id\":\"1\",\"name\":\"PPT模板\"}]")
                .reply(new StoreGoodsListApi(), list(swiped), list(other + "," + swiped))
                .reply(new StoreGoodsDelectApi("7"), "\"ok\"");
        MyShopActivity shop = myShop("");
        click(shop.findViewById(R.id.tv_setting_manager));
        FileManagerActivity manager = next(shop, FileManagerActivity.class);
        until(() -> manager.getSupportFragmentManager().getFragments().stream().anyMatch(FileManagerFragment.class::isInstance));
        RecyclerView files = page(manager, FileManagerFragment.class).findViewById(R.id.recyclerView);
        until(() -> files.getAdapter().getItemCount() == 1);

        ArrayList<View> delete = new ArrayList<>();
        shown(files, 0).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) delete.get(0).getParent()).performClick();
        // The confirm button is captured before the reload, and the dialog stays open while the
        // list changes.
        View confirm = dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm);
        click(manager.findViewById(R.id.tv_jf));
        until(() -> files.getAdapter().getItemCount() == 2);
        confirm.performClick();
        // After the confirm, exactly one delete with id "7" is sent and the other file remains.
        until(() -> api.bodies(new StoreGoodsDelectApi("7")).size() == 1 && files.getAdapter().getItemCount() == 1);
        assertEquals("[{\"ids\":\"7\"}]", api.bodies(new StoreGoodsDelectApi("7")).toString());
        assertEquals("述职报告", text(row(files, 0), R.id.tv_title));
    }

    /**
     * Opens an order's details, where a missing link is refused and the rating screen opens. It
     * then checks that the category dialog keeps its choice, and that collected files and shops
     * open their screens.
     */
    @Test
    public void ordersOpenTheirDetailsAndCollectionsOpenFilesAndShops() {
        ApiReplies.logIn();
        // The quotes in `DETAILS` are escaped so the record can be embedded as the JSON string
        // value "snapshot", as the order replies carry it.
        String snapshot = DETAILS.replace("\"", "\\\"");
        api.reply(new StoreOrderListApi(), list("{\"orderNumber\":\"O1\",\"integral\":\"30\",\"snapshot\":\"" + snapshot + "\"}"))
                .reply(new StoreOrderDetailsApi(), "{\"snapshot\":\"" + snapshot + "\",\"createTime\":\"2024-03-01\",\"url\":\"\"}")
                .reply(new StoreEvaluationIsEvaluationApi(), "false")
                .reply(new StoreSgsCollectListApi(), list(GOOD))
                .reply(new StoreCollectListApi(), list("{\"uuid\":\"s1\",\"userNickname\":\"李四\",\"createTime\":\"2024-03-01\"}"))
                .reply(new StoreCategoryListBigCategoryApi(), "[{\"id\":\"1\",\"name\":\"PPT模板\"},{\"id\":\"2\",\"name\":\"WORD模板\"}]")
                .reply(new StoreCategoryListSubcategoryApi(), "[{\"id\":\"21\",\"name\":\"商务\"}]");
        MyOrderActivity orders = open(MyOrderActivity.class, ARouter.getInstance().build("/module_shopping_mall/my_shop_order_list"));
        RecyclerView list = page(orders, MyOrderFragment.class).findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        View order = row(list, 0);
        assertEquals("张三", text(order, R.id.tv_dp_name));
        // The rate button shows because the evaluation check replies "false".
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_xj_pf).getVisibility());
        order.performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        until(() -> "O1".equals(text(details, R.id.tv_order_oumber)));
        assertEquals("年终总结", text(details, R.id.tv_title));
        until(() -> details.findViewById(R.id.tv_pf).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.tv_xz).performClick();
        // An empty "url" makes the download click only show a toast.
        assertEquals("下载链接已失效", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.tv_pf).performClick();
        next(details, ScoreActivity.class);
        // The order list asks for state "2".
        assertTrue(api.bodies(new StoreOrderListApi()).get(0).contains("\"state\":\"2\""));
        // The category dialog reopens with the last choice and confirms that choice again.
        click(orders.findViewById(R.id.tv_all_class));
        Dialog kinds = dialogWith(R.id.reader_view_menu);
        RecyclerView menu = kinds.findViewById(R.id.reader_view_menu);
        RecyclerView subs = kinds.findViewById(R.id.reader_view_content);
        until(() -> menu.getAdapter().getItemCount() == 2 && subs.getAdapter().getItemCount() == 2);
        shown(menu, 1).performClick();
        // Picking the second category requests its subcategories again, so there are two
        // subcategory requests in all.
        until(() -> api.bodies(new StoreCategoryListSubcategoryApi()).size() == 2);
        ApiReplies.settle();
        shown(subs, 1).performClick();
        kinds.findViewById(R.id.tv_confirm).performClick();
        assertEquals("商务", text(orders, R.id.tv_all_class));
        click(orders.findViewById(R.id.tv_all_class));
        // Reopening the dialog and confirming with no new pick keeps the earlier choice.
        dialogWith(R.id.reader_view_menu).findViewById(R.id.tv_confirm).performClick();
        assertEquals("商务", text(orders, R.id.tv_all_class));

        MyShopOrFileCollectActivity collects = open(MyShopOrFileCollectActivity.class,
                ARouter.getInstance().build("/module_shopping_mall/my_shop_collect_list"));
        RecyclerView collectedFiles = page(collects, MyFileCollectFragment.class).findViewById(R.id.recyclerView);
        RecyclerView collectedShops = page(collects, MyShopCollectFragment.class).findViewById(R.id.recyclerView);
        until(() -> collectedFiles.getAdapter().getItemCount() == 1 && collectedShops.getAdapter().getItemCount() == 1);
        assertEquals("李四\t的小店", text(row(collectedShops, 0), R.id.tv_dp_name));
        row(collectedFiles, 0).performClick();
        // A collected file opens its details with the file's uuid as "id".
        assertEquals("g1", next(collects, FileDetailsActivity.class).getIntent().getStringExtra("id"));
        row(collectedShops, 0).performClick();
        // A collected shop opens the shop page with its uuid as "sid".
        assertEquals("s1", next(collects, OtherShopActivity.class).getIntent().getStringExtra("sid"));
    }

    /**
     * Checks that a kind with an empty page shows no rows, that a failed banner leaves the banner
     * without an adapter, and that failed details keep the buy button hidden and send no
     * buy-details request.
     */
    @Test
    public void anEmptyKindAndFailedRepliesLeaveTheScreensAsTheyWere() {
        api.reply(new StoreCategoryListBigCategoryApi(), "[{\"id\":\"1\",\"name\":\"PPT模板\"}]")
                .reply(new StoreGoodsIndexListApi(), list(GOOD), "{\"total\":0,\"pages\":0,\"records\":[]}")
                .fail(new BannerApi());
        ShoppingMallActivity mall = open(ShoppingMallActivity.class, ARouter.getInstance().build("/module_shopping_mall/shopping_mall_home"));
        RecyclerView menu = mall.findViewById(R.id.reader_view_menu);
        until(() -> menu.getAdapter().getItemCount() == 1 && ShadowToast.showedToast("HTTP 500 Server Error"));
        assertNull(((Banner<?, ?>) mall.findViewById(R.id.banner)).getAdapter());
        row(menu, 0).performClick();
        TemplateClassifyActivity kind = next(mall, TemplateClassifyActivity.class);
        until(() -> api.bodies(new StoreGoodsIndexListApi()).size() == 2);
        ApiReplies.settle();
        assertEquals(0, ((RecyclerView) kind.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        api.fail(new StoreGoodsDetailsApi());
        FileDetailsActivity details = open(FileDetailsActivity.class,
                ARouter.getInstance().build("/module_shopping_mall/FileDetails").withString("id", "g2"));
        until(() -> api.bodies(new StoreGoodsDetailsApi()).size() == 1);
        ApiReplies.settle();
        assertFalse(details.findViewById(R.id.btn_buy).getVisibility() == View.VISIBLE);
        // The buy-details request is sent only after details succeed, so a failed details reply
        // leaves none.
        assertTrue(api.bodies(new BuyDetailsApi()).isEmpty());
    }

    /**
     * Checks that the shop row opens nothing while details are loading and nothing after they
     * fail, since it needs the seller from the details.
     */
    @Test
    public void theShopRowOfFileDetailsWaitsForTheDetails() {
        api.fail(new StoreGoodsDetailsApi());
        FileDetailsActivity details = open(FileDetailsActivity.class,
                ARouter.getInstance().build("/module_shopping_mall/FileDetails").withString("id", "g2"));
        details.findViewById(R.id.ry_shop).performClick();
        until(() -> api.bodies(new StoreGoodsDetailsApi()).size() == 1);
        ApiReplies.settle();
        details.findViewById(R.id.ry_shop).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /**
     * Scripts the user, shop details and today data replies, opens the dashboard and waits until
     * both the total and today's count are shown. The given record becomes today's data list, so
     * "" gives an empty list. Replies for the lists the test opens must be scripted by the caller.
     */
    private MyShopActivity myShop(String todayRecord) {
        api.reply(new UserInfoApi(), "{\"identity\":\"0\"}")
                .reply(new StoreSgsDetailsApi(), "{\"integral\":\"120\",\"tatalStar\":\"4\",\"totalCollect\":\"8\","
                        + "\"totalOrder\":\"\",\"uuid\":\"s1\",\"userNickname\":\"王五\"}")
                .reply(new StoreSgsTodayDataApi(), "{\"today\":{\"integral\":\"\",\"total\":\"2\"},\"data\":[" + todayRecord + "]}");
        MyShopActivity shop = open(MyShopActivity.class, ARouter.getInstance().build("/module_shopping_mall/my_shop"));
        until(() -> "120".equals(text(shop, R.id.tv_all_jf)) && "2".equals(text(shop, R.id.tv_today_order_count)));
        return shop;
    }

    private static String list(String record) {
        // Wraps records in a one-page envelope. The argument may hold several comma-joined
        // records, though total stays 1.
        return "{\"total\":1,\"pages\":1,\"records\":[" + record + "]}";
    }

    /**
     * Navigates from a plain host activity so that `next` can pick up the screen the route started
     * from that host.
     */
    private static <T extends Activity> T open(Class<T> screen, Postcard route) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        route.navigation(host);
        return next(host, screen);
    }
}
