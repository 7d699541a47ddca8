/*
 * Edits the work-achievement text, which is prefilled from the "projectAchievement" extra and
 * capped at 1600 characters by MaxLengthWatcher, which also updates the counter view. Saving with
 * the right title returns the trimmed text under the same key with RESULT_OK. Empty or
 * whitespace-only input shows a prompt and keeps the screen open.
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
 * 工作业绩
 */
public class ProjectAchievementActivity extends AppActivity {
    private EditText edProjectAchieve;
    private TextView tvCount;
    private String projectAchieve;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_achievement;
    }

    @Override
    protected void initView() {
        projectAchieve = getIntent().getStringExtra("projectAchievement");
        edProjectAchieve = findViewById(R.id.ed_project_achieve);
        tvCount = findViewById(R.id.tv_count);
        // The watcher is added after setText, so it does not run for the prefilled text.
        edProjectAchieve.setText(projectAchieve);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        edProjectAchieve.addTextChangedListener(new MaxLengthWatcher(1600, edProjectAchieve, tvCount));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // The trimmed value is both validated and returned, so leading and trailing spaces are
        // dropped from the result.
        projectAchieve = edProjectAchieve.getText().toString().trim();
        if (TextUtils.isEmpty(projectAchieve)) {
            toast("请输入工作业绩");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("projectAchievement", projectAchieve);
        setResult(RESULT_OK, intent);
        finish();
    }
}
