/*
 * Routes three taps to three dialogs, each built fresh per tap with this activity as its context.
 * The screen loads no data and keeps no state, and nothing here reads back what the dialogs
 * choose.
 */
package com.peltaren.message.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.message.R;
import com.peltaren.message.dialog.AcceptInvitationDialog;
import com.peltaren.message.dialog.ModeChangeDialog;
import com.peltaren.message.dialog.TimeOfChangeDialog;
import com.peltaren.widget.layout.SettingBar;

/**
 * 面试详情: the invited person can ask for another interview time or mode, or accept the
 * invitation; each opens its dialog.
 */
public class InterviewDetailsActivity extends AppActivity {

    private SettingBar itemTime;
    private SettingBar itemMode;
    private AppCompatButton btnAccept;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_details;
    }

    @Override
    protected void initView() {
        itemTime = findViewById(R.id.item_time);
        itemMode = findViewById(R.id.item_mode);
        btnAccept = findViewById(R.id.btn_accept);
        // All three views share onClick, which tells them apart by identity. A view not listed in
        // it does nothing when tapped.
        setOnClickListener(itemTime, itemMode, btnAccept);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each tap builds a new Builder, so no dialog state is carried over from an earlier tap.
        if (view == itemTime) {
            // 更换面试时间
            new TimeOfChangeDialog.Builder(this).show();
        } else if (view == itemMode) {
            // 更换面试方式
            new ModeChangeDialog.Builder(this).show();
        } else if (view == btnAccept) {
            // 接受邀请
            new AcceptInvitationDialog.Builder(this).show();
        }
    }
}
