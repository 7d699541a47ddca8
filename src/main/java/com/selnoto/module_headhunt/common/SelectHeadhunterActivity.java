/*
 * Shows a screen with a person row and an enterprise row from activity_select_headhunter. initView
 * looks both rows up and onClick tells them apart by reference; initData loads nothing.
 */
package com.selnoto.module_headhunt.common;

import android.view.View;
import android.widget.RelativeLayout;

import com.selnoto.module_headhunt.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;

public class SelectHeadhunterActivity extends AppActivity {

    private RelativeLayout ryPerson;
    private RelativeLayout ryEnterprise;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_headhunter;
    }

    @Override
    protected void initView() {
        ryPerson = findViewById(R.id.ry_person);
        ryEnterprise = findViewById(R.id.ry_enterprise);

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == ryPerson) {
        } else if (view == ryEnterprise) {
        }
    }

    @Override
    protected void initData() {

    }
}
