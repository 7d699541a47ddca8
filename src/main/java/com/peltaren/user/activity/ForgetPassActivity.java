/*
 * Resets a password, or sets one when started with type 1, by using a phone number and an SMS
 * code. sendMsg asks the server for a code and starts the countdown only after it succeeds. commit
 * checks the four inputs in a fixed order and posts the new password together with the phone and
 * code. On success, the button shows progress for 2 s, then success, and the screen finishes 1 s
 * after that.
 */
package com.peltaren.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.selnoto.myapi.user.UserNameLoginRetrievePasswordApi;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.user.R;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.CountdownView;
import com.peltaren.widget.view.PasswordEditText;
import com.peltaren.widget.view.SubmitButton;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;

public class ForgetPassActivity extends AppActivity {
    private ClearEditText edPhone;
    private CountdownView tvSendCode;
    private PasswordEditText edPwdOne;
    private PasswordEditText edPwdTwo;
    private SubmitButton btnCommit;
    private ClearEditText edCode;

    private int type;

    private TextView tvTitle;

    /**
     * The type extra only changes the title here, and 1 selects the set-password title.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ForgetPassActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        // If the extra is missing, type is 0 and the layout's default title is kept.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitle.setText("设置密码");
        }
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        edPwdOne = findViewById(R.id.ed_pwd_one);
        edPwdTwo = findViewById(R.id.ed_pwd_two);
        btnCommit = findViewById(R.id.btn_login_commit);
        setOnClickListener(tvSendCode, btnCommit);
        InputTextManager.with(this)
                .addView(edPhone)
                .addView(edCode)
                .addView(edPwdOne)
                .addView(edPwdTwo)
                .setMain(btnCommit)
                .build();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v == tvSendCode) {
            // This counts the untrimmed text, so exactly 11 characters pass, including spaces. Any
            // other length shakes the field and skips the request.
            if (edPhone.getText().toString().length() != 11) {
                edPhone.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            sendMsg();
        } else if (v == btnCommit) {
            hideKeyboard(getCurrentFocus());
            commit();
        }
    }

    private void sendMsg() {
        PostRequest post = EasyHttp.post(this)
                .api(new SendMsgApi().setParam(edPhone.getText().toString().trim(), 2));
        post.request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button free to tap again.
                tvSendCode.start();
            }
        });
    }

    private void commit() {
        String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        String pwdOne = edPwdOne.getText().toString().trim();
        String pwdTwo = edPwdTwo.getText().toString().trim();
        // Only the first failing check is reported, and each one resets the button so it can be
        // pressed again.
        if (TextUtils.isEmpty(phone)) {
            toast(edPhone.getHint());
            btnCommit.reset();
            return;
        } else if (TextUtils.isEmpty(code)) {
            toast(edCode.getHint());
            btnCommit.reset();
            return;
        } else if (TextUtils.isEmpty(pwdOne)) {
            toast(edPwdOne.getHint());
            btnCommit.reset();
            return;
        } else if (TextUtils.isEmpty(pwdTwo)) {
            toast(edPwdTwo.getHint());
            btnCommit.reset();
            return;
        } else if (pwdOne.length() < 6) {
            toast("新密码不能低于6位");
            btnCommit.reset();
            return;
        } else if (pwdTwo.length() < 6) {
            toast("确认密码不能低于6位");
            btnCommit.reset();
            return;
        } else if (!pwdOne.equals(pwdTwo)) {
            toast("两次密码输入不一致，请重新输入");
            btnCommit.reset();
            return;
        }
        // pwdTwo is sent because it is known to equal pwdOne at this point.
        PostRequest post = EasyHttp.post(this)
                .api(new UserNameLoginRetrievePasswordApi().setNewPassword(pwdTwo)
                        .setUserPhonenumber(phone).setVerificationCode(code));
        post.request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // Timeline: progress starts at 0 ms, success shows at 2000 ms, and the screen
                // finishes at 3000 ms.
                btnCommit.showProgress();
                postDelayed(() -> {
                    btnCommit.showSucceed();
                    postDelayed(() -> finish(), 1000);
                }, 2000);

            }
        });
    }
}
