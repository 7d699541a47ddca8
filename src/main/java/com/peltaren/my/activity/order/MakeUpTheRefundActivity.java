/*
 * Shows a single-tab pager for the make-up payment list. The activity binds the tab strip and
 * pager from its layout, fills a FragmentPagerAdapter with one MakeUpFragment titled 补交, and links
 * the tabs to the pager so the tab title comes from the adapter.
 */
package com.peltaren.my.activity.order;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.make.MakeUpFragment;
import com.google.android.material.tabs.TabLayout;

/**
 *   补交
 */
public class MakeUpTheRefundActivity extends AppActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_up_the_refund;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // Both views must be found before this call, since PagePagerAdapter uses viewPager and
        // tabLayout.
        PagePagerAdapter();
    }
    private void PagePagerAdapter() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(MakeUpFragment.getInstance(), "补交");
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    protected void initData() {

    }
}
