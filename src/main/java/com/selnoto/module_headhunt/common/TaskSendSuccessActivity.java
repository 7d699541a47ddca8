/*
 * Shows a confirmation screen whose message arrives as the "tips" intent extra from start, and
 * closes when its button is tapped.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppActivity;
import com.hjq.shape.view.ShapeButton;

public class TaskSendSuccessActivity extends AppActivity {
    private TextView tvTips;
    private ShapeButton btnApply;
    private String tips;

    /**
     * The "tips" key written here must match the one read back in initView.
     */
    public static void start(Context context,String tips){
        Intent intent = new Intent(context, TaskSendSuccessActivity.class);
        intent.putExtra("tips",tips);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_send_success;
    }

    @Override
    protected void initView() {
        tips=getIntent().getStringExtra("tips");
        tvTips=findViewById(R.id.tv_tips);
        btnApply=findViewById(R.id.btn_apply);
        // A null or empty extra is shown as an empty string instead of being passed straight to
        // setText.
        tvTips.setText(TextUtils.isEmpty(tips)?"":tips);
        btnApply.setOnClickListener(v->finish());
    }

    @Override
    protected void initData() {

    }
}
