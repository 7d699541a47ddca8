/*
 * Shows an entry screen with two cards. The first card opens InsuredActivity using the same gate
 * as the fee result screen: isStartLogin must return true and the real-name status must be "3".
 * Status "2" shows a toast instead, and any other status opens the real-name dialog. The second
 * card opens InsuredCountActivity with no login or real-name check.
 */
package com.peltaren.home.activity.insured;

import android.view.View;

import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.home.R;
import com.peltaren.widget.view.ShadowContainer;

public class InsuredHomeActivity extends AppActivity {

    private ShadowContainer itemOne;
    private ShadowContainer itemTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_home;
    }

    @Override
    protected void initView() {
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        setOnClickListener(itemOne, itemTwo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view == itemOne) {
            // Nothing happens on this card when isStartLogin returns false.
            if(LoginSource.getInstance().isStartLogin()){
                UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
                if("3".equals(userInfo.getUserRealname())){
                    startActivity(InsuredActivity.class);
                }else if("2".equals(userInfo.getUserRealname())){
                    toast("实名信息审核中");
                }else {
                    showRealNameDialog();
                }
            }
        } else if (view == itemTwo) {
            startActivity(InsuredCountActivity.class);
        }
    }
}
