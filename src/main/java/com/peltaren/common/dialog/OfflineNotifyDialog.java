/*
 * Builds a centered dialog warning that the account was logged in on another phone, with the
 * current time written into the text. Tapping outside does not close it. Its login button logs out
 * of IMManager, clears local data and routes to /module_user/CodeLogin, and it does not call
 * dismiss.
 */
package com.peltaren.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.manager.IMManager;
import com.peltaren.common.utils.LoginException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description 离线消息通知弹窗
 */
public class OfflineNotifyDialog {


    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TextView tvTitle;
        private TextView tvTips;
        private View line;
        private TextView tvLogin;

        private IMManager imManager;

        @SuppressLint("SimpleDateFormat")
        public Builder(Activity activity) {
            super(activity);
            setContentView(R.layout.dialog_offline_notify);


            setGravity(Gravity.CENTER);

            setAnimStyle(android.R.style.Animation_Toast);
            setCanceledOnTouchOutside(false);


            // The click listener set in initView reads imManager only when tapped, so assigning it
            // on the next line is soon enough.
            initView();
            imManager = IMManager.getInstance();

            // The time is the moment this builder is constructed, formatted as 24-hour HH:mm in
            // the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String date = simpleDateFormat.format(new Date());

            String tips = "你的账号与"+date+"在另一台手机登录了账号，如非本人操作，则密码可能已经泄露，建议重新登录后修改密码，以保证自己账号资产安全!";
            tvTips.setText(tips);

        }

        private void initView(){
            tvTitle = findViewById(R.id.tv_title);
            tvTips = findViewById(R.id.tv_tips);
            line = findViewById(R.id.line);
            tvLogin = findViewById(R.id.tv_login);

            tvLogin.setOnClickListener(v -> {
                imManager.logout();
                LoginException.clearLocalData(1);
                ARouter.getInstance()
                        .build("/module_user/CodeLogin")
                        .navigation();
            });
        }

    }
}
