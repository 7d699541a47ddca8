/*
 * Entry screen for the one-gold feature. It offers two choices: starting an order form, which
 * requires login and a verified real-name status, and opening the calculator. The status layout
 * shows loading in initView and is cleared in initData.
 */
package com.peltaren.home.activity.onegold;

import android.view.View;

import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.widget.view.ShadowContainer;

/**
 * 一金
 */
public class OneGoldHomeActivity extends AppActivity implements StatusAction {
    private ShadowContainer itemOne, itemTwo;
    private StatusLayout statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_home;
    }

    @Override
    protected void initView() {
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        setOnClickListener(itemOne, itemTwo);

        statusLayout = findViewById(R.id.status_layout);
        showLoading();
    }

    @Override
    protected void initData() {
        showComplete();
    }

    @Override
    public void onClick(View v) {
        if (v == itemOne) {
            // Continues only when isStartLogin returns true.
            if (LoginSource.getInstance().isStartLogin()) {
                UserInfoResp infoSource = UserInfoSource.getInstance(this).getUserInfo();
                // Real-name status "3" opens the form, "2" only shows a toast, and any other value
                // shows the real-name dialog.
                if ("3".equals(infoSource.getUserRealname())) {//已实名

                    startActivity(OneGoldFormActivity.class);
                } else if ("2".equals(infoSource.getUserRealname())) {//实名审核中
                    toast("实名信息审核中");
                } else {//未实名
                    showRealNameDialog();
                }
            }
        } else if (v == itemTwo) {
            // The calculator opens without any login check.
            startActivity(OneGoldCalculationActivity.class);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
