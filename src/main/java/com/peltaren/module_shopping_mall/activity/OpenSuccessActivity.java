/*
 * Confirmation screen whose single button navigates through ARouter to the
 * "/module_shopping_mall/my_shop" route and then finishes, so going back does not land here again.
 */
package com.peltaren.module_shopping_mall.activity;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.module_shopping_mall.R;

public class OpenSuccessActivity extends AppActivity {

    private AppCompatButton btnLoginCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_success;
    }

    @Override
    protected void initView() {
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        btnLoginCommit.setOnClickListener(v -> {
           ARouter.getInstance().build("/module_shopping_mall/my_shop").navigation();
           finish();
        });
    }

    @Override
    protected void initData() {

    }
}
