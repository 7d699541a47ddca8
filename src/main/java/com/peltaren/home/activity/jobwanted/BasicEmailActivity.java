/*
 * Collects an email address and returns it to the calling screen when the title bar's right button
 * is pressed.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

public class BasicEmailActivity extends AppActivity {
    private ClearEditText editText;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_email;
    }

    @Override
    protected void initView() {
        editText = findViewById(R.id.ed_email);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // Empty or whitespace-only input is rejected with a toast.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            toast("请输入邮箱");
            return;
        }
        Intent intent = new Intent();
        // The caller reads the trimmed address from the "email" extra together with RESULT_OK.
        intent.putExtra("email", editText.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
