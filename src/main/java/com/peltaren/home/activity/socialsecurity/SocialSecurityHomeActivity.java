/*
 * Social security entry screen with two cards and a status layout. The first card checks login and
 * the stored real-name value: "3" opens SocialSecurityActivity, "2" shows a toast, and anything
 * else shows the real-name dialog. The second card opens the calculation screen without any login
 * check.
 */
package com.peltaren.home.activity.socialsecurity;

import android.view.View;

import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.widget.view.ShadowContainer;

public class SocialSecurityHomeActivity extends AppActivity implements StatusAction {
    private ShadowContainer itemOne;
    private ShadowContainer itemTwo;
    private StatusLayout statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_security_home;
    }

    @Override
    protected void initView() {
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        setOnClickListener(itemOne, itemTwo);
        statusLayout = findViewById(R.id.status_layout);
        // Loading is shown here and replaced by showComplete in initData, with no request in
        // between.
        showLoading();
    }

    @Override
    protected void initData() {
        showComplete();
    }

    @Override
    public void onClick(View view) {
        if (view == itemOne) {
            // Uses the overload without a request code, and this class has no onActivityResult, so
            // a login started here does not resume this click.
            if (LoginSource.getInstance().isStartLogin()) {
                UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
                if ("3".equals(userInfo.getUserRealname())) {
                    startActivity(SocialSecurityActivity.class);
                } else if ("2".equals(userInfo.getUserRealname())) {
                    toast("实名信息审核中");
                } else {
                    showRealNameDialog();
                }
            }
        } else if (view == itemTwo) {
            startActivity(SocialSecurityCalculationActivity.class);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
