/*
 * Holds the pages as two parallel lists, one of fragments and one of titles, filled through
 * addFragment and read back by position when the ViewPager asks for a page, the page count or a
 * title. Both public constructors only choose a fragment manager and hand it to the private one,
 * which tells the base adapter to resume only the current page.
 */
package com.peltaren.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over fragments added one by one with their page titles. Only the page on
 * screen is resumed, so a fragment's onResume marks it becoming visible.
 *
 * @param <F> the fragment type
 */
public final class FragmentPagerAdapter<F extends Fragment>
        extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Same length and order as mFragmentTitle, because addFragment always appends to both
     * together; position 0 is the first page added.
     */
    private final List<F> mFragmentSet = new ArrayList<>();
    private final List<CharSequence> mFragmentTitle = new ArrayList<>();

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    /**
     * For pages inside a fragment; they use its child fragment manager.
     */
    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    private FragmentPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Appends a page without a title.
     */
    public void addFragment(F fragment) {
        addFragment(fragment, null);
    }

    /**
     * Appends a page; add all pages before handing the adapter to the ViewPager.
     */
    public void addFragment(F fragment, CharSequence title) {
        mFragmentSet.add(fragment);
        mFragmentTitle.add(title);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null for pages added without a title; every position below getCount is valid here
        // because both lists grow together.
        return mFragmentTitle.get(position);
    }
}
