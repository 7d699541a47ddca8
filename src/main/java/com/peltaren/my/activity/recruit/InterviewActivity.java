/*
 * Shows four InterviewFragment pages, each created with its own code, in a ViewPager linked to a
 * TabLayout. A tinted right-hand title-bar action opens the /module_home/SendPosition route.
 */
package com.peltaren.my.activity.recruit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.my.R;
import com.peltaren.my.fragment.interview.InterviewFragment;
import com.google.android.material.tabs.TabLayout;

public class InterviewActivity extends AppActivity {


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        //创建适配器
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // The codes 1, 2, 3 and 5 are passed in tab order; the strings become the tab titles
        // through setupWithViewPager below.
        mPagerAdapter.addFragment(InterviewFragment.getInstance(1),"在线中");
        mPagerAdapter.addFragment(InterviewFragment.getInstance(2),"未上线");
        mPagerAdapter.addFragment(InterviewFragment.getInstance(3),"审核中");
        mPagerAdapter.addFragment(InterviewFragment.getInstance(5),"未过审");

        viewPager.setAdapter(mPagerAdapter);
        // This runs after setAdapter so the tabs take the adapter's four titles.
        tabLayout.setupWithViewPager(viewPager);
        setRightTitle("发职位");
        // getRightView is the view that setRightTitle has just filled, and it is recoloured with
        // colorAccent.
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // The title-bar action opens the posting route with classify 1 and does not wait for a
        // result.
        ARouter.getInstance().build("/module_home/SendPosition")
                .withInt("classify", 1)
                .navigation();
    }
}
