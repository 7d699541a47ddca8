/*
 * Shows the enrollment records of one company in two swipeable tabs. Both tabs are
 * EnrollmentStatusManagementFragment instances that share the same EnterpriseDataResp and differ
 * only in the type they are created with. TabLayout takes its tabs and titles from the ViewPager
 * adapter.
 */
package com.peltaren.my.activity.recruit;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.selnoto.entry.response.EnterpriseDataResp;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.fragment.recruit.EnrollmentStatusManagementFragment;
import com.google.android.material.tabs.TabLayout;

public class EnrollmentStatusManagementActivity extends AppActivity {

    private EnterpriseDataResp resp;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String enterpriseId;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    /**
     * The company data travels as the "entry" extra, and initView reads it back with
     * getSerializableExtra before building the tabs.
     */
    public static void start(Context context, EnterpriseDataResp resp) {
        Intent intent = new Intent(context, EnrollmentStatusManagementActivity.class);
        intent.putExtra("entry", resp);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrollment_status_management;
    }

    @Override
    protected void initView() {
        resp = (EnterpriseDataResp) getIntent().getSerializableExtra("entry");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Type 1 feeds the "在职中" tab and type 2 feeds the "已离职" tab. The order of addFragment sets
        // the tab order.
        mPagerAdapter.addFragment(EnrollmentStatusManagementFragment.getInstance(1,resp), "在职中");
        mPagerAdapter.addFragment(EnrollmentStatusManagementFragment.getInstance(2,resp), "已离职");
        viewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager is called after the adapter is set, so the tabs are created from the
        // adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
