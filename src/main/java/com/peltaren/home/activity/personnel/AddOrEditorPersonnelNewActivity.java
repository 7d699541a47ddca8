/*
 * Provides an activity that only inflates the adtivity_add_or_editor_insured layout, because its
 * view and data setup hooks are empty.
 */
package com.peltaren.home.activity.personnel;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

public class AddOrEditorPersonnelNewActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.adtivity_add_or_editor_insured;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

    }
}
