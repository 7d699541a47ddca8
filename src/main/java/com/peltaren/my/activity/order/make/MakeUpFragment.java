/*
 * Shows two tabs of MakeUpChildFragment inside this fragment, one built with argument 1 and one
 * with 2. They share a ViewPager whose adapter titles feed the TabLayout, and this fragment loads
 * no data itself.
 */
package com.peltaren.my.activity.order.make;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.MakeUpTheRefundActivity;
import com.peltaren.my.activity.order.make.child.MakeUpChildFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 补退款
 */

public class MakeUpFragment extends AppFragment<MakeUpTheRefundActivity> {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    public static MakeUpFragment getInstance() {
        return new MakeUpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_up;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Argument order matches tab order: the first tab passes 1 and the second passes 2 to the
        // child fragment, which sends that value as the list filter in its request.
        mPagerAdapter.addFragment(MakeUpChildFragment.getInstance(1), "未补交");
        mPagerAdapter.addFragment(MakeUpChildFragment.getInstance(2), "已补交");
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
