/*
 * Edits a project link, which is prefilled from the "projectLink" extra and limited to 50
 * characters by MaxLengthWatcher, which also updates the counter. The right title returns the
 * trimmed link under "projectLink" with RESULT_OK. Blank input shows a prompt and keeps the screen
 * open.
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

public class ProjectUrlLinkActivity extends AppActivity {
    private ClearEditText edProjectLink;
    private TextView tvCount;
    private String projectLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_link;
    }

    @Override
    protected void initView() {
        edProjectLink = findViewById(R.id.ed_project_link);
        projectLink = getIntent().getStringExtra("projectLink");
        edProjectLink.setText(projectLink);
        tvCount = findViewById(R.id.tv_count);
        // The watcher is added after setText, so it does not run for the prefilled link.
        edProjectLink.addTextChangedListener(new MaxLengthWatcher(50, edProjectLink, tvCount));

        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // Only emptiness after trimming is checked, so any non-blank text is returned as the link.
        projectLink = edProjectLink.getText().toString().trim();
        if (TextUtils.isEmpty(projectLink)) {
            toast("请输入项目链接");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("projectLink", projectLink);
        setResult(RESULT_OK, intent);
        finish();
    }
}
