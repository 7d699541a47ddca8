/*
 * Lets the signed-in user move the account to a new phone number. initView loads the cached user
 * info into resp and shows its number masked. The send-code button asks for an SMS code for the
 * typed number. The commit button posts the number and code. Both buttons reject an empty number
 * or one equal to the current number. After a successful change, the stored login and user data
 * are cleared, the app routes to code login, and every open activity is finished, so the user
 * signs in again with the new number.
 */
package com.peltaren.home.activity.personnel;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.user.SendMsgApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.home.R;
import com.peltaren.home.api.ChangeMobileApi;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.CountdownView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * @ClassName ModifyAccountActivity
 * @Description 更换手机号
 */
public class ModifyAccountActivity extends AppActivity {
    private TextView tvBindPhone;
    private AppCompatButton btnCommit;
    private ClearEditText edPhone;
    private ClearEditText edCode;
    private CountdownView btnSendCode;
    /**
     * Read once in initView and kept for the screen's lifetime; used both for the masked label and
     * for comparing the typed number against the current one.
     */
    private UserInfoResp resp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @Override
    protected void initView() {
        tvBindPhone = findViewById(R.id.tv_bind_phone);
        btnCommit = findViewById(R.id.btn_login_commit);
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        btnSendCode = findViewById(R.id.send_code);
        resp = HawkUtil.getInstance().getSaveData("userInfo");
        // Keeps the first three and last four characters and replaces the middle with four
        // asterisks, so 12345678901 becomes 123****8901. The stored number must be at least seven
        // characters long for both substring ranges to be valid.
        String phone = resp.getUserPhonenumber().substring(0, 3)
                + "****"
                + resp.getUserPhonenumber().substring(resp.getUserPhonenumber().length() - 4, resp.getUserPhonenumber().length());
        tvBindPhone.setText(phone);

        setOnClickListener(btnSendCode, btnCommit);

        InputTextManager.with(this)
                .addView(edPhone)
                .addView(edCode)
                .setMain(btnCommit)
                .build();
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed on every click, whichever button was pressed, so
        // leading or trailing spaces never reach the request.
        String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();

        if (view == btnSendCode) {

            if (TextUtils.isEmpty(phone)) {
                toast("请输入正确的手机号");
                return;
            }

            // An exact string match after trimming; when the number is unchanged, both inputs are
            // cleared so the user starts over rather than requesting a code for the same number.
            if (phone.equals(resp.getUserPhonenumber())) {
                toast("手机号与当前账号一致，请重新填写");
                edPhone.setText("");
                edCode.setText("");
                return;
            }

            sendMsg(phone);
        } else if (view == btnCommit) {

            if (TextUtils.isEmpty(phone)) {
                toast("请输入正确的手机号");
                return;
            }

            if (phone.equals(resp.getUserPhonenumber())) {
                toast("手机号与当前账号一致，请重新填写");
                edPhone.setText("");
                edCode.setText("");
                return;
            }

            // Only the commit path needs a code; requesting one needs just a non-empty, different
            // number.
            if (TextUtils.isEmpty(code)) {
                toast("请输入验证码");
                return;
            }

            commitData(phone, code);
        }
    }

    /**
     * On success the local session is discarded before navigation, so the code-login screen opens
     * with no stored login or user info; finishAllActivities then closes this screen and the rest
     * of the stack.
     */
    private void commitData(String phone, String code) {
        EasyHttp.post(this)
                .api(new ChangeMobileApi().setParam(phone, code))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        toast("请使用变更后的手机号重新登录");
                        LoginSource.getInstance().remove();
                        UserInfoSource.getInstance(getActivity()).remove();
                        ARouter.getInstance().build("/module_user/CodeLogin").navigation();
                        ActivityStackManager.getInstance().finishAllActivities();
                    }
                });
    }

    /**
     * btnSendCode.start() runs only inside onSucceed, so a failed send leaves the button free to
     * press again at once; the server's message is shown as the toast text.
     */
    private void sendMsg(String phone) {
        EasyHttp.post(this)
                .api(new SendMsgApi().setParam(phone, 2))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        toast(result.getMessage());
                        btnSendCode.start();
                    }
                });
    }
}
