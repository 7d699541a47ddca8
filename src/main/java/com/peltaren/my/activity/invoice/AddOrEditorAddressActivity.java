/*
 * Add-or-edit address screen whose only behaviour is to show the "title" extra as its title, which
 * AddressActivity sets to the edit or add label.
 */
package com.peltaren.my.activity.invoice;

import com.peltaren.common.base.AppActivity;
import com.peltaren.my.R;

public class AddOrEditorAddressActivity extends AppActivity {

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_address;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        setTitle(title);
    }

    @Override
    protected void initData() {

    }
}
