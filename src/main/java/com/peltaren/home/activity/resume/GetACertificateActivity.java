/*
 * Edits a certificate name passed in the "certName" extra and hands the trimmed text back under
 * the same key with RESULT_OK when the title-bar save is tapped. A MaxLengthWatcher with a limit
 * of 50 links the field to the tv_count label.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

public class GetACertificateActivity extends AppActivity {

    private ClearEditText edCertName;
    private TextView tvCount;
    private String certName;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_a_certificate;
    }

    @Override
    protected void initView() {
        certName = getIntent().getStringExtra("certName");
        edCertName = findViewById(R.id.ed_cert_name);
        tvCount = findViewById(R.id.tv_count);

        edCertName.setText(certName);
        // Attached after setText, so loading the preset name does not pass through the watcher; 50
        // is the limit given to it.
        edCertName.addTextChangedListener(new MaxLengthWatcher(50, edCertName, tvCount));
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        certName = edCertName.getText().toString().trim();
        // Whitespace-only input trims to empty and is refused with a toast; no result is set.
        if (TextUtils.isEmpty(certName)) {
            toast("请输入证书名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("certName", certName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
