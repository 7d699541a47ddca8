/*
 * Fills a single status screen in one of two wordings, chosen in initView from the routed type.
 * Its one button either just closes the screen or first reopens EnterpriseAttestationActivity.
 */
package com.peltaren.home.activity.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

/**
 * 认证审核中: tells the company its certification is being reviewed. With type 3 the
 * certification has failed instead, and the button opens the certification form again.
 */
public class UnderReviewActivity extends AppActivity {

    /**
     * 3 when the certification failed; anything else (0 when the route gives none) means it is
     * still under review.
     */
    @Autowired
    int type;

    private TextView tvStatus;
    private TextView tvTips;
    private AppCompatButton btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_under_review;
    }

    @Override
    protected void initView() {
        tvStatus = findViewById(R.id.tv_status);
        tvTips = findViewById(R.id.tv_tips);
        btnConfirm = findViewById(R.id.btn_confirm);
        // The same test on type picks the texts here and the button's action in onClick, so what
        // the screen says and what the button does always agree.
        if (type == 3) {
            setTitle("认证失败");
            tvStatus.setText("企业认证失败");
            tvTips.setText("您提交的企业认证信息未通过审核，请修改后重新提交");
            btnConfirm.setText("重新认证");
        } else {
            setTitle("认证审核中");
            tvStatus.setText("企业认证审核中");
            tvTips.setText("您的企业认证信息已提交，请耐心等待审核结果");
            btnConfirm.setText("我知道了");
        }
        setOnClickListener(btnConfirm);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnConfirm) {
            // With type 3 the form is started before this screen finishes, so going back from the
            // form skips this status page. Any other type makes the button simply close it.
            if (type == 3) {
                startActivity(EnterpriseAttestationActivity.class);
            }
            finish();
        }
    }
}
