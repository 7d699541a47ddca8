/*
 * Supplies only a layout resource to AppActivity; initView and initData do nothing, so the screen
 * shows whatever the layout itself declares.
 */
package com.peltaren.home.activity.jobwanted;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

/**
 * 屏蔽企业
 */
public class ShieldingCompanyActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shielding_company;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
