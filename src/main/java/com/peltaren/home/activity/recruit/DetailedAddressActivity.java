/*
 * Edits a detailed company address: startForResult opens it with request code 132 and the current
 * text in the content extra, which prefills the field. The right title button checks the trimmed
 * input and, if it is non-empty, returns it under the same content key with RESULT_OK; otherwise a
 * toast is shown and the screen stays open.
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

/**
 * 公司详细地址
 */
public class DetailedAddressActivity extends AppActivity {

    private EditText edAddress;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_address;
    }

    public static void startForResult(Activity activity, String content) {
        Intent intent = new Intent(activity, DetailedAddressActivity.class);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, 132);
    }

    @Override
    protected void initView() {
        address = getIntent().getStringExtra("content");
        // The address field is found by the view id ed_company_introduce in this screen's layout.
        edAddress = findViewById(R.id.ed_company_introduce);
        setRightTitle("保存");
        edAddress.setText(address);
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        address = edAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            toast("请输入公司详细地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", address);
        setResult(RESULT_OK, intent);
        finish();
    }

}
