/*
 * Entry screen with two cards. The first opens AccumulationActivity only when LoginSource's
 * isStartLogin returns true. The second opens the calculator with no login check.
 */
package com.peltaren.home.activity.accumulation;

import android.view.View;

import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.home.R;
import com.peltaren.widget.view.ShadowContainer;

public class AccumulationHomeActivity extends AppActivity {
  private ShadowContainer itemOne, itemTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumulation_home;
    }

    @Override
    protected void initView() {
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        setOnClickListener(itemOne, itemTwo);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view == itemOne) {
            if (LoginSource.getInstance().isStartLogin()) {
                // When isStartLogin returns false, this tap does nothing further here.
                startActivity( AccumulationActivity.class);
            }
        } else if (view == itemTwo) {
            startActivity(AccumulationCountActivity.class);
        }
    }
}
