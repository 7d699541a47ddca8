/*
 * Lets a recruiter turn down a candidate's interview with a required reason, checked against a
 * limit of 200 by MaxLengthWatcher, with a live count shown. start passes the record id as an
 * extra. Tapping the right title checks the reason and posts it with the switch state, and a
 * successful reply is toasted before the screen closes.
 */
package com.peltaren.home.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;
import com.peltaren.home.api.JobCompanyCvRefusedToInterviewApi;
import com.peltaren.widget.view.ClearEditText;
import com.peltaren.widget.view.SwitchButton;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class FailedTheInterviewActivity extends AppActivity {

    private ClearEditText edContent;
    private SwitchButton isSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_failed_the_interview;
    }

    private TextView tv_count;
    private String reason;
    private String id;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FailedTheInterviewActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        setRightTitle("完成");
        isSwitch = findViewById(R.id.is_switch);
        edContent = findViewById(R.id.ed_content);
        tv_count = findViewById(R.id.tv_count);
        edContent.addTextChangedListener(new MaxLengthWatcher(200, edContent, tv_count));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        reason = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            // The toast for an empty reason shows the input's own hint text.
            toast(edContent.getHint());
            return;
        }
        refusalOfConsent();

    }

    /**
     * 拒绝同意
     */
    private void refusalOfConsent() {
        // Reads and checks the reason again, so this method also holds up when called without
        // onRightClick's check.
        reason = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            toast("请输入拒绝原因");
            return;
        }
        // The switch goes to the server as "1" when on and "0" when off, together with the id, a
        // fixed 1 and the reason.
        int isMutual = isSwitch.isChecked() ? 1 : 0;
        EasyHttp.post(this)
                .api(new JobCompanyCvRefusedToInterviewApi().setParam(id, 1, String.valueOf(isMutual), reason))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only success is handled here. finish runs only on success, so after a
                        // failure the screen stays open for another try.
                        toast(data.getMessage());
                        finish();
                    }
                });
    }
}
