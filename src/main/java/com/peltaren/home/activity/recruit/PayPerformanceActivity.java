/*
 * Collects two text values and returns them as an activity result when the right title-bar action
 * is pressed. The value in edGz is required and the one in edJx is optional. No starting values
 * are passed in, so both fields open empty.
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

public class PayPerformanceActivity extends AppActivity {
    private ClearEditText edGz;
    private ClearEditText edJx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_performance;
    }

    /**
     * Starts with request code 130, which the caller's onActivityResult must match before it reads
     * the "gz" and "jx" extras.
     */
    public static void startForResult(Activity activity){
        Intent intent = new Intent(activity,PayPerformanceActivity.class);
        activity.startActivityForResult(intent, 130);
    }

    @Override
    protected void initView() {
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        edGz = findViewById(R.id.ed_gz);
        edJx = findViewById(R.id.ed_jx);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        String gz = edGz.getText().toString().trim();
        // Both values are trimmed, so text of only spaces becomes empty.
        String jx = edJx.getText().toString().trim();

        // Only gz is checked; jx can come back as an empty string but not null, because it comes
        // from trimmed field text.
        if (TextUtils.isEmpty(gz)) {
            toast("请输入薪酬收入");
            return;
        }
        // The caller reads the results back by the extra keys "gz" and "jx", so renaming them here
        // breaks that screen.
        Intent intent = new Intent();
        intent.putExtra("gz",gz);
        intent.putExtra("jx",jx);
        setResult(RESULT_OK,intent);
        finish();
    }
}
