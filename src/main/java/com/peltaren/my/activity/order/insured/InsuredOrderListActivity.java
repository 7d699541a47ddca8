/*
 * Hosts a tabbed list of insured orders: four InsuredOrderListFragment pages sit in a ViewPager,
 * each created with its own status argument. The ViewPager's adapter also supplies the tab titles
 * to the TabLayout. The toolbar's right icon opens OrderSearchActivity with a search type extra.
 */
package com.peltaren.my.activity.order.insured;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.OrderSearchActivity;
import com.peltaren.my.fragment.order.InsuredOrderListFragment;
import com.google.android.material.tabs.TabLayout;

public class InsuredOrderListActivity extends AppActivity {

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
        // Fragments are added in display order, so the first tab gets argument 0 and the last gets
        // -1; adding or reordering lines here changes which status each tab shows.
        fragmentAdapter.addFragment(InsuredOrderListFragment.getInstance(0), "全部");
        fragmentAdapter.addFragment(InsuredOrderListFragment.getInstance(1), "未支付");
        fragmentAdapter.addFragment(InsuredOrderListFragment.getInstance(2), "已完成");
        fragmentAdapter.addFragment(InsuredOrderListFragment.getInstance(-1), "已取消");
        viewPager.setAdapter(fragmentAdapter);
        // This runs after setAdapter so that the tabs are built from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        setRightIcon(R.mipmap.icon_screen); //筛选
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        Intent intent=new Intent(this, OrderSearchActivity.class);
        intent.putExtra("searchType",3); //商保订单
        startActivity(intent);
    }
}
