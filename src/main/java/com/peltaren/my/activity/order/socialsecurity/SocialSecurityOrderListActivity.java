/*
 * Shows social security orders in four swipeable tabs, each backed by a
 * SocialSecurityOrderListFragment built with a status code: 0 for "全部", then 1, 2 and -1, the same
 * codes the details screen maps to pending, completed and cancelled. The ViewPager holds the
 * fragments and the TabLayout follows it, and the toolbar's right icon opens order search with
 * searchType 1.
 */
package com.peltaren.my.activity.order.socialsecurity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.OrderSearchActivity;
import com.peltaren.my.fragment.order.SocialSecurityOrderListFragment;
import com.google.android.material.tabs.TabLayout;

public class SocialSecurityOrderListActivity extends AppActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        fragmentAdapter = new FragmentPagerAdapter<>(this);

        // Tabs appear in the order the fragments are added, so this order fixes both the tab
        // positions and the status code behind each one.
        fragmentAdapter.addFragment(SocialSecurityOrderListFragment.getInstance(0), "全部");
        fragmentAdapter.addFragment(SocialSecurityOrderListFragment.getInstance(1), "待付款");
        fragmentAdapter.addFragment(SocialSecurityOrderListFragment.getInstance(2), "已完成");
        fragmentAdapter.addFragment(SocialSecurityOrderListFragment.getInstance(-1), "已取消");
        viewPager.setAdapter(fragmentAdapter);
        // Links the tabs to the pager so that swiping and tapping a tab stay in step.
        tabLayout.setupWithViewPager(viewPager);

        setRightIcon(R.mipmap.icon_screen);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // searchType 1 is the value passed to the shared search screen from this list.
        Intent intent = new Intent(this, OrderSearchActivity.class);
        intent.putExtra("searchType", 1);
        startActivity(intent);
    }
}
