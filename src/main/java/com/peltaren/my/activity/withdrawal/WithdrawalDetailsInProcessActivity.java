/*
 * Declares a detail screen for a withdrawal that is still being processed. start passes a
 * WithdrawalApplyResp as the "entry" extra, and initView binds seven text views from the
 * in-process layout. initData is empty, so the extra is never read and the views keep their layout
 * text.
 */
package com.peltaren.my.activity.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selnoto.entry.response.WithdrawalApplyResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.my.R;

public class WithdrawalDetailsInProcessActivity extends AppActivity {

    private TextView tvClFs;
    private TextView tvYjTime;
    private TextView tvMoney;
    private TextView tvTime;
    private TextView tvOne;
    private TextView tvRemark;
    private TextView tvNo;

    /**
     * The entry object goes straight into the intent, so WithdrawalApplyResp must be a type that
     * one of the Intent.putExtra overloads accepts.
     */
    public static void start(Context context,WithdrawalApplyResp entry) {
        Intent intent = new Intent(context, WithdrawalDetailsInProcessActivity.class);
        intent.putExtra("entry",entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_details_in_process;
    }

    @Override
    protected void initView() {
        tvClFs = findViewById(R.id.tv_cl_fs);
        tvYjTime = findViewById(R.id.tv_yj_time);
        tvMoney = findViewById(R.id.tv_money);
        tvTime = findViewById(R.id.tv_time);
        tvOne = findViewById(R.id.tv_one);
        tvRemark = findViewById(R.id.tv_remark);
        tvNo = findViewById(R.id.tv_no);
    }

    @Override
    protected void initData() {
    }
}
