/*
 * Edits a project name, which is prefilled from the "projectName" extra and held to 10 characters
 * by MaxLengthWatcher, which also updates the counter view. The hint shows an example name. Saving
 * with the right title returns the trimmed name under "projectName" with RESULT_OK. Blank input
 * shows a prompt and the screen stays open.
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

public class ProjectNameActivity extends AppActivity {
    private ClearEditText edProjectName;
    private TextView tvCount;
    private String projectName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_name;
    }

    @Override
    protected void initView() {
        projectName = getIntent().getStringExtra("projectName");

        edProjectName = findViewById(R.id.ed_project_name);
        tvCount = findViewById(R.id.tv_count);
        // The watcher is attached before setText, so unlike the other editors it also runs for the
        // prefilled name.
        edProjectName.addTextChangedListener(new MaxLengthWatcher(10, edProjectName, tvCount));
        edProjectName.setHint("如：中国职场");
        setRightTitle("保存");
        edProjectName.setText(projectName);
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // The trimmed value is both checked and returned, so whitespace-only input counts as
        // empty.
        projectName = edProjectName.getText().toString().trim();
        if (TextUtils.isEmpty(projectName)) {
            toast("请输入项目名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("projectName", projectName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
