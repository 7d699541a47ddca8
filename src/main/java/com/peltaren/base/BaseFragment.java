/*
 * Ties fragment setup to the view lifecycle. onCreateView inflates getLayoutId() and marks the
 * next resume as first. onViewCreated then runs initView() before initData(). Each onResume passes
 * onFragmentResume a flag telling whether it is that first resume. The host activity is cached in
 * onAttach and cleared in onDetach, so getAttachActivity and finish() depend on the fragment being
 * attached. In a BaseFragmentPagerAdapter only the page on screen is resumed, so there
 * onFragmentResume marks a page coming into view.
 */
package com.peltaren.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltaren.base.action.ViewAction;

/**
 * Base fragment: inflates getLayoutId(), then runs initView() and initData() once the view exists,
 * and reports every resume through onFragmentResume. findViewById looks in the fragment's view.
 *
 * @param <A> type of the host activity
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment
        implements ViewAction, View.OnClickListener {

    private A mActivity;

    /** Whether onFragmentResume has not been called yet for the current view. */
    private boolean mFirstResume;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Unchecked: the host is taken to be an A.
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reset each time a view is made, so a view rebuilt after the back stack counts as new and
        // its next resume reports first as true.
        mFirstResume = true;
        // With an id of zero or less no view is created, and the framework then skips
        // onViewCreated, so initView() and initData() never run.
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the call, so only the first resume after a view is created sees true; a
        // pager page swiped away and back with its view kept reports false.
        boolean first = mFirstResume;
        mFirstResume = false;
        onFragmentResume(first);
    }

    /**
     * Called on every resume; first is true for the first resume after the view was created.
     */
    protected void onFragmentResume(boolean first) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Returns the host activity, or null while the fragment is not attached.
     */
    public A getAttachActivity() {
        return mActivity;
    }

    /**
     * Starts the activity from this fragment's host.
     */
    public void startActivity(Class<? extends Activity> clazz) {
        // Call only while attached: getContext() is null otherwise.
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * Makes this fragment the click listener of each view; clicks arrive in onClick.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Returns the arguments this fragment was created with, or null if none were set.
     */
    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * Finishes the host activity, if the fragment is attached.
     */
    public void finish() {
        // The isFinishing check keeps finish() from being called again on an activity that is
        // already closing.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
