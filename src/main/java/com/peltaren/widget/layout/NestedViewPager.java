/*
 * Adds no behaviour of its own to ViewPager. The constructor only passes the context and XML
 * attributes on, so paging, measuring and touch handling are all ViewPager's.
 */
package com.peltaren.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the pages below a collapsing header in a CoordinatorLayout (give it
 * app:layout_behavior="@string/appbar_scrolling_view_behavior"). It only pages sideways; the
 * lists on its pages scroll vertically and, through nested scrolling, move the header.
 */
public class NestedViewPager extends ViewPager {

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
