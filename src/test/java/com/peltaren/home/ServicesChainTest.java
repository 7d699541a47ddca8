/*
 * Walks the home module's ordering flows under Robolectric against stubbed replies, asserting the
 * figures shown on screen and the exact order bodies sent. Each test registers replies in advance,
 * opens the first screen, then moves on through clicks and fed-back activity results. It covers
 * housing fund and one gold orders and calculations, company information, insurance orders, and
 * paid order details with document download. Helpers at the end build the shared city, people and
 * paid order data and answer dialogs and pickers. The final test loads the generated routing table
 * and opens every route in it.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$module_home;
import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.order.DownLoadOrderDetailsApi;
import com.peltaren.home.activity.accumulation.AccumulationOrderPaymentDetailsActivity;
import com.peltaren.home.activity.insured.InsuredOrderPaymentDetailsActivity;
import com.peltaren.home.activity.socialsecurity.SocialSecurityOrderPaymentDetailsActivity;
import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.home.activity.onegold.OneGoldCalculationActivity;
import com.peltaren.home.activity.onegold.OneGoldCalculationResultActivity;
import com.peltaren.home.activity.onegold.OneGoldConfirmFormActivity;
import com.peltaren.home.activity.onegold.OneGoldDetailsActivity;
import com.peltaren.home.activity.onegold.OneGoldFormActivity;
import com.peltaren.home.activity.onegold.OneGoldHomeActivity;
import com.selnoto.myapi.common.MergePlaceOrderApi;
import com.peltaren.common.entry.InsuredAmountResp;
import com.peltaren.home.activity.insured.InsuredActivity;
import com.peltaren.home.activity.insured.InsuredAmountActivity;
import com.peltaren.home.activity.insured.InsuredCommitOrderActivity;
import com.peltaren.home.activity.insured.InsuredHomeActivity;
import com.peltaren.home.activity.insured.ProgrammeIntroduceActivity;
import com.peltaren.home.api.GetInsuredPriceApi;
import com.peltaren.home.api.InsuredAmountApi;
import com.peltaren.home.api.InsuredPlaceOrderApi;
import com.peltaren.home.api.ProfessionApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.request.UpdateImageApi;
import com.peltaren.home.activity.accumulation.AccumulationCountActivity;
import com.peltaren.home.activity.accumulation.AccumulationCountResultActivity;
import com.peltaren.home.activity.insured.AddOrModifyBusinessInfoActivity;
import com.peltaren.home.activity.insured.BusinessInfoActivity;
import com.peltaren.home.api.AddBusinessDataApi;
import com.peltaren.home.api.BusinessInfoApi;
import com.peltaren.home.api.ModifyBusinessApi;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.api.pay.PaymentTypeApi;
import com.peltaren.common.sidebar.CityResp;
import com.peltaren.home.activity.accumulation.AccumulationActivity;
import com.peltaren.home.activity.accumulation.AccumulationCommitOrderActivity;
import com.peltaren.home.activity.accumulation.AccumulationHomeActivity;
import com.peltaren.home.activity.city.SelectCityActivity;
import com.peltaren.home.activity.order.PaymentOrderActivity;
import com.peltaren.home.activity.personnel.PersonnelActivity;
import com.peltaren.home.api.AccumulationFundPlaceOrderApi;
import com.peltaren.home.api.BaseApi;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.api.ServiceChargeApi;
import com.peltaren.widget.layout.SettingBar;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.InsuredResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The home module's service chains: the housing fund order from its form to payment and its
 * calculation result, the insured companies and the insurance order with its programme, the one
 * gold order and calculation, the paid orders' payment details with their document download, and
 * every route of the module's routing table.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesChainTest {

    /**
     * One social insurance type S1 with base range 3000-20000 holding one fund ratio G1 of 12%
     * with range 2000-30000; the tests check these limits in the toasts and range labels.
     */
    private static final String HANGZHOU_BASES = "{\"shebao\":[{\"code\":\"S1\",\"alias\":\"职工社保\",\"minBase\":\"3000\",\"maxBase\":\"20000\","
            + "\"gongjijin\":[{\"code\":\"G1\",\"alias\":\"12%\",\"minBase\":\"2000\",\"maxBase\":\"30000\"}]}]}";

    /**
     * Social fees whose employer part is 900.005, so the screens' two-decimal rounding becomes
     * visible: 300 + 900.005 is shown as 1200.01.
     */
    private static final String SOCIAL_FEES = "{\"empFee\":\"300\",\"orgFee\":\"900.005\",\"items\":[{\"empProp\":\"8%\","
            + "\"orgProp\":\"16%\",\"base\":\"3000\",\"empFee\":\"240\",\"itemName\":\"养老保险\",\"orgFee\":\"480\"}]}";

    /**
     * Combined reply: the social fees above plus a fund part of 600 + 600, giving 2400.005 per
     * person and month before rounding.
     */
    private static final String ONE_GOLD_FEES = "{\"shebao\":" + SOCIAL_FEES + ",\"gongjijin\":{\"empFee\":\"600\",\"orgFee\":\"600\","
            + "\"items\":[{\"orgProp\":\"12%\",\"base\":\"5000\",\"empProp\":\"12%\",\"empFee\":\"600\",\"itemName\":\"住房公积金\",\"orgFee\":\"600\"}]}}";

    private ApiReplies api;

    @Before
    public void setUp() throws Exception {
        api = new ApiReplies();
        // Every test in this class starts from a logged-in state.
        ApiReplies.logIn();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void housingFundOrderRunsFromTheFormThroughTheOrderToPayment() {
        // The base lookup for Hangzhou, the fund calculation, a service charge of 30 per person
        // and month, the order reply and one payment type are stubbed.
        api.reply(hangzhou(), HANGZHOU_BASES)
                .reply(new BaseCalculationApi(), "{\"gongjijin\":{\"empFee\":\"500\",\"orgFee\":\"700\",\"items\":[]}}")
                .reply(new ServiceChargeApi(), "{\"gongjijin\":\"30\"}")
                .reply(new AccumulationFundPlaceOrderApi(), "{\"orderNumber\":\"G1001\",\"endTime\":\"\"}")
                .reply(new PaymentTypeApi(), "[{\"id\":\"1\",\"payName\":\"支付宝\"}]");
        AccumulationHomeActivity home = Robolectric.buildActivity(AccumulationHomeActivity.class).setup().get();
        home.findViewById(R.id.item_one).performClick();
        AccumulationActivity form = open(AccumulationActivity.class);
        click(form.findViewById(R.id.btn_next));
        // Pressing next with an empty form is first refused for the missing city.
        assertEquals("请选择参保城市", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.item_city));
        answer(form, SelectCityActivity.class, new Intent().putExtra("selectCity", city()));
        // Picking the city triggers the base lookup, which fills in the first fund ratio, 12%.
        until(() -> "12%".equals(right(form, R.id.item_proportion)));
        click(form.findViewById(R.id.item_insured));
        answer(form, PersonnelActivity.class, new Intent().putExtra("insured_people", people()));
        click(form.findViewById(R.id.item_type));
        // Option 0 of the type dialog is the one sent later as insuredType "新参".
        choose(0);
        // Both month pickers are closed at their starting value, which gives the current month for
        // start and end and a count of 1 month.
        pickMonth(form, R.id.item_start_time);
        pickMonth(form, R.id.item_end_time);
        assertEquals("1个月", right(form, R.id.item_month_count));
        EditText base = form.findViewById(R.id.ed_base);
        base.setText("40000");
        click(form.findViewById(R.id.btn_next));
        // 40000 is above the ratio's maximum of 30000; the toast gives the limit with two
        // decimals.
        assertEquals("最高缴纳基数为:30000.00,请重新输入", ShadowToast.getTextOfLatestToast());
        base.setText("8000");
        click(form.findViewById(R.id.btn_next));
        assertEquals("请阅读并勾选同意《公积金缴纳协议》和《公积金补缴协议》", ShadowToast.getTextOfLatestToast());
        // The base check and the agreement check both run before any calculation request is made.
        assertTrue(api.bodies(new BaseCalculationApi()).isEmpty());

        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        click(form.findViewById(R.id.btn_next));
        AccumulationCommitOrderActivity commit = open(AccumulationCommitOrderActivity.class);
        assertEquals("[{\"gjjCode\":\"G1\",\"gjjBase\":\"8000\"}]", api.bodies(new BaseCalculationApi()).toString());
        // Per person and month the fee is 500 + 700 = 1200; with 2 people over 1 month that gives
        // 2400.00, service 30 × 2 = 60.00, and a total of 2460.00.
        until(() -> "2460.00元".equals(text(commit, R.id.item_payment_on_behalf_all)));
        assertEquals("2400.00元", right(commit, R.id.item_payment_on_behalf));
        assertEquals("60.00元", right(commit, R.id.item_service_all_money));
        assertEquals("2人", right(commit, R.id.item_people_count));

        click(commit.findViewById(R.id.btn_next));
        PaymentOrderActivity pay = open(PaymentOrderActivity.class);
        // Dates in the order follow today's month because the month pickers were left at their
        // starting value.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        String slash = month.replace('-', '/');
        // hfDetail holds the calculation's fund object as an escaped JSON string, not as a nested
        // object, and insuredDate is written with slashes as "start-end".
        assertEquals("[{\"insuredCity\":\"C330100\",\"insuredStartDate\":\"" + month + "-01 00:00:00\",\"insuredEndDate\":\"" + month
                + "-01 00:00:00\",\"insuredNumber\":\"2\",\"insuredPersons\":\"P1,P2\",\"insuredType\":\"新参\",\"paymentRatio\":\"12%\","
                + "\"payCost\":\"2400.00\",\"serviceCharge\":\"60.00\",\"gjjcode\":\"G1\",\"insuredBase\":\"8000\",\"insuredMonth\":\"1\","
                + "\"payCostMonth\":\"1200.00\",\"insuredDate\":\"" + slash + "-" + slash + "\",\"hfDetail\":"
                + new Gson().toJson("{\"empFee\":\"500\",\"orgFee\":\"700\",\"items\":[]}")
                + ",\"serviceChargMonth\":\"30\",\"orderMoney\":\"2460.00\"}]", api.bodies(new AccumulationFundPlaceOrderApi()).toString());
        // Placing the order closes both the confirmation and the form screens.
        assertTrue(commit.isFinishing() && form.isFinishing());
        // The payment screen is told the order kind: 2 here, 3 for the insurance order and 6 for
        // the one gold order.
        assertEquals(2, pay.getIntent().getIntExtra("commitSocialSecurityOrder", 0));
        assertEquals("订单金额：2460.00元", text(pay, R.id.tv_order_money));
    }

    @Test
    public void housingFundCalculationShowsTheFeesAndLeadsToThePrefilledOrderForm() {
        // Two fund ratios, G1 at 12% and G2 at 5%, each with its own base range; the social entry
        // has no code of its own.
        String twoRatios = "{\"shebao\":[{\"gongjijin\":[{\"code\":\"G1\",\"alias\":\"12%\",\"minBase\":\"2000\",\"maxBase\":\"30000\"},"
                + "{\"code\":\"G2\",\"alias\":\"5%\",\"minBase\":\"1000\",\"maxBase\":\"25000\"}]}]}";
        // The two calculation replies are given in order: the first answers the first calculation
        // and the second answers the one after the ratio change.
        api.reply(hangzhou(), twoRatios).reply(new BaseCalculationApi(),
                "{\"gongjijin\":{\"empFee\":\"960.004\",\"orgFee\":\"960\",\"items\":[{\"base\":\"8000\",\"empFee\":\"960.004\","
                        + "\"orgFee\":\"960\",\"empProp\":\"8000×12%\",\"orgProp\":\"12%\"}]}}",
                "{\"gongjijin\":{\"empFee\":\"400\",\"orgFee\":\"400\",\"items\":[]}}");
        // verified() is called here and in later tests before the flow starts.
        verified();
        AccumulationHomeActivity home = Robolectric.buildActivity(AccumulationHomeActivity.class).setup().get();
        home.findViewById(R.id.item_two).performClick();
        AccumulationCountActivity count = open(AccumulationCountActivity.class);
        count.findViewById(R.id.item_one).performClick();
        answer(count, SelectCityActivity.class, new Intent().putExtra("selectCity", city()));
        until(() -> text(count, R.id.tv_base_range).equals("基数范围：2000-30000"));
        ((EditText) count.findViewById(R.id.ed_base)).setText("8000");
        // The base typed into the field is what the confirm button sends.
        count.findViewById(R.id.btn_confirm).performClick();

        AccumulationCountResultActivity result = open(AccumulationCountResultActivity.class);
        // 960.004 + 960 = 1920.004 is shown as 1920.00, and the personal share 960.004 as 960.00.
        until(() -> "1920.00".equals(text(result, R.id.tv_all_money)));
        assertEquals("960.00", text(result, R.id.tv_all_count_one));
        assertEquals("960.00", text(result, R.id.tv_all_count_two));
        assertEquals("1920.00", text(result, R.id.tv_payment_money));
        assertEquals("缴纳比例：12%", text(result, R.id.tv_jn_bl));
        View fund = row(result.findViewById(R.id.recycler_view), 0);
        assertEquals("8000.00", text(fund, R.id.tv_base));
        assertEquals("960.00", text(fund, R.id.tv_personal));
        assertEquals("12%", text(fund, R.id.tv_gr));

        click(result.findViewById(R.id.tv_jn_bl));
        // Picking the second ratio recalculates with G2 and the same base; 400 + 400 gives 800.00.
        choose(1);
        until(() -> "800.00".equals(text(result, R.id.tv_all_money)));
        assertEquals("[{\"gjjCode\":\"G1\",\"gjjBase\":\"8000\"}, {\"gjjCode\":\"G2\",\"gjjBase\":\"8000\"}]",
                api.bodies(new BaseCalculationApi()).toString());
        // The order button opens the form prefilled with city, base and the chosen 5% ratio and
        // its range 1000-25000, and closes the result screen.
        click(result.findViewById(R.id.btn_login_commit));
        AccumulationActivity form = open(AccumulationActivity.class);
        until(() -> "5%".equals(right(form, R.id.item_proportion)));
        assertEquals("杭州", right(form, R.id.item_city));
        assertEquals("8000", text(form, R.id.ed_base));
        assertEquals("缴纳基数(1000-25000)", text(form.findViewById(R.id.item_base), R.id.widget_setting_bar_left));
        assertTrue(result.isFinishing());

        // Going back to the first ratio in the form also switches the range label to 2000-30000.
        click(form.findViewById(R.id.item_proportion));
        choose(0);
        assertEquals("12%", right(form, R.id.item_proportion));
        assertEquals("缴纳基数(2000-30000)", text(form.findViewById(R.id.item_base), R.id.widget_setting_bar_left));
    }

    @Test
    public void businessInfoListsTheCompaniesAndAddsOrEditsOneWithItsLicence() throws Exception {
        // Two companies; the list shows the legal person's name in the view called tv_phone.
        String companies = "[{\"id\":\"E1\",\"company\":\"星河机械\",\"namealegalperson\":\"王五\"},"
                + "{\"id\":\"E2\",\"company\":\"远山建材\",\"namealegalperson\":\"赵六\"}]";
        api.reply(new BusinessInfoApi(), companies).reply(new UpdateImageApi(), "\"img/licence.png\"")
                .reply(new AddBusinessDataApi(), "\"ok\"").reply(new ModifyBusinessApi(), "\"ok\"");
        BusinessInfoActivity list = Robolectric.buildActivity(BusinessInfoActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // The list loads once with an empty search term.
        assertEquals("{\"search\":\"\"}", api.bodies(new BusinessInfoApi()).get(0));
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("远山建材", text(second, R.id.tv_title));
        assertEquals("赵六", text(second, R.id.tv_phone));
        click(list.findViewById(R.id.tv_btn_confirm));
        // Confirming with no company selected is refused and the list stays open.
        assertEquals("请选择企业信息", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        click(list.findViewById(R.id.ry_add_person));
        AddOrModifyBusinessInfoActivity add = open(AddOrModifyBusinessInfoActivity.class);
        assertEquals("添加投保单位", add.getTitle().toString());
        // Adding is refused first for the missing company name and then, with the text fields
        // filled, for the missing licence; no add request is sent meanwhile.
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast());
        fillCompany(add, "青石物流");
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertTrue(api.bodies(new AddBusinessDataApi()).isEmpty());
        uploadLicence(add);
        add.findViewById(R.id.btn_commit).performClick();
        until(add::isFinishing);
        // The saved photo is the storage host followed by the path returned from the upload.
        String photo = KeyContact.OSS_HOST + "img/licence.png";
        assertEquals("[{\"company\":\"青石物流\",\"address\":\"文三路1号\",\"creditCode\":\"91330100MA2XXXX\",\"photo\":\"" + photo
                + "\",\"namealegalperson\":\"李四\"}]", api.bodies(new AddBusinessDataApi()).toString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        click(second.findViewById(R.id.img_person_more));
        ArrayList<View> menu = new ArrayList<>();
        // The edit entry of the row's menu is found by its text; the click goes to its parent
        // view.
        second.findViewsWithText(menu, "编辑", View.FIND_VIEWS_WITH_TEXT);
        ((View) menu.get(0).getParent()).performClick();
        AddOrModifyBusinessInfoActivity edit = open(AddOrModifyBusinessInfoActivity.class);
        assertEquals("编辑投保单位", edit.getTitle().toString());
        // The edit form loads the chosen company's data, and the save body carries its id E2 while
        // add bodies carry none.
        until(() -> "远山建材".equals(text(edit, R.id.ed_company)));
        assertEquals("赵六", text(edit, R.id.ed_legal_person));
        fillCompany(edit, "远山新材");
        uploadLicence(edit);
        edit.findViewById(R.id.btn_commit).performClick();
        until(edit::isFinishing);
        assertEquals("[{\"id\":\"E2\",\"company\":\"远山新材\",\"address\":\"文三路1号\",\"creditCode\":\"91330100MA2XXXX\",\"photo\":\""
                + photo + "\",\"namealegalperson\":\"李四\"}]", api.bodies(new ModifyBusinessApi()).toString());

        // The programme screen has no stubbed request: it always shows 5 rows in the first list
        // and 7 indemnity rows, the third reading 80%.
        ProgrammeIntroduceActivity programme = Robolectric.buildActivity(ProgrammeIntroduceActivity.class).setup().get();
        RecyclerView indemnities = programme.findViewById(R.id.recyclerViewTwo);
        assertEquals(7, indemnities.getAdapter().getItemCount());
        assertEquals("80%", ((SettingBar) row(indemnities, 2).findViewById(R.id.item_setting)).getRightText().toString());
        assertEquals(5, ((RecyclerView) programme.findViewById(R.id.recyclerViewOne)).getAdapter().getItemCount());
    }

    @Test
    public void insuranceOrderIsPlacedFromAFormWithCompanyOccupationAndAmount() {
        // The occupation reply is a three-level tree with a single leaf, C3; the price reply sets
        // both the unit price and the category.
        api.reply(new InsuredAmountApi(), "[]")
                .reply(new BusinessInfoApi(), "[{\"id\":\"E1\",\"company\":\"星河机械\",\"namealegalperson\":\"王五\"}]")
                .reply(new ProfessionApi(), "[{\"name\":\"制造业\",\"children\":[{\"name\":\"机械\",\"children\":[{\"code\":\"C3\",\"name\":\"焊工\",\"engineering\":\"\"}]}]}]")
                .reply(new GetInsuredPriceApi(), "{\"price\":\"12.5\",\"category\":\"三类\"}")
                .reply(new InsuredPlaceOrderApi(), "{\"orderNumber\":\"I1001\",\"endTime\":\"\"}")
                .reply(new PaymentTypeApi(), "[{\"id\":\"1\",\"payName\":\"支付宝\"}]");
        verified();
        InsuredHomeActivity home = Robolectric.buildActivity(InsuredHomeActivity.class).setup().get();
        home.findViewById(R.id.item_one).performClick();
        InsuredActivity form = open(InsuredActivity.class);
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请选择企业", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.item_enterprise));
        // The company picker is built from the intent the form started, so its result intent can
        // be fed back to the form unchanged.
        Intent pick = started(BusinessInfoActivity.class);
        BusinessInfoActivity companies = Robolectric.buildActivity(BusinessInfoActivity.class, pick).setup().get();
        RecyclerView rows = companies.findViewById(R.id.recyclerView);
        until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_item).performClick();
        click(companies.findViewById(R.id.tv_btn_confirm));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        assertEquals("星河机械", right(form, R.id.item_enterprise));
        click(form.findViewById(R.id.item_insured));
        answer(form, PersonnelActivity.class, new Intent().putExtra("insured_people", people()));
        click(form.findViewById(R.id.item_nature));
        Dialog occupations = dialogWith(R.id.recyclerViewThree);
        // The three-level occupation dialog is confirmed once its third list holds the single
        // leaf.
        until(() -> ((RecyclerView) occupations.findViewById(R.id.recyclerViewThree)).getAdapter().getItemCount() == 1);
        occupations.findViewById(R.id.tv_confirm).performClick();
        click(form.findViewById(R.id.item_type_of_work));
        InsuredAmountResp amount = new Gson().fromJson("{\"id\":\"A1\",\"workdeath\":\"80\",\"handicapped\":\"60\",\"medicaltreatment\":\"2\","
                + "\"allowance\":\"50\",\"lostworkfee\":\"100\"}", InsuredAmountResp.class);
        // The amount picker returns an amount with id A1; its allowance of 50 is shown as "50元/天".
        answer(form, InsuredAmountActivity.class, new Intent().putExtra("insuredAmount", amount).putExtra("json", "[]"));
        until(() -> api.bodies(new GetInsuredPriceApi()).size() == 1);
        ApiReplies.settle();
        // Once an occupation and an amount are set, the price is requested with the occupation
        // code and the amount id.
        assertEquals("[{\"code\":\"C3\",\"id\":\"A1\"}]", api.bodies(new GetInsuredPriceApi()).toString());
        assertEquals("50元/天", right(form, R.id.item_four));
        click(form.findViewById(R.id.btn_confirm));
        // After company, people, occupation and amount, the next missing field is the start time.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickMonth(form, R.id.item_start_time);
        pickMonth(form, R.id.item_end_time);
        click(form.findViewById(R.id.btn_confirm));
        assertEquals("请阅读并同意《保险条款》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        // With the box checked the order screen opens.
        click(form.findViewById(R.id.btn_confirm));
        InsuredCommitOrderActivity commit = open(InsuredCommitOrderActivity.class);
        assertEquals("焊工", right(commit, R.id.item_two));
        assertEquals("星河机械", right(commit, R.id.item_company_data));
        assertEquals("12.5元", right(commit, R.id.item_payment_on_behalf));
        // Unit price 12.5 × 2 people × 1 month = 25.00.
        assertEquals("25.00元", text(commit, R.id.item_payment_on_behalf_all));
        click(commit.findViewById(R.id.btn_commit));
        PaymentOrderActivity pay = open(PaymentOrderActivity.class);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The liability amount comes from the amount's workdeath field, and the service charge is
        // sent as 0.
        assertEquals("[{\"eliEimId\":\"E1\",\"programEliId\":\"A1\",\"participant\":\"P1,P2\",\"category\":\"三类\",\"profession\":\"焊工\","
                + "\"liabilityAmount\":\"80\",\"payCost\":\"25.00\",\"money\":\"25.00\",\"liabilityMonth\":\"1\",\"liabilityStartDate\":\"" + month
                + "-01 00:00:00\",\"liabilityEndDate\":\"" + month + "-01 00:00:00\",\"serviceCharge\":\"0\",\"payCostMonth\":\"12.5\","
                + "\"serviceChargMonth\":\"0\"}]", api.bodies(new InsuredPlaceOrderApi()).toString());
        assertEquals(3, pay.getIntent().getIntExtra("commitSocialSecurityOrder", 0));
        assertEquals("订单金额：25.00元", text(pay, R.id.tv_order_money));
        assertTrue(form.isFinishing());
    }

    @Test
    public void oneGoldCalculationShowsBothFeesAndLeadsToThePrefilledForm() {
        // Same Hangzhou bases, the combined fee reply and a service charge of 80 per person and
        // month.
        api.reply(hangzhou(), HANGZHOU_BASES).reply(new BaseCalculationApi(), ONE_GOLD_FEES).reply(new ServiceChargeApi(), "{\"sbgjj\":\"80\"}");
        verified();
        OneGoldHomeActivity home = Robolectric.buildActivity(OneGoldHomeActivity.class).setup().get();
        home.findViewById(R.id.item_two).performClick();
        OneGoldCalculationActivity calculation = open(OneGoldCalculationActivity.class);
        click(calculation.findViewById(R.id.item_city));
        answer(calculation, SelectCityActivity.class, new Intent().putExtra("selectCity", city()));
        until(() -> "基数范围：2000-30000".equals(text(calculation, R.id.tv_base_range_two)));
        // Both ranges come from the first social type and its first fund ratio, and that type is
        // preselected.
        assertEquals("基数范围：3000-20000", text(calculation, R.id.tv_base_range));
        assertEquals("职工社保", right(calculation, R.id.item_insured));
        click(calculation.findViewById(R.id.btn_commit));
        // A missing social base is refused first; next, a fund base of 1500 is under the minimum
        // of 2000.
        assertEquals("请输入社保缴纳基数", ShadowToast.getTextOfLatestToast());
        ((EditText) calculation.findViewById(R.id.ed_base)).setText("3000");
        EditText fund = calculation.findViewById(R.id.ed_base_two);
        fund.setText("1500");
        click(calculation.findViewById(R.id.btn_commit));
        assertEquals("最低缴纳基数为:2000.00,请重新输入", ShadowToast.getTextOfLatestToast());
        fund.setText("5000");
        click(calculation.findViewById(R.id.btn_commit));

        OneGoldCalculationResultActivity result = open(OneGoldCalculationResultActivity.class);
        // 1200.005 social + 1200 fund + 80 service = 2480.005, shown as 2480.01.
        until(() -> "2480.01".equals(text(result, R.id.tv_all_money)));
        assertEquals("[{\"gjjCode\":\"G1\",\"gjjBase\":\"5000\",\"sbCode\":\"S1\",\"sbBase\":\"3000\"}]", api.bodies(new BaseCalculationApi()).toString());
        assertEquals("城市:杭州", text(result, R.id.tv_city));
        assertEquals("1200.01", text(result, R.id.tv_payment_money_one));
        assertEquals("1200.00", text(result, R.id.tv_payment_money_two));
        // Personal total 300 + 600 = 900.00; company total 900.005 + 600 = 1500.005, shown as
        // 1500.01.
        assertEquals("900.00", text(result, R.id.tv_all_count_one));
        assertEquals("1500.01", text(result, R.id.tv_all_count_two));
        assertEquals("公积金缴纳比例：12%", text(result, R.id.tv_jn_bl));
        assertEquals("养老保险", text(row(result.findViewById(R.id.recycler_view_one), 0), R.id.tv_type));

        // The order button opens the one gold form with city, both bases and the ratio filled, and
        // closes both the result and calculation screens.
        click(result.findViewById(R.id.btn_login_commit));
        OneGoldFormActivity form = open(OneGoldFormActivity.class);
        until(() -> "(2000-30000)".equals(text(form, R.id.tv_base_range_two)));
        assertEquals("杭州", right(form, R.id.item_city));
        assertEquals("3000", text(form, R.id.ed_base_one));
        assertEquals("5000", text(form, R.id.ed_base_two));
        assertEquals("12%", right(form, R.id.item_proportion));
        assertTrue(result.isFinishing() && calculation.isFinishing());
    }

    @Test
    public void oneGoldCalculationChecksAndSendsThePickedInsuranceType() {
        // Two social types with different base ranges that share the fund ratio G1.
        api.reply(hangzhou(), "{\"shebao\":[{\"code\":\"S1\",\"alias\":\"职工社保\",\"minBase\":\"3000\",\"maxBase\":\"20000\","
                + "\"gongjijin\":[{\"code\":\"G1\",\"alias\":\"12%\",\"minBase\":\"2000\",\"maxBase\":\"30000\"}]},"
                + "{\"code\":\"S2\",\"alias\":\"灵活就业\",\"minBase\":\"5000\",\"maxBase\":\"25000\","
                + "\"gongjijin\":[{\"code\":\"G1\",\"alias\":\"12%\",\"minBase\":\"2000\",\"maxBase\":\"30000\"}]}]}")
                .reply(new BaseCalculationApi(), ONE_GOLD_FEES);
        verified();
        OneGoldHomeActivity home = Robolectric.buildActivity(OneGoldHomeActivity.class).setup().get();
        home.findViewById(R.id.item_two).performClick();
        OneGoldCalculationActivity calculation = open(OneGoldCalculationActivity.class);
        click(calculation.findViewById(R.id.item_city));
        answer(calculation, SelectCityActivity.class, new Intent().putExtra("selectCity", city()));
        until(() -> "基数范围：2000-30000".equals(text(calculation, R.id.tv_base_range_two)));
        click(calculation.findViewById(R.id.item_insured));
        // Picking the second type switches the shown range to 5000-25000, so 4000 is then below
        // the minimum.
        choose(1);
        assertEquals("灵活就业", right(calculation, R.id.item_insured));
        assertEquals("基数范围：5000-25000", text(calculation, R.id.tv_base_range));
        EditText base = calculation.findViewById(R.id.ed_base);
        base.setText("4000");
        ((EditText) calculation.findViewById(R.id.ed_base_two)).setText("5000");
        click(calculation.findViewById(R.id.btn_commit));
        assertEquals("最低缴纳基数为:5000.00,请重新输入", ShadowToast.getTextOfLatestToast());
        base.setText("6000");
        click(calculation.findViewById(R.id.btn_commit));

        open(OneGoldCalculationResultActivity.class);
        until(() -> api.bodies(new BaseCalculationApi()).size() == 1);
        // The calculation carries the picked type S2 and the social base that passed the check.
        assertEquals("[{\"gjjCode\":\"G1\",\"gjjBase\":\"5000\",\"sbCode\":\"S2\",\"sbBase\":\"6000\"}]", api.bodies(new BaseCalculationApi()).toString());
    }

    @Test
    public void oneGoldOrderRunsFromTheFormThroughConfirmationAndDetailsToPayment() {
        // Stubs a service charge of 80 per person and month and a merged order reply for the one
        // gold order.
        api.reply(hangzhou(), HANGZHOU_BASES).reply(new BaseCalculationApi(), ONE_GOLD_FEES).reply(new ServiceChargeApi(), "{\"sbgjj\":\"80\"}")
                .reply(new MergePlaceOrderApi(), "{\"orderNumber\":\"Y1001\",\"endTime\":\"\"}")
                .reply(new PaymentTypeApi(), "[{\"id\":\"1\",\"payName\":\"支付宝\"}]");
        verified();
        OneGoldHomeActivity home = Robolectric.buildActivity(OneGoldHomeActivity.class).setup().get();
        home.findViewById(R.id.item_one).performClick();
        OneGoldFormActivity form = open(OneGoldFormActivity.class);
        click(form.findViewById(R.id.btn_next));
        // Without a city the form refuses first; picking a city fills the social type with its
        // first entry.
        assertEquals("请选择缴费城市", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.item_city));
        answer(form, SelectCityActivity.class, new Intent().putExtra("selectCity", city()));
        until(() -> "职工社保".equals(right(form, R.id.item_nature)));
        click(form.findViewById(R.id.item_insured));
        answer(form, PersonnelActivity.class, new Intent().putExtra("insured_people", people()));
        click(form.findViewById(R.id.btn_next));
        // After city and people, household registration is the next required field.
        assertEquals("请选择户口性质", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.item_registered_residence));
        // Option 1 of the registration dialog is later sent as "城镇户口" with id "2".
        choose(1);
        click(form.findViewById(R.id.item_type));
        choose(0);
        pickMonth(form, R.id.item_start_time);
        pickMonth(form, R.id.item_end_time);
        ((EditText) form.findViewById(R.id.ed_base_one)).setText("3000");
        ((EditText) form.findViewById(R.id.ed_base_two)).setText("5000");
        // Both bases are within their ranges, so the next refusal is only for the four agreements.
        click(form.findViewById(R.id.btn_next));
        assertEquals("请阅读并同意《社保缴纳协议》、《社保补缴协议》、《公积金缴纳协议》、《公积金补缴协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        click(form.findViewById(R.id.btn_next));

        OneGoldConfirmFormActivity confirm = open(OneGoldConfirmFormActivity.class);
        // Per person and month 1200.005 + 1200 = 2400.005, shown as 2400.01; × 2 people = 4800.02,
        // service 80 × 2 = 160.00, total 4960.02.
        until(() -> "4960.02元".equals(text(confirm, R.id.item_payment_on_behalf_all)));
        assertEquals("160.00元", right(confirm, R.id.item_service_all_money));
        assertEquals("4800.02元", right(confirm, R.id.item_payment_on_behalf));
        assertEquals("城镇户口", right(confirm, R.id.item_registered_residence));
        click(confirm.findViewById(R.id.item_details));
        OneGoldDetailsActivity details = open(OneGoldDetailsActivity.class);
        assertEquals("900.00", text(details, R.id.tv_all_personal));
        assertEquals("1500.01", text(details, R.id.tv_all_enterprise));
        // The details screen shows one person's month, 2400.01, and the 80 service fee
        // unmultiplied.
        assertEquals("2400.01元", text(details, R.id.tv_cost));
        assertEquals("80元", text(details, R.id.tv_service));
        assertEquals("订单总金额:4960.02元", text(details, R.id.tv_cost_two));
        assertEquals("4800.02元", text(details, R.id.tv_all_money));
        assertEquals("养老保险", text(row(details.findViewById(R.id.recycler_view_one), 0), R.id.tv_type));
        assertEquals("住房公积金", text(row(details.findViewById(R.id.recycler_view_two), 0), R.id.tv_type));

        click(confirm.findViewById(R.id.btn_next));
        PaymentOrderActivity pay = open(PaymentOrderActivity.class);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // insuredMonth holds one person's monthly cost, cost holds the total without service, and
        // detail is the whole fee reply as an escaped JSON string.
        assertEquals("[{\"insurPeople\":\"P1,P2\",\"socialsecurityType\":\"职工社保\",\"ginsengType\":\"新参\",\"city\":\"杭州\",\"cityCode\":\"C330100\","
                + "\"timelimit\":\"" + month + "-" + month + "\",\"insuredMonth\":\"2400.01\",\"ginsengBase\":\"3000\",\"serviceCost\":\"160.00\","
                + "\"serviceCostMonth\":\"160.00\",\"cost\":\"4800.02\",\"costMonth\":\"4800.02\",\"insuredDateStart\":\"" + month
                + "-01 00:00:00\",\"insuredDateEnd\":\"" + month + "-01 00:00:00\",\"sbcode\":\"S1\",\"gjjcode\":\"G1\",\"proportion\":\"12%\","
                + "\"attackBase\":\"5000\",\"amount\":\"4960.02\",\"detail\":" + new Gson().toJson(ONE_GOLD_FEES)
                + ",\"householdRegister\":\"城镇户口\",\"householdRegisterId\":\"2\"}]", api.bodies(new MergePlaceOrderApi()).toString());
        assertEquals(6, pay.getIntent().getIntExtra("commitSocialSecurityOrder", 0));
        assertEquals("订单金额：4800.02元", text(pay, R.id.tv_order_money));
        assertTrue(form.isFinishing());
    }

    @Test
    public void paidOrderDetailsShowTheSavedFeesAndDownloadTheOrderDocument() {
        // A request whose path is the document's relative path, so the stubbed reply answers the
        // file download and its bodies count the fetches.
        IRequestApi document = () -> "files/order.pdf";
        // The order document request answers with a full address under the base URL, which leads
        // to the stubbed document path.
        api.reply(new DownLoadOrderDetailsApi(), new Gson().toJson(HttpContact.BASE_URL + "api/files/order.pdf")).reply(document, "\"pdf\"");
        // Points the public storage folders at the shadow external storage so the downloads folder
        // can be listed.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        SocialSecurityReq order = paidOrder();
        // Saved fund fees; the company share is shown from the part after "×" in orgProp, "9%".
        order.setOsDetail("{\"empFee\":\"500\",\"orgFee\":\"700\",\"items\":[{\"itemName\":\"住房公积金\",\"base\":\"8000\",\"empFee\":\"500\","
                + "\"orgFee\":\"700\",\"empProp\":\"8000×6%\",\"orgProp\":\"8000×9%\"}]}");
        ARouter.getInstance().build("/module_home/AccumulationOrderPayment").withSerializable("entry", order).withInt("type", 1).navigation();
        AccumulationOrderPaymentDetailsActivity fund = open(AccumulationOrderPaymentDetailsActivity.class);
        // Cost 500 + 700 = 1200.00; the total and the month count are taken as stored on the
        // order.
        assertEquals("1200.00元", text(fund, R.id.tv_cost));
        assertEquals("7440.06元", text(fund, R.id.tv_all_money));
        assertEquals("3月", text(fund, R.id.tv_month_count));
        assertEquals("9%", text(row(fund.findViewById(R.id.recycler_view), 0), R.id.tv_qy));
        assertEquals("下载", fund.getTitleBar().getRightView().getText().toString());
        // The first download press only asks for the storage management permission and fetches
        // nothing.
        fund.getTitleBar().getRightView().performClick();
        until(() -> shadowOf(fund).getLastRequestedPermission() != null);
        assertEquals("[android.permission.MANAGE_EXTERNAL_STORAGE]", Arrays.toString(shadowOf(fund).getLastRequestedPermission().requestedPermissions));
        assertTrue(api.bodies(document).isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // With the permission granted, one document is fetched and exactly one file appears in the
        // downloads folder.
        fund.getTitleBar().getRightView().performClick();
        until(() -> api.bodies(document).size() == 1 && downloads.list() != null && downloads.list().length == 1);

        order.setOsDetail(SOCIAL_FEES);
        ARouter.getInstance().build("/module_home/SocialSecurityOrderPayment").withSerializable("entry", order).withInt("type", 1).navigation();
        SocialSecurityOrderPaymentDetailsActivity social = open(SocialSecurityOrderPaymentDetailsActivity.class);
        // 900.005 is shown as 900.01 and the monthly cost 1200.005 as 1200.01; the total 7200.06
        // equals 1200.01 × 2 people × 3 months.
        assertEquals("900.01", text(social, R.id.tv_all_enterprise));
        assertEquals("1200.01元", text(social, R.id.tv_cost));
        assertEquals("7200.06元", text(social, R.id.tv_all_money));
        assertEquals("养老保险", text(row(social.findViewById(R.id.recycler_view), 0), R.id.tv_type));
        social.getTitleBar().getRightView().performClick();
        until(() -> api.bodies(document).size() == 2);

        ARouter.getInstance().build("/module_home/InsuredOrderPayment").withSerializable("entry", order).withInt("type", 1).navigation();
        InsuredOrderPaymentDetailsActivity insured = open(InsuredOrderPaymentDetailsActivity.class);
        // Category and occupation are joined by a tab, the amount 80 is shown as "80万", and 12.5 ×
        // 2 people × 3 months gives 75.00.
        assertEquals("三类\t焊工", text(insured, R.id.tv_occupation));
        assertEquals("80万", text(insured, R.id.insured_amount));
        assertEquals("75.00元", text(insured, R.id.tv_all_money));
        assertEquals("2人", text(insured, R.id.tv_people_count));
        insured.getTitleBar().getRightView().performClick();
        until(() -> api.bodies(document).size() == 3);
        // The address is requested four times but the file is fetched three times, so the press
        // made before the permission grant also requested the address.
        assertEquals("[{\"orderNumber\":\"S1001\"}, {\"orderNumber\":\"S1001\"}, {\"orderNumber\":\"S1001\"}, {\"orderNumber\":\"S1001\"}]",
                api.bodies(new DownLoadOrderDetailsApi()).toString());
    }

    @Test
    public void everyModuleHomeRouteOpensItsScreen() throws Exception {
        // The generated root table lists the module's route groups; each group class is built by
        // reflection and adds its paths to one map.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$module_home().loadInto(groups);
        Map<String, RouteMeta> routes = new HashMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            group.getConstructor().newInstance().loadInto(routes);
        }
        int activities = 0;
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            Object opened = ARouter.getInstance().build(route.getKey()).navigation();
            Class<?> destination = route.getValue().getDestination();
            // Activity routes must start an intent for their destination class that the manifest
            // resolves; other routes must return an instance of their destination.
            if (route.getValue().getType() == RouteType.ACTIVITY) {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertNotNull(route.getKey(), intent);
                assertEquals(route.getKey(), destination.getName(), intent.getComponent().getClassName());
                assertNotNull(route.getKey(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
                activities++;
            } else {
                assertTrue(route.getKey(), destination.isInstance(opened));
            }
        }
        // Of the 37 routes, 35 are activities.
        assertEquals(35, activities);
        assertEquals(37, routes.size());
    }

    /**
     * Saves a cached user whose real name field is "3" before screens that read the user info are
     * opened.
     */
    private static void verified() {
        UserInfoResp user = new UserInfoResp();
        user.setUserRealname("3");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
    }

    /**
     * A paid order for people P1 and P2 over 3 months with fixed totals; the insurance fields
     * serve the insured details screen, and each test sets the fee detail itself.
     */
    private static SocialSecurityReq paidOrder() {
        SocialSecurityReq order = new SocialSecurityReq();
        order.setOrderNumber("S1001");
        order.setPeopleList(people());
        order.setMonthCount("3");
        order.setStartTime("2024-01-01 00:00:00");
        order.setEndTime("2024-03-01 00:00:00");
        order.setAllMoney("7440.06");
        order.setServiceChargMonth("80");
        order.setUnitPrice("12.5");
        order.setCategory("三类");
        order.setOccupation("焊工");
        order.setInsuredAmount("80");
        return order;
    }

    /**
     * The base lookup path with Hangzhou's area code added, so the stub answers only that query.
     */
    private static IRequestApi hangzhou() {
        return () -> new BaseApi().getApi() + "?areaCode=330100";
    }

    /**
     * Hangzhou with id C330100; the id is what orders send as the city.
     */
    private static CityResp city() {
        return new Gson().fromJson("{\"id\":\"C330100\",\"name\":\"杭州\",\"value\":\"330100\"}", CityResp.class);
    }

    /**
     * Two insured people, P1 and P2; the orders send their ids joined with a comma.
     */
    private static ArrayList<InsuredResp> people() {
        ArrayList<InsuredResp> people = new ArrayList<>();
        for (String id : new String[]{"P1", "P2"}) {
            InsuredResp person = new InsuredResp();
            person.setId(id);
            people.add(person);
        }
        return people;
    }

    /**
     * Fills every text field of the company form except the name, which the caller supplies.
     */
    private static void fillCompany(Activity screen, String company) {
        ((EditText) screen.findViewById(R.id.ed_company)).setText(company);
        ((EditText) screen.findViewById(R.id.ed_address)).setText("文三路1号");
        ((EditText) screen.findViewById(R.id.ed_credit_code)).setText("91330100MA2XXXX");
        ((EditText) screen.findViewById(R.id.ed_legal_person)).setText("李四");
    }

    /**
     * Picks a temporary image file as the licence through the request code 188 picker, then waits
     * until exactly one more upload than before has been sent.
     */
    private void uploadLicence(Activity screen) throws Exception {
        LocalMedia media = new LocalMedia();
        media.setRealPath(File.createTempFile("licence", ".jpg").getPath());
        int uploads = api.bodies(new UpdateImageApi()).size();
        click(screen.findViewById(R.id.img_license));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        until(() -> api.bodies(new UpdateImageApi()).size() == uploads + 1);
        ApiReplies.settle();
    }

    /**
     * Reads the right-hand text of a setting bar row.
     */
    private static String right(Activity screen, int id) {
        return ((SettingBar) screen.findViewById(id)).getRightText().toString();
    }

    /**
     * Picks a row from the open list dialog, the one that contains the divider view.
     */
    private static void choose(int position) {
        row(dialogWith(R.id.view_lines).findViewById(R.id.recyclerView), position).findViewById(R.id.tv_item).performClick();
    }

    /**
     * Opens a month picker and closes it at its starting value.
     */
    private static void pickMonth(Activity screen, int item) {
        click(screen.findViewById(item));
        dialogWith(R.id.tv_finish).findViewById(R.id.tv_finish).performClick();
    }

    /**
     * Returns the given intent as an OK result to the activity that the screen started for the
     * given class.
     */
    private static void answer(Activity screen, Class<? extends Activity> asked, Intent result) {
        shadowOf(screen).receiveResult(started(asked), Activity.RESULT_OK, result);
    }
}
