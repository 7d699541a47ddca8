/*
 * Answers a login request identified by a scanned code. The "code" extra is read once in initView
 * and sent with every QrCodePollApi post. The confirm button sends it with the current LoginSource
 * token, and the cancel text sends it with a fixed literal in place of the token. Either request
 * closes the screen only in its success callback, while the cancel toast appears at once.
 */
package com.peltaren.home.activity.scancode;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.LoginResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.scancode.QrCodePollApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class ConfirmLoginActivity extends AppActivity {

    /**
     * This code comes from the launching intent and is shared by both requests below.
     */
    private String code;
    private AppCompatButton submitButton;
    private TextView tvEscLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_login;
    }

    @Override
    protected void initView() {
        code = getIntent().getStringExtra("code");
        submitButton = findViewById(R.id.btn_login_commit);
        tvEscLogin = findViewById(R.id.tv_esc_login);
        setOnClickListener(submitButton, tvEscLogin);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Views are compared by identity with the two registered views, so a click from any other
        // view does nothing.
        if (v == submitButton) {
            confirm();
        }else if (v == tvEscLogin) {
            escLogin();
            // The toast is shown right after the request is started, before any response arrives.
            toast("已取消");
        }
    }
    private void confirm() {
        EasyHttp.post(this)
                .api(new QrCodePollApi().setCode(code).setParam(LoginSource.getInstance().getToken()))
                .request(new HttpCallback<HttpData<LoginResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginResp> data) {
                        finish();
                    }
                });
    }

    private void escLogin() {
        // Uses the same endpoint as confirm(); only the value passed to setParam differs.
        EasyHttp.post(this)
                .api(new QrCodePollApi().setCode(code).setParam("f21bbc4eadf44ae416a2099216af774846df4a72"))
                .request(new HttpCallback<HttpData<LoginResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginResp> data) {
                        finish();
                    }
                });
    }
}
