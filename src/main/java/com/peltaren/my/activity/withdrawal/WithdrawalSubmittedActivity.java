/*
 * Shows a fixed layout confirming that a withdrawal was submitted. It reads no extras and loads no
 * data.
 */
package com.peltaren.my.activity.withdrawal;

import com.peltaren.common.base.AppActivity;
import com.peltaren.my.R;

/**
 * 提现提交成功
 */

public class WithdrawalSubmittedActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_submitted;
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initData() {

    }
}
