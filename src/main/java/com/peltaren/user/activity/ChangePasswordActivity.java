/*
 * Lets a user change their login password. When the view is set up, the screen asks the server
 * whether a password has been initialized and, if not, shows a one-button notice dialog. A click
 * on the commit button goes through onClick, which hands the call to the SingleClick aspect. When
 * the aspect proceeds, it reaches onClickAroundBody through OnClickClosure. That method validates
 * the three fields in order and calls commit, whose successful response closes the activity.
 */
package com.peltaren.user.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.myapi.user.IsPasswordInitializeApi;
import com.selnoto.myapi.user.UserNameLoginReviseApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.user.R;
import com.peltaren.widget.view.PasswordEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChangePasswordActivity extends AppActivity {
    /**
     * Built once by the static initializer and shared by every onClick call; it describes the
     * onClick(View) method-execution join point.
     */
    private static JoinPoint.StaticPart onClickJoinPointStaticPart = null;
    private static Annotation cachedOnClickAnnotation;
    private PasswordEditText edPwd;
    private PasswordEditText edNewPwd;
    private PasswordEditText edConfirmPwd;
    private AppCompatButton btnLoginCommit;

    static {
        initJoinPoints();
    }

    /**
     * Must run before any click, since onClick passes onClickJoinPointStaticPart to
     * Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChangePasswordActivity.java", ChangePasswordActivity.class);
        onClickJoinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.peltaren.user.activity.ChangePasswordActivity", "android.view.View", "view", "", "void"), 63);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chage_pass;
    }

    @Override
    protected void initView() {
        edPwd = findViewById(R.id.ed_pwd);
        edNewPwd = findViewById(R.id.ed_new_pwd);
        edConfirmPwd = findViewById(R.id.ed_confirm_pwd);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        setOnClickListener(btnLoginCommit);
        InputTextManager.with(this)
                .addView(edPwd)
                .addView(edNewPwd)
                .addView(edConfirmPwd)
                .setMain(btnLoginCommit).build();
        // Starts the server check as soon as the views are bound; the reply arrives later on the
        // HttpCallback.
        isSetPass();
    }

    @Override
    protected void initData() {

    }

    // Routes the click through the SingleClick aspect, which runs onClickAroundBody
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Packs this activity, the view and the join point into the closure's state array,
            // which OnClickClosure.run reads back by index 0, 1 and 2.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPointStaticPart, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new OnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = cachedOnClickAnnotation;
            if (annotation == null) {
                annotation = ChangePasswordActivity.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                cachedOnClickAnnotation = annotation;
            }
            // The aspect decides whether to proceed; only then does the closure run
            // onClickAroundBody, so a filtered click does nothing.
            singleClickAspect.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Lets checked throwables from the aspect escape onClick, which cannot declare them,
            // without wrapping them.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the commit button is handled, and the first failing check shows a toast and stops.
     * Empty fields are checked in screen order, then lengths, then equality. For example, new
     * "abc12" fails the six-character minimum, while "abc123" with confirm "abc124" passes both
     * lengths but fails the match.
     */
    static final void onClickAroundBody(ChangePasswordActivity changePasswordActivity, View view, JoinPoint joinPoint) {
        if (view == changePasswordActivity.btnLoginCommit) {
            // Values are trimmed, so a field holding only spaces counts as empty and its hint is
            // shown as the toast.
            String pwd = changePasswordActivity.edPwd.getText().toString().trim();
            String newPwd = changePasswordActivity.edNewPwd.getText().toString().trim();
            String confirmPwd = changePasswordActivity.edConfirmPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(changePasswordActivity.edPwd.getHint());
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.show(changePasswordActivity.edNewPwd.getHint());
                return;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.show(changePasswordActivity.edConfirmPwd.getHint());
                return;
            }
            if (newPwd.length()<6){
                ToastUtils.show("新密码不能低于6位");
                return;
            }
            if (confirmPwd.length()<6) {
                ToastUtils.show("确认密码不能低于6位");
                return;
            }
            if (!newPwd.equals(confirmPwd)) {
                ToastUtils.show("两次密码输入不一致，请重新输入");
                return;
            }
            // Reached only when newPwd equals confirmPwd and both have at least six characters.
            changePasswordActivity.commit(pwd, newPwd, confirmPwd);
        }
    }

    /**
     * Asks the server whether a password has been initialized; the notice is shown only when the
     * returned flag is false.
     */
    private void isSetPass() {
        EasyHttp.post(this)
                .api(new IsPasswordInitializeApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        if (!data.getData()) {
                            showLoginPassDialog();
                        }

                    }
                });
    }

    /**
     * Passing null to setCancel leaves only the confirm action, and both listener callbacks just
     * dismiss the dialog.
     */
    private void showLoginPassDialog() {
        new MessageDialog.Builder(this)
                .setMessage("初始密码为：000000")
                .setConfirm("确认")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Sends pwd as the old password, newPwd as the password and confirmPwd as the new password;
     * after validation the last two are equal. Only onSucceed is overridden, so success closes the
     * screen.
     */
    private void commit(String pwd,String newPwd, String confirmPwd) {
        EasyHttp.post(this)
                .api(new UserNameLoginReviseApi()
                        .setOldPassword(pwd)
                        .setPassword(newPwd)
                        .setNewPassword(confirmPwd))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        finish();
                    }
                });
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is checked at runtime and the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
