/*
 * Shows a static screen for an accepted invitation. Its only control, the commit button, calls
 * finish() and so returns to the screen below it on the back stack, and no data is loaded.
 */
package com.peltaren.message.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.base.AppActivity;
import com.peltaren.message.R;

/**
 * 已同意邀请
 */
public class AgreeToJoinActivity extends AppActivity {

    private AppCompatButton btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree_to_join;
    }

    @Override
    protected void initView() {
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {

    }

}
