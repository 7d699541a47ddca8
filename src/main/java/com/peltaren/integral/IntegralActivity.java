/*
 * Activity that only supplies the activity_integral layout and leaves its view and data setup
 * hooks empty.
 */
package com.peltaren.integral;

import com.peltaren.common.base.AppActivity;

public class IntegralActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
