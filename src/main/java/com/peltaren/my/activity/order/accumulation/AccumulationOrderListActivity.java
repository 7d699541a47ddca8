/*
 * Lists housing-fund orders in four ViewPager tabs, each an AccumulationOrderListFragment created
 * with a different int key and linked to a TabLayout. The right title-bar icon opens
 * OrderSearchActivity with searchType 2.
 */
package com.peltaren.my.activity.order.accumulation;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.OrderSearchActivity;
import com.peltaren.my.fragment.order.AccumulationOrderListFragment;
import com.google.android.material.tabs.TabLayout;

public class AccumulationOrderListActivity extends AppActivity {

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
        // The keys reuse the detail screen's pay-status values: 1 is unpaid, 2 completed and -1
        // cancelled, while the "全部" tab uses 0.
        fragmentAdapter.addFragment(AccumulationOrderListFragment.getInstance(0), "全部");
        fragmentAdapter.addFragment(AccumulationOrderListFragment.getInstance(1), "未支付");
        fragmentAdapter.addFragment(AccumulationOrderListFragment.getInstance(2), "已完成");
        fragmentAdapter.addFragment(AccumulationOrderListFragment.getInstance(-1), "已取消");
        viewPager.setAdapter(fragmentAdapter);
        // The tab titles come from the names given to addFragment, in the order the fragments were
        // added.
        tabLayout.setupWithViewPager(viewPager);
        setRightIcon(R.mipmap.icon_screen);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, OrderSearchActivity.class);
        intent.putExtra("searchType", 2);
        startActivity(intent);
    }
}
