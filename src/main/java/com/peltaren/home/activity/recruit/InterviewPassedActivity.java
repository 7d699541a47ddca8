/*
 * Shows the activity_interview_passed layout and only supplies that layout id to AppActivity, with
 * no view setup or data loading.
 */
package com.peltaren.home.activity.recruit;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

/**
 * 通过面试
 */
public class InterviewPassedActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_passed;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
