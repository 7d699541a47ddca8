/*
 * Shows one company's cooperation records as three tabs in a ViewPager, which the TabLayout
 * mirrors for its titles. Each tab is a fragment created with its own number (1, 2 or 3) and the
 * companyId.
 */
package com.selnoto.module_headhunt.common;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.fragment.common.CooperationInCooperationFragment;
import com.selnoto.module_headhunt.fragment.common.CooperationRecordCompletedFragment;
import com.selnoto.module_headhunt.fragment.common.CooperationRecordHangInTheAirFragment;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.google.android.material.tabs.TabLayout;

public class CooperationRecordActivity extends AppActivity {
    private TabLayout tabLayout;
    private ViewPager viewPage;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    /**
     * This class never reads companyId from the intent; the value must already be injected when
     * initView runs, because the fragments capture it there.
     */
    @Autowired
    String companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation_record;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPage = findViewById(R.id.view_page);

        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Tabs appear in the order they are added, and each fragment gets its own fixed first
        // argument along with the same companyId.
        mPagerAdapter.addFragment(CooperationRecordHangInTheAirFragment.getInstance(1, companyId), "未接单");
        mPagerAdapter.addFragment(CooperationInCooperationFragment.getInstance(2, companyId), "合作中");
        mPagerAdapter.addFragment(CooperationRecordCompletedFragment.getInstance(3, companyId), "已完成");
        viewPage.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPage);
    }

    @Override
    protected void initData() {

    }
}
