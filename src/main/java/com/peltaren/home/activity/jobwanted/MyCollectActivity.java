/*
 * Shows the user's saved items as three swipeable tabs (jobs, companies and headhunters), each
 * backed by its own fragment. All of the setup happens in initView, and initData does no work. The
 * tab strip takes its tabs from the pager's adapter.
 */
package com.peltaren.home.activity.jobwanted;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.fragment.jobwanted.MyCollectCompanyFragment;
import com.peltaren.home.fragment.jobwanted.MyCollectHeadHunterFragment;
import com.peltaren.home.fragment.jobwanted.MyCollectJobFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的收藏
 */
public class MyCollectActivity extends AppActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the three fragments in tab order, together with their tab titles.
     */
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // Tabs appear in the order fragments are added: jobs, companies, then headhunters.
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        fragmentAdapter.addFragment(MyCollectJobFragment.getInstance(),"职位");
        fragmentAdapter.addFragment(MyCollectCompanyFragment.getInstance(),"公司");
        fragmentAdapter.addFragment(MyCollectHeadHunterFragment.getInstance(),"猎头");
        viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager creates one tab for each adapter page and uses the adapter's page
        // titles as the labels, so the adapter must already be attached to the pager at this
        // point.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
