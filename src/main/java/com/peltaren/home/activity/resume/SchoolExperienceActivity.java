/*
 * Collects free text about school experience, with a MaxLengthWatcher of limit 1600 driving the
 * counter view. On the title bar's save action, the trimmed text is returned as the
 * "schoolExperience" extra with RESULT_OK. Unlike the role and skill screens, the field starts
 * empty, since no intent extra is read.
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
 *    desc   : 在校经历
 */
public class SchoolExperienceActivity extends AppActivity {

    private TextView tvCount;
    private EditText edContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_experience;
    }

    @Override
    protected void initView() {
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        setRightTitle("保存");
        tvCount = findViewById(R.id.tv_count);
        edContent = findViewById(R.id.ed_content);
        edContent.addTextChangedListener(new MaxLengthWatcher(1600, edContent, tvCount));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        // Whitespace-only content is rejected here. The field is read and trimmed again for the
        // result, and both reads see the same text.
        if (TextUtils.isEmpty(edContent.getText().toString().trim())){
            toast("请输入在校经历");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("schoolExperience",edContent.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
