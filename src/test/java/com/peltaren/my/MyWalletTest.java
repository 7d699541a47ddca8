/*
 * Drives the wallet screens of the My module under Robolectric, moving from screen to screen by
 * taking the next started intent and building that activity from it. Each test scripts server
 * answers through an ApiReplies instance created before and stopped after every test, then clicks
 * through lists, dialogs and title-bar buttons and checks visible text, toasts, result codes and
 * the request bodies the app sent. The withdrawal tests share one entry path that signs in, routes
 * to the withdrawal screen and waits for its two startup requests, plus a helper that waits for
 * the pay-password dialog. Replies are always registered before the screen that requests them is
 * opened.
 */
package com.peltaren.my;

import static com.peltaren.ApiReplies.dialogWith;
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
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.ApiReplies;
import com.peltaren.common.api.money.SelectProceduresApi;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.base.AppActivity;
import com.peltaren.my.activity.bank.AddOrEditorBankCardActivity;
import com.peltaren.my.activity.bank.BankCardListActivity;
import com.peltaren.my.activity.invoice.AddOrEditorAddressActivity;
import com.peltaren.my.activity.invoice.AddOrInvoiceActivity;
import com.peltaren.my.activity.invoice.AddressActivity;
import com.peltaren.my.activity.invoice.InvoiceActivity;
import com.peltaren.my.activity.order.socialsecurity.SocialSecurityOrderDetailsActivity;
import com.peltaren.my.activity.withdrawal.WithdrawalActivity;
import com.peltaren.my.activity.withdrawal.WithdrawalDetailsActivity;
import com.peltaren.my.activity.withdrawal.WithdrawalDetailsInProcessActivity;
import com.peltaren.my.activity.withdrawal.WithdrawalRecordActivity;
import com.peltaren.my.activity.withdrawal.WithdrawalSubmittedActivity;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.entry.response.WithdrawalApplyResp;
import com.selnoto.myapi.my.WithdrawalApi;
import com.selnoto.myapi.user.EmpowerApi;
import com.selnoto.myapi.user.SelectWealthApi;
import com.selnoto.myapi.user.UpdateUserIsPayPasswordApi;
import com.selnoto.myapi.user.WealthSelectRecordDetailsApi;
import com.selnoto.myapi.user.WealthWithdrawalAuditListApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * The money side of the My tab: invoice headers and addresses, bank cards, and withdrawals with
 * their records; a withdrawal over the balance, without a pay password or to an unauthorised
 * account is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletTest {

    /**
     * Scripted answers and recorded request bodies, looked up by API; a fresh instance per test
     * keeps replies and bodies from carrying over.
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
    public void invoiceHeadersAndAddressesAreChosenEditedAndDeleted() {
        // The route only starts an intent; open() then takes that intent off the queue, so
        // navigation has to come before open().
        ARouter.getInstance().build("/module_my/socialSecurityOrderDetails").withString("uuid", "S1").navigation();
        // Applying for an invoice from the order details starts the invoice screen, which open()
        // picks up next.
        open(SocialSecurityOrderDetailsActivity.class).findViewById(R.id.tv_apply_invoice).performClick();
        InvoiceActivity invoice = open(InvoiceActivity.class);
        RecyclerView headers = invoice.findViewById(R.id.recyclerView);
        assertEquals(6, headers.getAdapter().getItemCount());
        // Choosing row 3 moves the selection tick, so row 0's img_select is checked hidden and row
        // 3's shown.
        shown(headers, 3).performClick();
        assertEquals(View.GONE, row(headers, 0).findViewById(R.id.img_select).getVisibility());
        assertEquals(View.VISIBLE, row(headers, 3).findViewById(R.id.img_select).getVisibility());
        ((RadioButton) invoice.findViewById(R.id.radio_three)).setChecked(true);
        // The address row is expected hidden once radio_three is checked and visible again after
        // radio_four.
        assertEquals(View.GONE, invoice.findViewById(R.id.item_address).getVisibility());
        ((RadioButton) invoice.findViewById(R.id.radio_four)).setChecked(true);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.item_address).getVisibility());

        // The invoice title bar's right button opens the header form in add mode, where the form's
        // own right button has empty text; in edit mode the same button deletes.
        invoice.getTitleBar().getRightView().performClick();
        AddOrInvoiceActivity added = open(AddOrInvoiceActivity.class);
        assertEquals("新增发票抬头信息", title(added));
        assertEquals("", added.getTitleBar().getRightView().getText().toString());
        // The edit icon on header row 0 opens the form in edit mode; its right button asks in a
        // message dialog, and confirming toasts and finishes the form.
        shown(headers, 0).findViewById(R.id.img_editor).performClick();
        AddOrInvoiceActivity edited = open(AddOrInvoiceActivity.class);
        edited.getTitleBar().getRightView().performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        assertEquals("发票抬头已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(edited.isFinishing());

        invoice.findViewById(R.id.item_address).performClick();
        AddressActivity address = open(AddressActivity.class);
        RecyclerView addresses = address.findViewById(R.id.recyclerView);
        assertEquals("默认地址", text(row(addresses, 0), R.id.tv_default));
        // Making row 2 the default moves the default label off row 0, which then shows the
        // set-as-default text.
        shown(addresses, 2).findViewById(R.id.tv_default).performClick();
        assertEquals("设为默认", text(row(addresses, 0), R.id.tv_default));
        assertEquals("默认地址", text(row(addresses, 2), R.id.tv_default));
        // Deleting row 0 only takes effect after the confirm dialog, leaving three addresses.
        shown(addresses, 0).findViewById(R.id.tv_del).performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        assertEquals(3, addresses.getAdapter().getItemCount());
        // The edit icon opens the address form with the edit title, while the title bar's right
        // button opens it with the add title.
        shown(addresses, 0).findViewById(R.id.img_editor).performClick();
        assertEquals("编辑地址", title(open(AddOrEditorAddressActivity.class)));
        address.getTitleBar().getRightView().performClick();
        assertEquals("新增地址", title(open(AddOrEditorAddressActivity.class)));
        // Tapping a row itself, not its icons, picks the address: the screen sets RESULT_OK and
        // finishes.
        shown(addresses, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        assertTrue(address.isFinishing());

        // With a header and address chosen, committing toasts and closes the invoice screen.
        invoice.findViewById(R.id.btn_commit).performClick();
        assertEquals("开票申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void bankCardsAreAddedEditedAndUnbound() {
        // The bank list is built directly, with no route or intent, and holds four items.
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        shown(list, 0).performClick();
        assertEquals("编辑银行卡", title(open(AddOrEditorBankCardActivity.class)));
        // Unbinding also goes through the confirm dialog and leaves three items.
        shown(list, 1).findViewById(R.id.tv_unbind).performClick();
        dialogWith(R.id.tv_message_confirm).findViewById(R.id.tv_message_confirm).performClick();
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 2, the last of the three items, carries the add-card control.
        row(list, 2).findViewById(R.id.ry_add_bank).performClick();
        AddOrEditorBankCardActivity add = open(AddOrEditorBankCardActivity.class);
        assertEquals("添加银行卡", title(add));
        // The camera icon starts an activity for result whose intent carries contentType bankCard;
        // a RESULT_OK with null data is fed back and the card number must stay empty.
        add.findViewById(R.id.img_camera).performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("bankCard", camera.getStringExtra("contentType"));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("", text(add, R.id.ed_card_no));
    }

    @Test
    public void withdrawalSendsAmountTypeAndPayPassword() {
        // Balance 80, the two account flags, a pay-password check answering true, and an empty
        // object as the withdrawal's answer.
        api.reply(new SelectWealthApi(), "{\"userWealthgoldWithdraw\":80}").reply(new EmpowerApi(), "{\"alipay\":\"1\",\"wechat\":\"2\"}")
                .reply(new UpdateUserIsPayPasswordApi(), "true").reply(new WithdrawalApi(), "{}");
        WithdrawalActivity withdrawal = withdrawal();
        // The available-amount text is built from the balance of 80.
        assertEquals("可提现金额80元，", text(withdrawal, R.id.tv_available_money));
        assertEquals("支付宝", text(row(withdrawal.findViewById(R.id.recyclerView), 0), R.id.tv_title));
        ((EditText) withdrawal.findViewById(R.id.ed_money)).setText("50");
        withdrawal.findViewById(R.id.btn_confirm_withdrawal).performClick();
        Dialog pass = payPassDialog();
        assertEquals("¥50", text(pass, R.id.tv_pay_pass_money));
        ((EditText) pass.findViewById(R.id.et_pay_pass_password)).setText("123456");
        // A six-digit password sends the withdrawal, starts the submitted screen and finishes this
        // one.
        pass.findViewById(R.id.tv_pay_pass_confirm).performClick();
        open(WithdrawalSubmittedActivity.class);
        assertTrue(withdrawal.isFinishing());
        // Exactly one body is sent: the typed amount, the password under uspk, plus the status and
        // withdrawalstatus values the screen adds.
        assertEquals("[{\"money\":\"50\",\"status\":\"0\",\"uspk\":\"123456\",\"withdrawalstatus\":\"1\"}]",
                api.bodies(new WithdrawalApi()).toString());
        // The flow makes a single procedures lookup.
        assertEquals(1, api.bodies(new SelectProceduresApi()).size());
    }

    @Test
    public void withdrawAllSendsTheWholeBalance() {
        api.reply(new SelectWealthApi(), "{\"userWealthgoldWithdraw\":80}").reply(new EmpowerApi(), "{\"alipay\":\"1\",\"wechat\":\"2\"}")
                .reply(new UpdateUserIsPayPasswordApi(), "true").reply(new WithdrawalApi(), "{}");
        WithdrawalActivity withdrawal = withdrawal();
        // A stored user with a real name is saved before withdraw-all is tapped.
        UserInfoResp user = new UserInfoResp();
        user.setUserRealname("3");
        HawkUtil.getInstance().saveData(HawkUtil.USER_INFO, user);
        ((EditText) withdrawal.findViewById(R.id.ed_money)).setText("50");
        // Withdraw-all overrides the typed 50 with the whole balance and goes straight to the
        // password dialog, so both the dialog and the sent money read 80.
        withdrawal.findViewById(R.id.tv_all_withdrawal).performClick();
        Dialog pass = payPassDialog();
        assertEquals("¥80", text(pass, R.id.tv_pay_pass_money));
        ((EditText) pass.findViewById(R.id.et_pay_pass_password)).setText("123456");
        pass.findViewById(R.id.tv_pay_pass_confirm).performClick();
        open(WithdrawalSubmittedActivity.class);
        assertEquals("[{\"money\":\"80\",\"status\":\"0\",\"uspk\":\"123456\",\"withdrawalstatus\":\"1\"}]",
                api.bodies(new WithdrawalApi()).toString());
    }

    @Test
    public void withdrawalRecordsOpenTheirDetails() {
        // Two records, W1 by way 1 in state 0 and W2 by way 2 in state 2; the details answer
        // matches W1.
        api.reply(new WealthWithdrawalAuditListApi(), "{\"total\":2,\"pages\":1,\"records\":["
                        + "{\"uuid\":\"W1\",\"way\":\"1\",\"amount\":\"50\",\"state\":0,\"createTime\":\"2024-03-01 10:00\"},"
                        + "{\"uuid\":\"W2\",\"way\":\"2\",\"amount\":\"20\",\"state\":2,\"createTime\":\"2024-02-01 09:00\"}]}")
                .reply(new WealthSelectRecordDetailsApi(), "{\"state\":0,\"amount\":\"50\",\"way\":\"1\","
                        + "\"createTime\":\"2024-03-01 10:00\",\"orderNumber\":\"TX1\"}");
        WithdrawalActivity withdrawal = withdrawal();
        withdrawal.getTitleBar().getRightView().performClick();
        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The records list fills after its request returns, so rows are read only once both items
        // are there.
        until(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is W2: the way-2 title, the amount with a minus sign (20 becomes -20) and the
        // state-2 failure label.
        assertEquals("提现到微信", text(row(list, 1), R.id.tv_title));
        assertEquals("-20", text(row(list, 1), R.id.tv_money));
        assertEquals("提现失败", text(row(list, 1), R.id.tv_status));

        // Opening W1 shows state 0 as the in-review label, -50, the way-1 account name, order
        // number TX1 and a hidden remark row.
        row(list, 0).performClick();
        WithdrawalDetailsActivity details = open(WithdrawalDetailsActivity.class);
        until(() -> "审核中".equals(text(details, R.id.tv_status)));
        assertEquals("-50", text(details, R.id.tv_money));
        assertEquals("支付宝", text(details, R.id.tv_one));
        assertEquals("TX1", text(details, R.id.tv_no));
        assertEquals(View.GONE, details.findViewById(R.id.ry_remark).getVisibility());
        // The list was asked for page 1 only, and the details request carried the tapped row's
        // uuid W1.
        assertEquals("[{\"current\":1}]", api.bodies(new WealthWithdrawalAuditListApi()).toString());
        assertEquals("[{\"uuid\":\"W1\"}]", api.bodies(new WealthSelectRecordDetailsApi()).toString());

        // The in-process screen is started directly with an empty response object and still shows
        // its processing heading.
        WithdrawalDetailsInProcessActivity.start(details, new WithdrawalApplyResp());
        assertEquals("提现处理中", text(open(WithdrawalDetailsInProcessActivity.class), R.id.tv_cl_fs));
    }

    @Test
    public void withdrawalRefusesTooMuchNoPasswordAnUnauthorisedAccountAndAFailedReply() {
        // The pay-password check answers false and then true, and the withdrawal call itself
        // fails.
        api.reply(new SelectWealthApi(), "{\"userWealthgoldWithdraw\":80}").reply(new EmpowerApi(), "{\"alipay\":\"1\",\"wechat\":\"2\"}")
                .reply(new UpdateUserIsPayPasswordApi(), "false", "true").fail(new WithdrawalApi());
        WithdrawalActivity withdrawal = withdrawal();
        EditText money = withdrawal.findViewById(R.id.ed_money);
        View confirm = withdrawal.findViewById(R.id.btn_confirm_withdrawal);
        // Confirm is disabled until an amount is entered.
        assertFalse(confirm.isEnabled());
        // 100 exceeds the balance of 80, so the available-amount text becomes the over-balance
        // message and confirm is hidden; 60 shows it again.
        money.setText("100");
        assertEquals("输入金额超过提现金额", text(withdrawal, R.id.tv_available_money));
        assertEquals(View.GONE, confirm.getVisibility());
        money.setText("60");
        assertEquals(View.VISIBLE, confirm.getVisibility());

        // The first check answers false, giving the no-password dialog; cancelling it and
        // confirming again gets true and the password dialog.
        confirm.performClick();
        until(() -> dialogWith(R.id.tv_message_confirm) != null);
        Dialog noPassword = dialogWith(R.id.tv_message_confirm);
        assertEquals("未设置支付密码", text(noPassword, R.id.tv_message_title));
        noPassword.findViewById(R.id.tv_message_cancel).performClick();
        confirm.performClick();
        Dialog pass = payPassDialog();
        EditText password = pass.findViewById(R.id.et_pay_pass_password);
        // Five digits are refused with a toast before anything is sent; six digits send the
        // request, whose server error is toasted while the screen stays open.
        password.setText("12345");
        pass.findViewById(R.id.tv_pay_pass_confirm).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        pass.findViewById(R.id.tv_pay_pass_confirm).performClick();
        until(() -> ShadowToast.showedToast("HTTP 500 Server Error"));
        assertFalse(withdrawal.isFinishing());

        // Switching to account row 1 and confirming ends in the unauthorised dialog rather than a
        // request, so the failed call stays the only withdrawal body and no screen is started.
        row(withdrawal.findViewById(R.id.recyclerView), 1).performClick();
        confirm.performClick();
        pass = payPassDialog();
        ((EditText) pass.findViewById(R.id.et_pay_pass_password)).setText("123456");
        pass.findViewById(R.id.tv_pay_pass_confirm).performClick();
        assertEquals("未授权微信", text(dialogWith(R.id.tv_message_confirm), R.id.tv_message_title));
        ApiReplies.settle();
        assertEquals(1, api.bodies(new WithdrawalApi()).size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Signs in, routes to the withdrawal screen, waits until both the balance and account lookups
     * have been sent, and calls settle before handing the screen back.
     */
    private WithdrawalActivity withdrawal() {
        ApiReplies.logIn();
        ARouter.getInstance().build("/module_my/Withdrawal").navigation();
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class);
        until(() -> api.bodies(new SelectWealthApi()).size() == 1 && api.bodies(new EmpowerApi()).size() == 1);
        ApiReplies.settle();
        return withdrawal;
    }

    /**
     * Matches only a dialog that holds the password field, so the message dialogs shown in the
     * same flows are never returned.
     */
    private static Dialog payPassDialog() {
        until(() -> dialogWith(R.id.et_pay_pass_password) != null);
        return dialogWith(R.id.et_pay_pass_password);
    }

    private static String title(AppActivity screen) {
        return screen.getTitleBar().getTitleView().getText().toString();
    }

    /**
     * Waits for any activity start, takes it off the queue, fails unless it targets the expected
     * class, and builds that class from the intent so its extras arrive; each started screen can
     * therefore be opened once, in start order.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
