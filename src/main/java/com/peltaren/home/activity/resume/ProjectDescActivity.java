/*
 * Edits the project description, which is prefilled from the "projectDesc" extra and limited to
 * 1600 characters by MaxLengthWatcher, which also drives the counter view. The right title saves
 * it: the trimmed text goes back under "projectDesc" with RESULT_OK. Blank input shows a prompt
 * and the screen stays open.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;

/**
 * 项目描述
 */
public class ProjectDescActivity extends AppActivity {
    private EditText edProjectDesc;
    private TextView tvCount;
    private String projectDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_desc;
    }

    @Override
    protected void initView() {
        projectDesc = getIntent().getStringExtra("projectDesc");
        edProjectDesc = findViewById(R.id.ed_project_desc);
        tvCount = findViewById(R.id.tv_count);
        // setText comes before the watcher is attached, so the watcher does not run for the
        // prefilled description.
        edProjectDesc.setText(projectDesc);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        edProjectDesc.addTextChangedListener(new MaxLengthWatcher(1600, edProjectDesc, tvCount));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // Trimming happens before both the check and the return, so the caller never gets
        // surrounding whitespace.
        projectDesc = edProjectDesc.getText().toString().trim();
        if (TextUtils.isEmpty(projectDesc)) {
            toast("请输入");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("projectDesc", projectDesc);
        setResult(RESULT_OK, intent);
        finish();
    }
}
