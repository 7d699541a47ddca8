/*
 * Shows interview invitations on two tabbed pages, each a fragment in a ViewPager whose TabLayout
 * takes its tab titles from the pager adapter. initView builds the adapter, binds the pager and
 * tabs, and sets a right toolbar icon whose click opens a record dialog. initData does nothing.
 */
package com.peltaren.my.activity.recruit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.delivery.JobCompanyCvAddApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.invitation.InterviewRecordDialogFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.my.R;
import com.peltaren.my.fragment.recruit.InterviewManagerFragment;
import com.peltaren.my.fragment.recruit.InterviewedManagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * desc   : 邀约管理
 */
public class InterviewManagerActivity extends AppActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;


    /**
     * The order of addFragment calls sets the tab order: index 0 is "待面试", built with argument 1,
     * and index 1 is "已面试", built with argument 2.
     */
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_manager;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);


        fragmentAdapter = new FragmentPagerAdapter<>(this);
        fragmentAdapter.addFragment(InterviewManagerFragment.getInstance(1), "待面试");
        fragmentAdapter.addFragment(InterviewedManagerFragment.getInstance(2), "已面试");
        viewPager.setAdapter(fragmentAdapter);
        // Runs after setAdapter, so the tabs are created from the two titles given to the adapter
        // above.
        tabLayout.setupWithViewPager(viewPager);
        setRightIcon(R.mipmap.icon_interview_record);

    }

    @Override
    protected void initData() {
    }


    @SingleClick
    @Override
    public void onRightClick(View view) {
        // Opens the dialog for the right icon set in initView, with an empty fragment tag.
        new InterviewRecordDialogFragment().show(getSupportFragmentManager(), "");
    }


    private void inviteAnInterview() {
        // Posts a JobCompanyCvAddApi request built only from fixed literal values; the success
        // callback does nothing with the returned string.
        EasyHttp.post(this)
                .api(new JobCompanyCvAddApi()
                        .setCvUuid("1394544696558989313")
                        .setType("1")
                        .setSnapshot("这是简历快照")
                        .setEnterpriseId("1394936191312232450")
                        .setRecruitUuid("1399631289975418882"))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                    }
                });
    }

    private void queryDeliveryRecord() {
    }


}
