/*
 * Shows the job name, bounty, time limit and head count of one cooperation invitation, taken from
 * the entry passed in the arguments. The agree and refuse buttons hand the decision to the hosting
 * CooperationInvitationDetailsActivity.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.common.CooperationInvitationDetailsActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.TitleBarFragment;
import com.hjq.shape.view.ShapeTextView;

public class CooperationInvitationDetailsFragment extends TitleBarFragment {
    private MissedOrdersEntry entry;
    private TextView tvJob;
    private TextView tvPeopleCount;
    private TextView tvMoney;
    private TextView tvTime;
    private ShapeTextView tvRefuse;
    private ShapeTextView tvAgree;

    public static CooperationInvitationDetailsFragment getInstance(int position, MissedOrdersEntry entry) {
        CooperationInvitationDetailsFragment fragment = new CooperationInvitationDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("entry", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooperation_invitation_details;
    }

    @Override
    protected void initView() {
        // The entry must have been stored by getInstance; initData reads its fields without a null
        // check.
        entry = (MissedOrdersEntry) getArguments().getSerializable("entry");
        tvJob = findViewById(R.id.tv_job);
        tvPeopleCount = findViewById(R.id.tv_people_count);
        tvMoney = findViewById(R.id.tv_money);
        tvTime = findViewById(R.id.tv_time);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvAgree = findViewById(R.id.tv_agree);
        setOnClickListener(tvAgree,tvRefuse);
    }

    @Override
    protected void initData() {
        tvJob.setText(entry.getWorkName());
        tvMoney.setText(entry.getBounty());
        // A limit of "-1" is shown as unlimited (不限). Any other value gets the days suffix, so "7"
        // shows as "7天".
        tvTime.setText("-1".equals(entry.getLimitTime())?"不限":entry.getLimitTime()+"天");
        tvPeopleCount.setText(entry.getRecruitT()+"人");
    }

    @SingleClick
    @Override
    public void onClick(View v) {
       // Casting the context assumes the fragment sits inside
       // CooperationInvitationDetailsActivity; any other host would throw ClassCastException.
       if (v == tvAgree){
            ((CooperationInvitationDetailsActivity)getContext()).agree();
        }else if (v == tvRefuse){
            ((CooperationInvitationDetailsActivity)getContext()).refuse();
        }
    }
}
