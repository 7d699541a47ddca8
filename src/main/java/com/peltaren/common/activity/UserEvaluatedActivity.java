/*
 * Shows the activity_user_evaluated layout and does nothing more, since initView and initData are
 * both empty.
 */
package com.peltaren.common.activity;

import com.peltaren.common.R;
import com.peltaren.common.base.AppActivity;

public class UserEvaluatedActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_evaluated;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
