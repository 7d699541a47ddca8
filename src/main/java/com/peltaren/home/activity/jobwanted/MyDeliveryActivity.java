/*
 * Shows the user's job applications as four tabs of the same fragment class, each created with a
 * different integer. The tab labels are: all, invited to interview, not suitable, and invited to
 * join.
 */
package com.peltaren.home.activity.jobwanted;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.fragment.jobwanted.MyDeliveryFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的投递
 */
public class MyDeliveryActivity extends AppActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_delivery;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // The integer passed to each instance (0 to 3) matches the tab's position here; the second
        // page, for example, is created with 1 and labelled for interview invitations.
        fragmentAdapter.addFragment(MyDeliveryFragment.getInstance(0),"全部");
        fragmentAdapter.addFragment(MyDeliveryFragment.getInstance(1),"邀面试");
        fragmentAdapter.addFragment(MyDeliveryFragment.getInstance(2),"不合适");
        fragmentAdapter.addFragment(MyDeliveryFragment.getInstance(3),"邀入职");
        viewPager.setAdapter(fragmentAdapter);
        // Tabs are created from the adapter's pages, so the number of tabs and their order come
        // from the four addFragment calls above.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void initData() {

    }
}
