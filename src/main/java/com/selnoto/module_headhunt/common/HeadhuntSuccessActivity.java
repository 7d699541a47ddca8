/*
 * Shows a success screen whose only action is the confirm button, which closes the activity.
 * initData loads nothing, and the title, content and integral text views are only looked up, not
 * filled here.
 */
package com.selnoto.module_headhunt.common;

import android.widget.TextView;

import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppActivity;
import com.hjq.shape.view.ShapeButton;

public class HeadhuntSuccessActivity extends AppActivity {

    private TextView tvTitle,tvContent,tvIntegral;
    private ShapeButton btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headhunt_success;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvIntegral = findViewById(R.id.tv_integral);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v->finish());
    }

    @Override
    protected void initData() {

    }
}
