/*
 * Edits one skill name: the field is prefilled from the "skillName" extra. The title bar's save
 * action returns the trimmed text under the same key with RESULT_OK. No length watcher or counter
 * is attached on this screen.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

/**
 *    desc   : 技能
 */
public class SkillActivity extends AppActivity {

    private ClearEditText edSkillName;
    private String skillName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill;
    }

    @Override
    protected void initView() {
        skillName = getIntent().getStringExtra("skillName");

        edSkillName = findViewById(R.id.ed_skill_name);
        edSkillName.setText(skillName);

        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        setRightTitle("保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        // The trimmed text overwrites the skillName field. Whitespace-only input becomes empty,
        // gets a toast, and leaves the screen open.
        skillName=edSkillName.getText().toString().trim();
        if (TextUtils.isEmpty(skillName)) {
            toast("请输入技能名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("skillName", skillName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
