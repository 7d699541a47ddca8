/*
 * Hosts four EntryManagerFragment pages in a ViewPager linked to a TabLayout, each page created
 * with its own state code and shown under its own tab title.
 */
package com.peltaren.my.activity.recruit;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.fragment.recruit.EntryManagerFragment;
import com.google.android.material.tabs.TabLayout;

public class EntryManagerActivity extends AppActivity {


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_manager;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // 创建适配器
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // Tabs appear in the order they are added. The codes 9, 6, 5 and 7 go to the fragments,
        // and the strings become tab titles once setupWithViewPager reads them from the adapter.
        fragmentAdapter.addFragment(EntryManagerFragment.getInstance(9),"待反馈");
        fragmentAdapter.addFragment(EntryManagerFragment.getInstance(6),"同意入职");
        fragmentAdapter.addFragment(EntryManagerFragment.getInstance(5),"拒绝入职");
        fragmentAdapter.addFragment(EntryManagerFragment.getInstance(7),"已入职");
        viewPager.setAdapter(fragmentAdapter);
        // This must follow setAdapter so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Nothing is loaded at the activity level.
     */
    @Override
    protected void initData() {

    }
}
