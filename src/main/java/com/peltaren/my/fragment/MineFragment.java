/*
 * Shows a screen of eight buttons and turns each tap into navigation. A tap can follow an ARouter
 * route, start an explicit Intent carrying a type extra of 0, start an activity directly, or open
 * the head-image dialog. initView must run before any click arrives, because onClick matches the
 * clicked view by reference against the button fields that initView fills. initData does nothing.
 */
package com.peltaren.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.dialog.user.ModifyUserHeadDialog;
import com.peltaren.my.R;
import com.peltaren.my.activity.bank.BankCardListActivity;
import com.peltaren.my.activity.invoice.AddressActivity;
import com.peltaren.my.activity.invoice.InvoiceActivity;

public class MineFragment extends TitleBarFragment {
    /**
     * These fields are filled in initView and are null until then. onClick compares views by
     * reference, so a view that is not one of these eight falls through every branch and is
     * ignored.
     */
    private Button btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        btnOne = findViewById(R.id.btn_one);
        btnTwo = findViewById(R.id.btn_two);
        btnThree = findViewById(R.id.btn_three);
        btnFour = findViewById(R.id.btn_four);
        btnFive = findViewById(R.id.btn_five);
        btnSix = findViewById(R.id.btn_six);
        btnSeven = findViewById(R.id.btn_seven);
        btnEight = findViewById(R.id.btn_eight);
        // Every button is passed to setOnClickListener so that its taps reach onClick below.
        setOnClickListener(btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isStatusBarEnabled() {
        // This inverts whatever the base class reports: if the base enables the status bar, this
        // screen disables it, and the reverse.
        return !super.isStatusBarEnabled();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == btnOne) {
            ARouter.getInstance().build("/module_my/socialSecurityOrderList").navigation();
        } else if (v == btnTwo) {
            ARouter.getInstance().build("/module_my/insuredOrderList").navigation();
        } else if (v == btnThree) {
            // The accumulation order list opens only when isStartLogin returns true. When it
            // returns false, the tap does nothing here.
            if (LoginSource.getInstance().isStartLogin())
                ARouter.getInstance().build("/module_my/accumulationOrderList").navigation();
        } else if (v == btnFour) {
            Intent intent = new Intent(getAttachActivity(), InvoiceActivity.class);
            // The invoice screen receives 0 under the key invoiceType. The address branch below
            // passes 0 under addressType in the same way.
            intent.putExtra("invoiceType", 0);
            startActivity(intent);
        } else if (v == btnFive) {
            Intent intent = new Intent(getAttachActivity(), AddressActivity.class);
            intent.putExtra("addressType", 0);
            startActivity(intent);
        } else if (v == btnSix) {
            ARouter.getInstance().build("/module_home/MyJobWanted").navigation();
        } else if (v == btnSeven) {
            // This uses the overload that takes a class rather than a built Intent, so no extras
            // are added here.
            startActivity(BankCardListActivity.class);
        } else if (v == btnEight) {
            new ModifyUserHeadDialog.Builder(getAttachActivity())
                    .show();
        }
    }
}
