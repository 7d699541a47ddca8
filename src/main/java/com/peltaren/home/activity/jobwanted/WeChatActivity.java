/*
 * Edits a WeChat ID for a calling activity. startForResult passes the current value in, the screen
 * prefills it and limits it to 20 characters, and the title bar's save action returns the trimmed
 * text to the caller as the result.
 */
package com.peltaren.home.activity.jobwanted;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

/**
 * 微信
 */
public class WeChatActivity extends AppActivity {
    private TextView tvCount;
    private ClearEditText editText;
    private String weChat;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_we_chat;
    }

    @Override
    protected void initView() {
        editText = findViewById(R.id.ed_we_chat_code);
        tvCount = findViewById(R.id.tv_count);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        // The same "weChat" key is used for the incoming extra and for the result extra. If the
        // extra is missing, getStringExtra gives null and setText shows an empty field.
        weChat = getIntent().getStringExtra("weChat");
        editText.setText(weChat);
        editText.addTextChangedListener(new MaxLengthWatcher(20,editText,tvCount));
    }

    @Override
    protected void initData() {

    }

    public static void startForResult(Activity activity, String weChat) {
        Intent intent = new Intent(activity, WeChatActivity.class);
        intent.putExtra("weChat", weChat);
        // Callers must match request code 127 in their onActivityResult to read the returned
        // "weChat" extra.
        activity.startActivityForResult(intent, 127);
    }

    @Override
    public void onRightClick(View view) {
        // Blank or whitespace-only input shows a toast and keeps the screen open without setting
        // any result.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            toast("请输入微信号");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("weChat", editText.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

}
