/*
 * Lets the user edit a company introduction: the text passed in the companyIntroduce extra is
 * shown for editing. The title bar's right button, labelled save and tinted with the accent
 * colour, returns the trimmed text under the same key with RESULT_OK.
 */
package com.peltaren.home.activity.recruit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

public class CompanyIntroduceActivity extends AppActivity {

    private EditText edCompanyIntroduce;
    private String companyIntroduce;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commpany_introduce;
    }

    @Override
    protected void initView() {
        companyIntroduce = getIntent().getStringExtra("companyIntroduce");
        edCompanyIntroduce = findViewById(R.id.ed_company_introduce);
        setRightTitle("保存");
        edCompanyIntroduce.setText(companyIntroduce);
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        companyIntroduce = edCompanyIntroduce.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and keeps the screen open, so a result is
        // only returned when some text is present.
        if (TextUtils.isEmpty(companyIntroduce)) {
            toast("请输入企业介绍");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("companyIntroduce", companyIntroduce);
        setResult(RESULT_OK, intent);
        finish();
    }
}
