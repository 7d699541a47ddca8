/*
 * Shows the details of a completed cooperation. initView binds the header views and avatar and
 * attaches an IntentionChildAdapter to the list. initData then hands that adapter entries built in
 * code. The list views and adapter come from initView, and initData fills the adapter, so the two
 * must run in that order.
 */
package com.selnoto.module_headhunt.common;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.FindAllCompanyResp;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.adapter.IntentionChildAdapter;
import com.peltaren.common.base.AppActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CooperationCompletedDetailsActivity extends AppActivity {
    private TextView tvJobName;
    private TextView tvOfferAReward;
    private TextView tvMoney;
    private TextView tvAddress;
    private TextView tvExperience;
    private TextView tvEducation;
    private TextView tvCity;
    private CircleImageView userHead;

    private RecyclerView readerView;
    private IntentionChildAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_complete_details;
    }

    @Override
    protected void initView() {
        tvJobName = findViewById(R.id.tv_job_name);
        tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
        tvMoney = findViewById(R.id.tv_money);
        tvAddress = findViewById(R.id.tv_address);
        tvExperience = findViewById(R.id.tv_experience);
        tvEducation = findViewById(R.id.tv_education);
        userHead = findViewById(R.id.user_head);
        readerView = findViewById(R.id.reader_view);
        tvCity = findViewById(R.id.tv_city);
        // initData calls adapter.setData directly, so the adapter has to be created here first; if
        // initData ran before this, it would dereference a null adapter.
        adapter = new IntentionChildAdapter(this);

        readerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A new list is built on each call, and the loop runs exactly twice, so the adapter always
        // gets two items with the same company and position text.
        List<FindAllCompanyResp> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            FindAllCompanyResp findAllCompanyResp = new FindAllCompanyResp();
            findAllCompanyResp.setCompany("蓝桥控股集团的");
            findAllCompanyResp.setPosition("java工程师");
            list.add(findAllCompanyResp);
        }
        adapter.setData(list);
    }


    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base class's answer, so this screen always uses the opposite status-bar font
        // setting from the app default.
        return !super.isStatusBarDarkFont();
    }
}
