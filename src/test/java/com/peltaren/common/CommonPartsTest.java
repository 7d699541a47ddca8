/*
 * Drives the shared widgets and helpers inside a real HomeActivity that Robolectric builds fresh
 * before each test, so dialogs and views have a window and a themed context. Each test calls a
 * part directly and checks what the user would see or what its listener received, running the
 * paused main looper forward where a widget works on a delay. Views that post delayed work are
 * first added to the activity's content view.
 */
package com.peltaren.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.db.CompanyInfoDB;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.PayPassDialog;
import com.peltaren.common.helper.CompanyDBHelper;
import com.peltaren.common.sidebar.SideBar;
import com.peltaren.widget.view.CountdownView;
import com.peltaren.widget.view.SubmitButton;
import com.peltaren.workplace.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The shared parts the screens drive: the local company store, the confirm and pay-password
 * dialogs, the letter index, the submit button and the code countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {

    private HomeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void companyStoreSavesAndReadsBack() {
        CompanyInfoDB company = new CompanyInfoDB();
        company.setCompanyId("c1");
        company.setCompanyName("甲公司");
        company.setHeadPortrait("https://img/1.png");
        CompanyDBHelper.getInstance().saveCompanyDB(company);
        // Saving the same object again under id c1 must leave the later name readable, while the
        // image set only before stays as it was.
        company.setCompanyName("乙公司");
        CompanyDBHelper.getInstance().saveCompanyDB(company);

        CompanyInfoDB read = CompanyDBHelper.getInstance().getSingleData("c1");
        assertEquals("乙公司", read.getCompanyName());
        assertEquals("https://img/1.png", read.getHeadPortrait());
        // An id that was never saved reads back as null, not as an empty record.
        assertNull(CompanyDBHelper.getInstance().getSingleData("c2"));
    }

    @Test
    public void messageDialogConfirmsAndCancels() {
        List<String> calls = new ArrayList<>();
        MessageDialog.OnListener listener = new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                calls.add("confirm");
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                calls.add("cancel");
            }
        };
        BaseDialog dialog = new MessageDialog.Builder(activity).setTitle("提示").setMessage("确定删除吗？")
                .setConfirm("确定").setCancel("取消").setListener(listener).show();
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog = new MessageDialog.Builder(activity).setMessage("确定删除吗？")
                .setConfirm("确定").setCancel(null).setListener(listener).show();
        // A null cancel text hides the cancel button; this dialog is never clicked, so it is
        // dismissed by hand and adds no call.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message_cancel).getVisibility());
        dialog.dismiss();

        dialog = new MessageDialog.Builder(activity).setMessage("确定删除吗？")
                .setConfirm("确定").setCancel("取消").setListener(listener).show();
        dialog.findViewById(R.id.tv_message_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The listener is shared, so the log holds one entry per click across the three dialogs,
        // in order.
        assertEquals("[confirm, cancel]", calls.toString());
    }

    @Test
    public void payPasswordNeedsSixDigits() {
        List<String> passwords = new ArrayList<>();
        BaseDialog dialog = new PayPassDialog.Builder(activity).setDesc("100.00")
                .setListener((d, password) -> passwords.add(password)).show();
        assertEquals("¥100.00", ((TextView) dialog.findViewById(R.id.tv_pay_pass_money)).getText().toString());
        EditText input = dialog.findViewById(R.id.et_pay_pass_password);
        input.setText("123");
        dialog.findViewById(R.id.tv_pay_pass_confirm).performClick();
        // Three digits are refused: the dialog stays open and the listener is not called.
        assertTrue(dialog.isShowing());
        input.setText("123456");
        dialog.findViewById(R.id.tv_pay_pass_confirm).performClick();
        assertFalse(dialog.isShowing());

        // Cancel closes the dialog without reporting a password, so the list ends with only
        // 123456.
        dialog = new PayPassDialog.Builder(activity).setListener((d, password) -> passwords.add(password)).show();
        dialog.findViewById(R.id.tv_pay_pass_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[123456]", passwords.toString());
    }

    @Test
    public void sideBarReportsTheTouchedLetter() {
        SideBar sideBar = new SideBar(activity, null);
        // A 40 by 270 px bar is laid out by hand, so letters can be found by y position without a
        // window.
        sideBar.layout(0, 0, 40, 270);
        List<String> letters = new ArrayList<>();
        sideBar.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                letters.add(letter);
            }

            @Override
            public void onReset() {
                letters.add("reset");
            }
        });
        // Each letter gets an equal share of the height, so y = row * 2.5 falls in the middle of
        // the third letter, index 2.
        float row = 270f / sideBar.indexes.size();
        touch(sideBar, MotionEvent.ACTION_DOWN, row * 2.5f);
        // Moving within the same letter, to row * 2.6, reports nothing new, so both events log a
        // single entry.
        touch(sideBar, MotionEvent.ACTION_MOVE, row * 2.6f);
        // A y of 1000, below the 270 px bar, reports the last letter rather than none.
        touch(sideBar, MotionEvent.ACTION_MOVE, 1000);
        touch(sideBar, MotionEvent.ACTION_UP, 1000);
        assertEquals("[" + sideBar.indexes.get(2) + ", " + sideBar.indexes.get(sideBar.indexes.size() - 1) + ", reset]",
                letters.toString());
    }

    @Test
    public void submitButtonTakesOneTapUntilReset() {
        SubmitButton button = new SubmitButton(activity, null);
        // Attached so the delayed reset posted by showError can run.
        attach(button);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        assertTrue(button.performClick());
        // After one accepted tap the button refuses further taps until it is reset.
        assertFalse(button.performClick());
        button.showError(3000);
        assertFalse(button.performClick());
        // Running the looper 3000 ms lets the error delay pass, after which taps are accepted
        // again.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(button.performClick());
        // showSucceed leaves the button refusing taps, so only two clicks ever reach the listener.
        button.showSucceed();
        assertFalse(button.performClick());
        assertEquals(2, clicks[0]);
    }

    @Test
    public void countdownDisablesThenRestoresItsText() {
        CountdownView countdown = new CountdownView(activity, null);
        attach(countdown);
        countdown.setText("获取验证码");
        countdown.start();
        assertFalse(countdown.isEnabled());
        // The count starts from 60 and shows 30 after 30 s; after 31 s more, 61 in all, it has
        // finished, is enabled again and shows the text set before start.
        assertTrue(countdown.getText().toString().contains("60"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(countdown.getText().toString().contains("30"));
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(countdown.isEnabled());
        assertEquals("获取验证码", countdown.getText().toString());
    }

    /** Screens show these views in their layouts; delayed work runs only on attached views. */
    private void attach(View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A single event at x = 10 with the given y and no meta state, handed straight to
        // onTouchEvent without any dispatch.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }
}
