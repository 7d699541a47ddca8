/*
 * Serves pages straight from the list it is given, so getCount is the list's size and getItem
 * returns the same fragment instance for a position each time. Titles come from the array at the
 * same index.
 */
package com.peltaren.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments with a parallel array of page titles. Only the
 * page on screen is resumed.
 */
public class BaseFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    /**
     * The titles array is read by position, so it needs at least as many entries as there are
     * fragments.
     */
    public BaseFragmentPagerAdapter(FragmentManager manager, List<Fragment> fragments,
                                    String[] titles) {
        // With this behavior, pages off screen stop at STARTED, so only the current page gets
        // onResume and, for a BaseFragment, onFragmentResume.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
