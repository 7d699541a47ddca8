/*
 * Shows a stored order's details from a MissedOrdersEntry passed whole through the intent, then
 * computes and shows its total reward. start serializes the entry, and initView reads it back and
 * binds the views. initData then fills the texts, so it depends on initView having set both the
 * entry and the views.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.BigDecimalUtils;

public class WaitingListDetailsActivity extends AppActivity {
    private TextView tvJobName;
    private TextView tvOfferAReward;
    private TextView tvMoney;
    private TextView tvCity;
    private TextView tvJy;
    private TextView tvXl;
    private TextView tvMsCount;
    private TextView tvMsMoney;
    private TextView tvMsStatus;
    private TextView tvRzCount;
    private TextView tvRzMoney;
    private TextView tvRzStatus;
    private TextView tvLtyj;
    private TextView tvZsj;
    private TextView tvZwMs;
    private TextView tvCompanyName;
    private TextView tvSbDz;
    private MissedOrdersEntry entry;

    /**
     * The entry travels as a Serializable extra under "entry" and is read back with
     * getSerializableExtra in initView.
     */
    public static void start(Context context, MissedOrdersEntry entry) {
        Intent intent = new Intent(context, WaitingListDetailsActivity.class);
        intent.putExtra("entry",entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_list_details;
    }

    @Override
    protected void initView() {
        entry=(MissedOrdersEntry) getIntent().getSerializableExtra("entry");
        tvJobName=findViewById(R.id.tv_job_name);
        tvOfferAReward=findViewById(R.id.tv_offer_a_reward);
        tvMoney=findViewById(R.id.tv_money);
        tvCity=findViewById(R.id.tv_city);
        tvJy=findViewById(R.id.tv_jy);
        tvXl=findViewById(R.id.tv_xl);
        tvMsCount=findViewById(R.id.tv_ms_count);
        tvMsMoney=findViewById(R.id.tv_ms_money);
        tvMsStatus=findViewById(R.id.tv_ms_status);
        tvRzCount=findViewById(R.id.tv_rz_count);
        tvRzMoney=findViewById(R.id.tv_rz_money);
        tvRzStatus=findViewById(R.id.tv_rz_status);
        tvLtyj=findViewById(R.id.tv_ltyj);
        tvZsj=findViewById(R.id.tv_zsj);
        tvZwMs=findViewById(R.id.tv_zw_ms);
        tvCompanyName=findViewById(R.id.tv_company_name);
        tvSbDz=findViewById(R.id.tv_sb_dz);
    }

    @Override
    protected void initData() {
        tvJobName.setText(entry.getWorkName());
        tvCity.setText(entry.getCity());
        tvMsCount.setText(entry.getInterviewT());
        tvRzCount.setText(entry.getRecruitT());
        tvMsStatus.setText(entry.getInterviewP());
        tvRzStatus.setText(entry.getRecruitP());
        tvMsMoney.setText(entry.getInterviewM());
        tvRzMoney.setText(entry.getRecruitM());
        tvZwMs.setText(entry.getWorkDetails());
        tvCompanyName.setText(entry.getCompanyName());
        // The bounty is shown as an amount per person.
        tvLtyj.setText(entry.getBounty()+"财富金/人");
        // The total is interview count times interview money, plus recruit count times recruit
        // money, plus the bounty, and each call is given 0 as its last argument. For example,
        // interviewT "2" × interviewM "50" gives 100, recruitT "1" × recruitM "300" gives 300, and
        // adding a bounty of "200" gives 600 for the total label.
        String msMoney = BigDecimalUtils.mul(entry.getInterviewT(), entry.getInterviewM(), 0);
        String rzMoney = BigDecimalUtils.mul(entry.getRecruitT(), entry.getRecruitM(), 0);
        String zsj = BigDecimalUtils.add(msMoney, rzMoney, 0);
        zsj=BigDecimalUtils.add(zsj,entry.getBounty(),0);
        tvZsj.setText("共"+zsj+"财富金");
    }

    /**
     * Inverts the base activity's status bar font setting for this screen.
     */
    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }
}
