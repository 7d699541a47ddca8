/*
 * Success screen that shows a message chosen by the caller. start stores the text in the "tips"
 * extra, initView reads it back into the label, and the button closes the screen.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppActivity;
import com.hjq.shape.view.ShapeButton;

public class HeadhuntApplySuccessActivity extends AppActivity {
    private TextView tvTips;
    private ShapeButton btnApply;
    private String tips;

    /**
     * Callers must use this, or the same "tips" key, for the message to appear.
     */
    public static void start(Context context, String tips) {
        Intent intent = new Intent(context, HeadhuntApplySuccessActivity.class);
        intent.putExtra("tips", tips);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_hunt_apply_success;
    }

    @Override
    protected void initView() {
        tips = getIntent().getStringExtra("tips");
        tvTips = findViewById(R.id.tv_tips);
        btnApply = findViewById(R.id.btn_apply);

        // A missing extra (null) and an empty string both leave the label empty.
        tvTips.setText(TextUtils.isEmpty(tips) ? "" : tips);
        btnApply.setOnClickListener(view -> finish());


    }

    @Override
    protected void initData() {

    }
}
