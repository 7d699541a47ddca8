/*
 * Sets or changes the payment password, chosen by the int "type" extra passed through start. Type
 * 1 titles the screen as a change and shows the old-password field. Any other value, including the
 * default 0, titles it as a first-time set. On tap, commit checks the fields in order and stops at
 * the first empty one. It then posts through UpdateUserSetPayPasswordApi. On success the button
 * shows its success state and the screen closes one second later.
 */
package com.peltaren.home.activity.personnel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.api.UpdateUserSetPayPasswordApi;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.SubmitButton;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * @ClassName SetUpPayPassActivity
 */
public class SetUpPayPassActivity extends AppActivity {
    private ClearEditText edPass;
    private ClearEditText edConfirmPass;
    private SubmitButton btnLoginCommit;
    private ClearEditText edOldPass;
    private View viewLine;

    /**
     * Assigned explicitly from the intent in initView with a default of 0, so it holds a value
     * even when nothing else injects it.
     */
    @Autowired
    int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SetUpPayPassActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_pay_pass;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);

        edOldPass = findViewById(R.id.ed_old_pass);
        viewLine = findViewById(R.id.view_line);

        // Only type 1 shows the old-password field and divider; for other values they keep their
        // layout visibility.
        if (type == 1) {
            setTitle("修改支付密码");
            viewLine.setVisibility(View.VISIBLE);
            edOldPass.setVisibility(View.VISIBLE);
        } else {
            setTitle("设置支付密码");
        }

        edPass = findViewById(R.id.ed_pass);
        edConfirmPass = findViewById(R.id.ed_confirm_pass);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        btnLoginCommit.setOnClickListener(v -> commit());
    }

    @Override
    protected void initData() {

    }

    private void commit() {
        String oldPass = edOldPass.getText().toString().trim();
        String pass = edPass.getText().toString().trim();
        String confirmPass = edConfirmPass.getText().toString().trim();

        // The old password is checked only in change mode. Each failed check shows that field's
        // hint as the toast and resets the button so it can be pressed again.
        if (type == 1 && TextUtils.isEmpty(oldPass)) {
            toast(edOldPass.getHint());
            btnLoginCommit.reset();
            return;
        }

        if (TextUtils.isEmpty(pass)) {
            toast(edPass.getHint());
            btnLoginCommit.reset();
            return;
        }

        if (TextUtils.isEmpty(confirmPass)) {
            toast(edConfirmPass.getHint());
            btnLoginCommit.reset();
            return;
        }

        EasyHttp.post(this)
                .api(new UpdateUserSetPayPasswordApi().setUspk(confirmPass))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        btnLoginCommit.showProgress();
                        // The 1000 ms delay keeps the success state visible before finish closes
                        // the screen.
                        postDelayed(() -> {
                            btnLoginCommit.showSucceed();
                            finish();
                        }, 1000);
                    }
                });
    }

}
