/*
 * Presents two pages in a ViewPager, the MyFileCollectFragment page titled 文档 followed by the
 * MyShopCollectFragment page titled 店铺. A TabLayout is bound to the pager so that tapping a tab
 * and swiping stay in step. All setup happens in initView, and initData does nothing.
 */
package com.peltaren.module_shopping_mall.activity.shop;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.fragment.collect.MyFileCollectFragment;
import com.peltaren.module_shopping_mall.fragment.collect.MyShopCollectFragment;
import com.google.android.material.tabs.TabLayout;

/**
 **********************
 * 我的收藏（文档/店铺）Activity
 **********************
 */
public class MyShopOrFileCollectActivity extends AppActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop_collect;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(MyFileCollectFragment.getInstance(),"文档");
        mPagerAdapter.addFragment(MyShopCollectFragment.getInstance(),"店铺");
        viewPager.setAdapter(mPagerAdapter);
        // This runs after setAdapter so the tab layout builds its tabs from the pager's adapter,
        // which by then already holds both pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
