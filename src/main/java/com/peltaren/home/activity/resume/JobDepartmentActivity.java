/*
 * Edits a department name passed in the "department" extra and returns the trimmed text under the
 * same key with RESULT_OK from the title-bar save. A MaxLengthWatcher with a limit of 10 links the
 * field to the tv_count label.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

public class JobDepartmentActivity extends AppActivity {

    private ClearEditText edDepartment;
    private TextView tvCount;
    private String department;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_department;
    }

    @Override
    protected void initView() {
        department = getIntent().getStringExtra("department");
        edDepartment = findViewById(R.id.ed_department);
        tvCount = findViewById(R.id.tv_count);

        edDepartment.setText(department);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        // Added after setText, so the preset department is not run through the watcher; 10 is the
        // limit passed in.
        edDepartment.addTextChangedListener(new MaxLengthWatcher(10, edDepartment, tvCount));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        department = edDepartment.getText().toString().trim();
        // Input such as "  " trims to empty, shows a toast and returns without setting a result.
        if (TextUtils.isEmpty(department)) {
            toast("请输入部门名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("department", department);
        setResult(RESULT_OK, intent);
        finish();
    }
}
