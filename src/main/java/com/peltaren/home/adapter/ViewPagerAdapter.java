/*
 * Backs a ViewPager with a fixed list of prebuilt views, one page per entry. instantiateItem adds
 * the view at a position to the container and returns that same view as the page key. Because of
 * that, isViewFromObject can compare by identity and destroyItem can remove the view by position.
 * A null list reports zero pages.
 */
package com.peltaren.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> mViewList;

    public ViewPagerAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view comes from the list by position; it is the same object instantiateItem returned
        // for that page.
        container.removeView(mViewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of reading the
        // list.
        return mViewList == null ? 0 : mViewList.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
