/*
 * Fragment base that gives each page the same title bar handling as AppActivity. On each new view
 * it drops the cached TitleBar, finds the first one in the view, listens to it and, when enabled,
 * applies and reapplies its status bar style on every resume. Without an override of
 * isStatusBarEnabled it leaves the status bar to the host activity. The default dark-font choice
 * follows the host activity.
 */
package com.peltaren.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Fragment with its own TitleBar, whose clicks it receives. It styles the status bar only if
 * isStatusBarEnabled() is overridden to return true; otherwise the host activity does.
 *
 * @param <A> type of the host activity
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A>
        implements OnTitleBarListener {

    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A new view means a new title bar.
        mTitleBar = null;
        // The cache is cleared before super so that any lookup made during the base setup searches
        // the new view.
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (titleBar != null) {
                // Pads this fragment's title bar below the status bar only when the fragment
                // styles the status bar itself.
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages share the activity's status bar, so the visible one applies its style again.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    /**
     * Whether this fragment styles the status bar itself.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Whether the status bar text and icons are dark; follows the host activity by default.
     */
    protected boolean isStatusBarDarkFont() {
        A activity = getAttachActivity();
        // With no attached activity the default is dark font, matching AppActivity's own default.
        return activity == null || activity.isStatusBarDarkFont();
    }

    /**
     * The status bar style of this fragment; call init() on it after changing it.
     */
    protected ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            // The config is tied to this fragment and built once, so isStatusBarDarkFont() is read
            // only on the first call.
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(isStatusBarDarkFont());
        }
        return mImmersionBar;
    }

    /**
     * The first TitleBar in this fragment's view, or null if there is none.
     */
    public TitleBar getTitleBar() {
        // Before the view exists, or when it is not a ViewGroup, this returns null and caches
        // nothing.
        if (mTitleBar == null && getView() instanceof ViewGroup) {
            mTitleBar = AppActivity.findTitleBar((ViewGroup) getView());
        }
        return mTitleBar;
    }

    public void setRightIcon(int id) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setRightIcon(id);
        }
    }
}
