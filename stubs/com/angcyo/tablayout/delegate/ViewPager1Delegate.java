// The project's own replacement for DslTabLayout's class of this name (not served), written from
// how this app calls it.
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

/**
 * Keeps a {@link DslTabLayout} and a {@link ViewPager} in step: tapping tab i shows page i, and
 * turning to page i selects tab i. Made with {@code ViewPager1Delegate.Companion.install(...)}.
 */
public class ViewPager1Delegate extends ViewPager.SimpleOnPageChangeListener
        implements DslTabLayout.OnTabSelectedListener {

    public static final Companion Companion = new Companion();

    private final ViewPager mViewPager;
    private final DslTabLayout mTabLayout;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout) {
        mViewPager = viewPager;
        mTabLayout = tabLayout;
        viewPager.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setCurrentItem(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        mTabLayout.setCurrentItem(position);
    }

    @Override
    public void onTabSelected(int index) {
        if (mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
            // This always animates the page change. The library's delegate animates only between
            // adjacent pages, unless a smooth-scroll setting is passed to install.
            mViewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Static entry point, named as in the Kotlin original.
     */
    public static final class Companion {

        private Companion() {
        }

        public ViewPager1Delegate install(ViewPager viewPager, DslTabLayout tabLayout) {
            return new ViewPager1Delegate(viewPager, tabLayout);
        }
    }
}
