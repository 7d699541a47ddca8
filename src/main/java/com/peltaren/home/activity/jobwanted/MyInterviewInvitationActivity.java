/*
 * Shows interview invitations as five tabs of one fragment class, labelled all, pending, accepted,
 * rejected and interviewed. Each fragment is created with an integer that is not its tab position.
 */
package com.peltaren.home.activity.jobwanted;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.fragment.jobwanted.MyInterviewInvitationFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的面试邀请
 */
public class MyInterviewInvitationActivity extends AppActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interview_invitation;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        fragmentAdapter.addFragment(MyInterviewInvitationFragment.getInstance(0),"全部");
        // The integers are not consecutive: the second tab passes 2, the third 3, the fourth 4 and
        // the fifth 10, so a tab's position cannot be used in place of its integer.
        fragmentAdapter.addFragment(MyInterviewInvitationFragment.getInstance(2),"待处理");
        fragmentAdapter.addFragment(MyInterviewInvitationFragment.getInstance(3),"已接受");
        fragmentAdapter.addFragment(MyInterviewInvitationFragment.getInstance(4),"已拒绝");
        fragmentAdapter.addFragment(MyInterviewInvitationFragment.getInstance(10),"已面试");
        viewPager.setAdapter(fragmentAdapter);
        // Tab labels and their order come from the adapter's pages in the order they were added
        // above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }
}
