/*
 * Inflates R.layout.activity_shielding_company and does nothing more; initData and initView are
 * both empty.
 */
package com.peltaren.home.activity.jobwanted;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

public class SearchShieldingCompanyActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shielding_company;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
