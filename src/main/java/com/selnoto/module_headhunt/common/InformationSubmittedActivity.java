/*
 * Result screen shown after headhunter certification is submitted. Its status field comes from the
 * "status" intent extra through the ARouter injector. Status 3 swaps the texts and image for the
 * failed-review version, and the button then opens the "/module_headhunt/guide" route before
 * closing.
 */
package com.selnoto.module_headhunt.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppActivity;
import com.hjq.shape.view.ShapeButton;

public class InformationSubmittedActivity extends AppActivity {

    /**
     * This field is package-private so the generated injector in the same package can assign it.
     */
    int status;

    private ShapeButton btnApply;
    private ImageView imgCover;
    private TextView tvTitle;
    private TextView tvTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_submitted;
    }

    @Override
    protected void initView() {
        btnApply = findViewById(R.id.btn_apply);
        imgCover = findViewById(R.id.img_cover);
        tvTitle = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tv_tips);
        // Any status other than 3 keeps the layout's default texts and image.
        if (status == 3) {
            tvTitle.setText("审核失败");
            tvTips.setText("猎头认证失败，请重新提交认证");
            btnApply.setText("重新认证");
            imgCover.setImageResource(R.mipmap.img_fail);
        }
        btnApply.setOnClickListener(view -> {
            if(status==3){
                ARouter.getInstance().build("/module_headhunt/guide").navigation();
            }
            // finish runs for every status, so this screen leaves the back stack even after the
            // guide route is started.
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
