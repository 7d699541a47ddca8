/*
 * Shows the job reviews screen as two swipeable tabs, each page a fragment added to a pager
 * adapter in initView. The TabLayout is bound to the ViewPager so tabs and pages follow each
 * other. initData does nothing for this screen.
 */
package com.peltaren.home.activity.jobwanted;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.fragment.jobwanted.CompanyToMeFragment;
import com.peltaren.home.fragment.jobwanted.MeToCompanyFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabbed view of job reviews: the user's reviews of companies, and the companies' reviews of the
 * user.
 */
public class JobEvaluateActivity extends AppActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_evaluate;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        fragmentAdapter = new FragmentPagerAdapter<AppFragment<?>>(this);
        fragmentAdapter.addFragment(MeToCompanyFragment.getInstance(), "我对公司的评价");
        fragmentAdapter.addFragment(CompanyToMeFragment.getInstance(), "公司对我的评价");
        // The adapter is attached before setupWithViewPager, so the tab row is built from pages
        // that already exist.
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
