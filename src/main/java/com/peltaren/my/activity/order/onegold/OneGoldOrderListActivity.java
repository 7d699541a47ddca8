/*
 * Lists social security and housing fund orders in four tabs, each a OneGoldOrderFragment built
 * with a status filter; the right title icon opens order search. The adapter is filled before
 * TabLayout is bound, so the tab titles come from the adapter.
 */
package com.peltaren.my.activity.order.onegold;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.OrderSearchActivity;
import com.peltaren.my.fragment.order.OneGoldOrderFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 社保公积金订单列表
 */
public class OneGoldOrderListActivity extends AppActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_order;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // 设置适配器
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // Filter values follow the status codes used on the detail page, with 0 for the all tab;
        // tabs appear in the order they are added.
        fragmentAdapter.addFragment(OneGoldOrderFragment.getInstance(0), "全部");
        fragmentAdapter.addFragment(OneGoldOrderFragment.getInstance(1), "未支付");
        fragmentAdapter.addFragment(OneGoldOrderFragment.getInstance(2), "已完成");
        fragmentAdapter.addFragment(OneGoldOrderFragment.getInstance(-1), "已取消");
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setRightIcon(R.mipmap.icon_screen);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(this, OrderSearchActivity.class);
        // Only the search type extra is sent, so the search page gets no current tab or filter.
        intent.putExtra("searchType", 6);
        startActivity(intent);
    }
}
