/*
 * Confirmation screen that binds a tips label and one button; pressing the button closes the
 * activity.
 */
package com.selnoto.module_headhunt.common;

import android.widget.TextView;

import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppActivity;
import com.hjq.shape.view.ShapeButton;

/**
 * 转推成功
 */
public class ForwardSuccessActivity extends AppActivity {
    private TextView tvTips;
    private ShapeButton btnApply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_success;
    }

    @Override
    protected void initView() {
        tvTips = findViewById(R.id.tv_tips);
        btnApply = findViewById(R.id.btn_apply);

        // The button starts nothing else, so the user returns to whichever screen opened this one.
        btnApply.setOnClickListener(view -> finish());


    }

    @Override
    protected void initData() {

    }
}
