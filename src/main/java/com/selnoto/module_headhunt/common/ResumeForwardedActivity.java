/*
 * Shows a job seeker's forwarded resume under a collapsing header with a single tab and lets the
 * user pick enterprises to forward it to. start() packs a CvFindAllResp and a type string into the
 * intent. initView reads them, builds a one-page pager around PersonalResumeForwardedFragment,
 * shows the forward count and hides the forward button for type "3" or "4". The collapsing layout
 * reports scrim changes to onScrimsStateChange, which switches the title bar between a transparent
 * style with white text and a white style with dark text.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.fragment.common.PersonalResumeForwardedFragment;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.common.widget.XCollapsingToolbarLayout;
import com.peltaren.widget.layout.NestedViewPager;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;

public class ResumeForwardedActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    private StatusLayout statusLayout;
    private XCollapsingToolbarLayout ctlHomeBar;
    private TextView tvStatus;
    private TextView tvTime;
    private Toolbar tbHomeTitle;
    private TitleBar title;
    private TabLayout tlHomeTab;
    private NestedViewPager vpHomePager;
    private CvFindAllResp resp;
    private String uuid;

    /**
     * The entry must not be null, because initView dereferences it for the fragment and the
     * forward count. type is compared as a string.
     */
    public static void start(Context context, CvFindAllResp cvFindAllResp, String type) {
        Intent intent = new Intent(context, ResumeForwardedActivity.class);
        intent.putExtra("entry", cvFindAllResp);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_forwarded;
    }

    private String type;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private RelativeLayout ryBottom;
    private ShapeButton btnSendTask;

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        resp = (CvFindAllResp) getIntent().getSerializableExtra("entry");
        statusLayout = findViewById(R.id.status_layout);
        ctlHomeBar = findViewById(R.id.ctl_home_bar);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        tbHomeTitle = findViewById(R.id.tb_home_title);
        title = findViewById(R.id.title);
        tlHomeTab = findViewById(R.id.tl_home_tab);
        vpHomePager = findViewById(R.id.vp_home_pager);
        btnSendTask = findViewById(R.id.btn_send_task);
        // ImmersionBar offsets the toolbar so that it sits below the status bar.
        ImmersionBar.setTitleBar(this, tbHomeTitle);
        ctlHomeBar.setOnScrimsListener(this);
        setTitle("求职者详情");
        getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));

        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // The only page is the personal info fragment at index 0, built from the passed response
        // and labelled "人员信息".
        mPagerAdapter.addFragment(PersonalResumeForwardedFragment.getInstance(0, resp), "人员信息");
        vpHomePager.setAdapter(mPagerAdapter);
        // The tabs take their titles from the pager adapter, so a single tab appears.
        tlHomeTab.setupWithViewPager(vpHomePager);
        ryBottom = findViewById(R.id.ry_bottom);

        // Example: a forward count of 3 shows "已转发给3家企业".
        tvTime.setText("已转发给" + resp.getIsforwardNumber() + "家企业");

        if ("3".equals(type) || "4".equals(type)) {
            btnSendTask.setVisibility(View.GONE);
        } else {
            btnSendTask.setVisibility(View.VISIBLE);
        }
        setOnClickListener(btnSendTask);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == btnSendTask) {
            // Hands only the resume's cv uuid to the enterprise picker.
            SelectEnterpriseActivity.start(getContext(), resp.getCvUuid());
        }
    }

    @Override
    protected void initData() {
    }

    private void getDetails() {
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true when the header has collapsed. The title bar then becomes opaque white
        // with #161616 text and a black back arrow. When it expands, the bar returns to
        // transparent (#00ffffff) with white text and a white arrow.
        if (shown) {
            //折叠后显示的样式
            getStatusBarConfig().statusBarDarkFont(true).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#ffffff"));
            setTitle("求职者详情");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_black);
            getTitleBar().getTitleView().setTextColor(Color.parseColor("#161616"));
        } else {
            //展开后显示的样式
            getStatusBarConfig().statusBarDarkFont(false).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#00ffffff"));
            setTitle("求职者详情");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_white);
            getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Returns the opposite of the base class's choice; the expanded branch above likewise sets
        // a light status bar font.
        return !super.isStatusBarDarkFont();
    }
}
