/*
 * Edits a single role name: the field is prefilled from the "role" intent extra, and a
 * MaxLengthWatcher with limit 10 is tied to the counter view. When the title bar's save action is
 * pressed, the trimmed text goes back to the caller under the same "role" key with RESULT_OK.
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

/**
 *     desc   : 角色
 */
public class RoleActivity extends AppActivity {

    private ClearEditText edProjectName;
    private TextView tvCount;
    private String role;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_name;
    }

    @Override
    protected void initView() {
        // The caller may pass no role, in which case this is null.
        role = getIntent().getStringExtra("role");
        edProjectName = findViewById(R.id.ed_project_name);
        edProjectName.setHint("如：产品经理");
        edProjectName.setText(role);
        tvCount = findViewById(R.id.tv_count);
        edProjectName.addTextChangedListener(new MaxLengthWatcher(10, edProjectName, tvCount));
        // The save button sits in the title bar, and its click arrives in onRightClick below.
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        // Trimming first means input made only of spaces counts as empty. That input gets a toast
        // and the screen stays open.
        role=edProjectName.getText().toString().trim();
        if (TextUtils.isEmpty(role)) {
            toast("请输入角色名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("role",role);
        setResult(RESULT_OK, intent);
        finish();
    }
}
